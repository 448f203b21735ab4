/*
 * Lets the user set the private album password and a hint, saves both to the "pwd" preferences
 * file, and then opens PhotoShowActivity on the private album. PrivacyPhotoActivity later checks
 * entered passwords against the value stored here.
 */
package com.zalvevan.four.ui.mime.photo;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import com.cjhcyihj.dnjcj.R;
import com.zalvevan.four.databinding.ActivityPrivacyBinding;
import com.viterbi.common.base.BaseActivity;
import com.viterbi.common.base.IBasePresenter;

public class PrivacyActivity extends BaseActivity<ActivityPrivacyBinding, IBasePresenter> {

    private SharedPreferences sp;

    @Override
    public void bindEvent() {
        binding.btnOk.setOnClickListener(this);
        binding.ivBack.setOnClickListener(this);
    }

    @Override
    public void initView() {
        sp = getSharedPreferences("pwd", Activity.MODE_PRIVATE);
    }

    @Override
    public void onClickCallback(View v) {
        switch (v.getId()) {
            case R.id.btn_ok:
                savePsw();
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_privacy);
    }

    private void savePsw(){
        String psw = binding.etPsw.getText().toString();
        String rePsw = binding.etRePsw.getText().toString();
        String tishi = binding.etTishi.getText().toString();
        // The length and hint check comes first, so a short password gets this message even when
        // the two entries differ; for example, "abc" fails, while "abcd" with hint "x" passes.
        if (psw.length()<4||tishi.length()<=0){
            showToast("密码不能少于四位或提示不能为空");
            return;
        }
        // Only an exact match between the two entries is saved.
        if (psw.equals(rePsw)){
            SharedPreferences.Editor editor = sp.edit();
            editor.putString("pwd", psw);
            editor.putString("tishi", tishi);
            // commit writes synchronously, so the password is stored before the album opens.
            editor.commit();
            Bundle bundle = new Bundle();
            bundle.putString("type","privacy");
            skipAct(PhotoShowActivity.class, bundle);
            // Finishing removes this setup screen from the back stack.
            finish();
        }else {
            showToast("两次密码不一致");
        }
    }
}
