/*
 * Unlocks the private album: the entered text is compared with the password PrivacyActivity saved
 * in the "pwd" preferences file, and a match opens PhotoShowActivity on the "privacy" album. The
 * hint is shown from the launching intent's "tishi" extra rather than read from preferences.
 */
package com.zalvevan.four.ui.mime.photo;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import com.cjhcyihj.dnjcj.R;
import com.zalvevan.four.databinding.ActivityPrivacyPhotoBinding;
import com.viterbi.basecore.CoreManager;
import com.viterbi.common.base.BaseActivity;
import com.viterbi.common.base.IBasePresenter;

public class PrivacyPhotoActivity extends BaseActivity<ActivityPrivacyPhotoBinding, IBasePresenter> {

    private SharedPreferences sp;

    @Override
    public void bindEvent() {
        binding.btnOk.setOnClickListener(this);
        binding.ivBack.setOnClickListener(this);
    }

    @Override
    public void initView() {
        sp = getSharedPreferences("pwd", Activity.MODE_PRIVATE);
        String tishi = getIntent().getStringExtra("tishi");
        binding.tvTishi.setText(tishi);
        CoreManager.getInstance().attach(this);
    }

    @Override
    public void onClickCallback(View v) {
        switch (v.getId()) {
            case R.id.btn_ok:
                String repsw = binding.etRePsw.getText().toString();
                String pwd = sp.getString("pwd","");
                // Exact, case-sensitive comparison with the stored password.
                if (repsw.equals(pwd)){
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "privacy");
                    skipAct(PhotoShowActivity.class, bundle);
                    // Finishing here keeps the lock screen off the back stack, so pressing back in
                    // the album does not return to it.
                    finish();
                }else {
                    // A wrong entry leaves the screen open for another try.
                    showToast("密码错误");
                }
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_privacy_photo);
    }
}
