// Stand-in for the base library's PermissionsDialog (com.viterbi.common), not the real library.
package com.viterbi.common.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/** The consent dialog: agree or disagree, and links to the user agreement and privacy policy. */
public class PermissionsDialog extends Dialog {
    private final DialogListener listener;

    public interface DialogListener {
        void onUserAgreement();

        void onDisagree();

        void onPrivacyPolicy();

        void onAgree();
    }

    public PermissionsDialog(Context context, DialogListener listener) {
        super(context);
        this.listener = listener;
        setCancelable(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getContext();
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(pad, pad, pad, pad);
        TextView message = new TextView(context);
        message.setText("用户协议与隐私政策\n\n欢迎使用！请阅读并同意《用户协议》和《隐私政策》后开始使用。");
        layout.addView(message);
        layout.addView(button("用户协议", listener::onUserAgreement));
        layout.addView(button("隐私政策", listener::onPrivacyPolicy));
        layout.addView(button("同意", () -> {
            dismiss();
            listener.onAgree();
        }));
        layout.addView(button("不同意", () -> {
            dismiss();
            listener.onDisagree();
        }));
        setContentView(layout);
    }

    private Button button(String text, Runnable action) {
        Button button = new Button(getContext());
        button.setText(text);
        button.setOnClickListener(v -> action.run());
        return button;
    }
}
