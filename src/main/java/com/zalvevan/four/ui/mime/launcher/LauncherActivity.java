/*
 * Entry screen that makes the app wait for privacy consent and then moves on to the main screen.
 * On creation it checks the stored agreement flag. If there is none, a consent dialog opens. An
 * earlier agreement or agreeing in the dialog both lead to presenter.onPermissionsGranted. toMain
 * first initializes BaseCoreManager with the app channel and then shows a splash in the container
 * view. MainActivity starts, and this activity finishes, only when that splash ends.
 */
package com.zalvevan.four.ui.mime.launcher;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import com.cjhcyihj.dnjcj.R;
import com.zalvevan.four.common.App;
import com.zalvevan.four.databinding.ActivityLauncherBinding;
import com.zalvevan.four.ui.mime.main.MainActivity;
import com.viterbi.basecore.BaseCoreManager;
import com.viterbi.common.base.BaseActivity;
import com.viterbi.common.base.VTBApplication;
import com.viterbi.common.baseUi.UserPrivacyOrAgreementActivity;
import com.viterbi.common.utils.PrivacyAgreementUtils;
import com.viterbi.common.widget.dialog.PermissionsDialog;

public class LauncherActivity extends BaseActivity<ActivityLauncherBinding, LauncherPresenter> implements LauncherView {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_launcher);
        createPresenter(new LauncherPresenterImpl(this));

        // This must run after createPresenter, because the already-agreed branch calls the
        // presenter straight away.
        permissionsCheck();
    }

    @Override
    public void bindEvent() {
        // Returning true consumes the touch, so views under the masker receive nothing while
        // BaseCoreManager asks for blocking. Returning false lets the touch pass through.
        binding.masker.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (BaseCoreManager.getInstance().shouldBlockTouch()) {
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void initView() {

    }

    @Override
    public void onClickCallback(View view) {

    }

    public void hideLoading() {
        hideLoadingDialog();
    }

    private void permissionsCheck() {
        if (!PrivacyAgreementUtils.isAgreed(this)) {
            showPermissionsDialog();
        } else {
            presenter.onPermissionsGranted();
        }
    }

    private void showPermissionsDialog() {
        // Both document links open the same activity and are told apart by the type extra. The
        // privacy page also gets the channel and the policy URL from App.
        Dialog dialog = new PermissionsDialog(this, new PermissionsDialog.DialogListener() {
            @Override
            public void onUserAgreement() {
                Intent userOrPrivacy = new Intent(LauncherActivity.this, UserPrivacyOrAgreementActivity.class);
                userOrPrivacy.putExtra("type", UserPrivacyOrAgreementActivity.PageType.agreement.name());
                userOrPrivacy.putExtra("replayCompanyName", "示范软件工作室");
                userOrPrivacy.putExtra("replayAppName", "一键换机助手");
                startActivity(userOrPrivacy);
            }

            @Override
            public void onDisagree() {
                // Declining exits the app, so the launcher never continues without consent.
                VTBApplication.getInstance().exitApp();
            }

            @Override
            public void onPrivacyPolicy() {
                Intent privacyIntent = new Intent(LauncherActivity.this, UserPrivacyOrAgreementActivity.class);
                privacyIntent.putExtra("type", UserPrivacyOrAgreementActivity.PageType.privacy.name());
                privacyIntent.putExtra("replayCompanyName", "示范软件工作室");
                privacyIntent.putExtra("replayAppName", "一键换机助手");
                privacyIntent.putExtra("channelType", App.channel);
                privacyIntent.putExtra("app_privacy", App.privacyUrl);
                startActivity(privacyIntent);
            }

            @Override
            public void onAgree() {
                // The agreed flag is saved after the presenter call. Once it is stored, the next
                // launch takes the direct branch in permissionsCheck and skips this dialog.
                VTBApplication.getInstance().onPrivacyAgreed();
                presenter.onPermissionsGranted();
                PrivacyAgreementUtils.setAgreed(LauncherActivity.this, true);
            }
        });
        // Android fails when a dialog is shown on an activity that is already closing, so the
        // dialog is skipped in that case.
        if (!mContext.isFinishing()) {
            dialog.show();
        }
    }

    @Override
    public void toMain() {
        // The splash starts only from onComplete, so it never runs before initialization has
        // reported back.
        BaseCoreManager.getInstance().init(this, App.channel, new BaseCoreManager.InitCallback() {
            @Override
            public void onComplete() {
                start();
            }
        });
    }

    private void start() {
        BaseCoreManager.getInstance().showSplash(this, binding.container, new BaseCoreManager.SplashCallback() {
            @Override
            public void onFinish() {
                Intent intent = new Intent(mContext, MainActivity.class);
                startActivity(intent);
                // Finishing removes the launcher from the back stack, so Back on the main screen
                // doesn't return to the splash.
                finish();
            }
        });
    }
}
