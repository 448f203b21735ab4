// Stand-in for the base library's PrivacyAgreementUtils (com.viterbi.common), not the real library.
package com.viterbi.common.utils;

import android.content.Context;

/** The user's answer to the privacy terms, kept in SharedPreferences. */
public class PrivacyAgreementUtils {
    private static final String PREFS = "privacy_agreement";
    private static final String KEY = "agreed";

    public static boolean isAgreed(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(KEY, false);
    }

    public static void setAgreed(Context context, boolean agreed) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(KEY, agreed).apply();
    }
}
