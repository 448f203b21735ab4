package com.zalvevan.four.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cjhcyihj.dnjcj.R;

/** A transfer's progress: a title, a bar and a cancel button (R.id.btn_cancel). */
public class ProgressDialog extends Dialog {

    private ProgressDialog(Context context) {
        super(context);
    }

    /** Builds the dialog and keeps updating it afterwards through setTitle and setProgress. */
    public static class Builder {
        private final Context context;
        private TextView title;
        private ProgressBar progress;
        private View.OnClickListener cancelListener;

        public Builder(Context context) {
            this.context = context;
        }

        public ProgressDialog create() {
            ProgressDialog dialog = new ProgressDialog(context);
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_progress, null);
            title = view.findViewById(R.id.tv_progress_title);
            progress = view.findViewById(R.id.pb_progress);
            // Cancel closes the dialog and hands the button to the screen's listener.
            view.findViewById(R.id.btn_cancel).setOnClickListener(v -> {
                dialog.dismiss();
                if (cancelListener != null) {
                    cancelListener.onClick(v);
                }
            });
            dialog.setContentView(view);
            return dialog;
        }

        public void setTitle(String text) {
            title.setText(text);
        }

        public void setProgress(int value) {
            progress.setProgress(value);
        }

        public void setCancelListener(View.OnClickListener listener) {
            cancelListener = listener;
        }
    }
}
