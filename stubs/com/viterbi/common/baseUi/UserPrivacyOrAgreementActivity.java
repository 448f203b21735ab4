// Stand-in for the base library's UserPrivacyOrAgreementActivity (com.viterbi.common), not the real library.
package com.viterbi.common.baseUi;

import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/** Shows the user agreement or the privacy policy, as the "type" extra asks. */
public class UserPrivacyOrAgreementActivity extends AppCompatActivity {

    public enum PageType {agreement, privacy}

    public enum ContentType {agreement, privacy}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String company = getIntent().getStringExtra("replayCompanyName");
        String app = getIntent().getStringExtra("replayAppName");
        String document = PageType.privacy.name().equals(getIntent().getStringExtra("type")) ? "隐私政策" : "用户协议";
        TextView text = new TextView(this);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        text.setPadding(pad, pad, pad, pad);
        text.setText("《" + app + "》" + document + "\n\n本" + document + "由" + company + "提供，适用于" + app + "。");
        ScrollView scroll = new ScrollView(this);
        scroll.addView(text);
        setContentView(scroll);
    }
}
