/*
 * A settings-style page whose rows open other screens: about, feedback, the privacy policy, the
 * user agreement and the privacy settings. A switch passes the personalization choice to
 * CoreManager. Each resume reports this page as PageType.MINE. Clicks arrive through a handler
 * stored on the layout binding rather than through listeners set on each view.
 */
package com.zalvevan.four.ui.mime.main.fra;

import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;

import com.cjhcyihj.dnjcj.R;
import com.zalvevan.four.common.App;
import com.zalvevan.four.databinding.FraMainMyBinding;
import com.viterbi.basecore.CoreManager;
import com.viterbi.basecore.PageType;
import com.viterbi.common.base.BaseFragment;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.baseUi.AboutActivity;
import com.viterbi.common.baseUi.FeedbackActivity;
import com.viterbi.common.baseUi.UserPrivacyOrAgreementActivity;
import com.viterbi.common.privacy.PrivacySettings;

public class MyMainFragment extends BaseFragment<FraMainMyBinding, BasePresenter> {

    public static MyMainFragment newInstance() {
        return new MyMainFragment();
    }

    @Override
    public void bindEvent() {
        // The binding holds the click handler, so the layout routes its rows to onClickCallback;
        // any id the switch does not list does nothing.
        binding.setOnClickListener(this::onClickCallback);
    }

    @Override
    public void initView() {
        // Every toggle, on or off, is forwarded at once together with the host activity; nothing
        // here reads the saved setting back into the switch.
        binding.stGxh.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                CoreManager.getInstance().setPersonalized(getActivity(),isChecked);

            }
        });
    }

    @Override
    public int onSetLayoutId() {
        return R.layout.fra_main_my;
    }


    @Override
    public void onClickCallback(View v) {
        Intent intent = null;
        switch (v.getId()) {
            case R.id.ll_mine_about_us: {
                skipAct(AboutActivity.class);
            }
            break;
            case R.id.ll_mine_message: {
                skipAct(FeedbackActivity.class);
            }
            break;
            case R.id.ll_mine_yinsi: {
                // Both document pages open the same activity with a type extra set to the enum
                // constant's name. Only the privacy page also gets the channel and the privacy URL
                // from App.
                intent = new Intent(getContext(), UserPrivacyOrAgreementActivity.class);
                intent.putExtra("type", UserPrivacyOrAgreementActivity.ContentType.privacy.name());
                intent.putExtra("replayCompanyName", "Example Co.");
                intent.putExtra("replayAppName", "一键换机助手");
                intent.putExtra("channelType", App.channel);
                intent.putExtra("app_privacy", App.privacyUrl);
                startActivity(intent);
            }
            break;
            case R.id.ll_mine_tiaokuan: {
                intent = new Intent(getContext(), UserPrivacyOrAgreementActivity.class);
                intent.putExtra("type", UserPrivacyOrAgreementActivity.ContentType.agreement.name());
                intent.putExtra("replayCompanyName", "Example Co.");
                intent.putExtra("replayAppName", "一键换机助手");
                startActivity(intent);
            }
            break;
            case R.id.ll_yinsi_setting:
                // The privacy settings screen is built on the host activity rather than on this
                // fragment's context.
                new PrivacySettings(getActivity()).open();
                break;

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, not only the first display, so coming back from any page
        // opened here reports the page again.
        CoreManager.getInstance().onPageResume(getActivity(),PageType.MINE);
    }

}
