// Stand-in for the base library's LogUtil (com.viterbi.common), not the real library.
package com.viterbi.common.utils;

import android.util.Log;

public class LogUtil {

    public static void log(String msg) {
        Log.d("LogUtil", msg);
    }
}
