// Stand-in for the ad SDK's CoreManager (com.viterbi.basecore), not the real SDK: shows no ads.
package com.viterbi.basecore;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

public class CoreManager {
    private static final CoreManager INSTANCE = new CoreManager();
    private static boolean personalized;

    public static CoreManager getInstance() {
        return INSTANCE;
    }

    public void showInContainer(Activity activity, ViewGroup container) {
    }

    public void fillContainer(Activity activity, ViewGroup container) {
    }

    public void onPageResume(Activity activity, String page) {
    }

    public void attach(Activity activity) {
    }

    public void register(Activity activity) {
    }

    /** Keeps the user's choice of personalised content. */
    public void setPersonalized(Context context, boolean personalized) {
        CoreManager.personalized = personalized;
    }

    public boolean isPersonalized() {
        return personalized;
    }
}
