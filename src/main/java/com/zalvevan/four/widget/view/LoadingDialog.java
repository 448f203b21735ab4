/*
 * Shows a progress dialog with a caption that the user cannot cancel. showDialog stores the text
 * before calling show, so onCreateDialog can put it on the ProgressDialog it builds.
 */
package com.zalvevan.four.widget.view;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.os.Bundle;

/** A spinner with a text that cannot be cancelled by the user. */
public class LoadingDialog extends DialogFragment {
    private String text;

    public void showDialog(FragmentManager fragmentManager, String text) {
        this.text = text;
        setCancelable(false);
        show(fragmentManager, "LoadingDialog");
    }

    public void dismissDialog() {
        // Allowing state loss lets the dialog close even after the activity has saved its state,
        // where a plain dismiss would throw.
        dismissAllowingStateLoss();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        android.app.ProgressDialog dialog = new android.app.ProgressDialog(getActivity());
        dialog.setMessage(text);
        return dialog;
    }
}
