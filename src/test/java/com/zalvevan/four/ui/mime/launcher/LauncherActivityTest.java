/*
 * Drives the launcher's consent dialog under Robolectric through its three outcomes: agreeing,
 * declining, and following the two document links. Each test builds LauncherActivity, finds the
 * dialog with consentDialog and clicks a view by its label through Screen.click. It then checks
 * the agreement flag kept by PrivacyAgreementUtils, whether the launcher finishes, and which
 * activity it starts next. The first test also prints the dialog and the main screen with
 * Screen.print. It depends on the agreement stored by its own first start still being there for
 * its second start.
 */
package com.zalvevan.four.ui.mime.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.viterbi.common.baseUi.UserPrivacyOrAgreementActivity;
import com.viterbi.common.utils.PrivacyAgreementUtils;
import com.viterbi.common.widget.dialog.PermissionsDialog;
import com.zalvevan.four.Screen;
import com.zalvevan.four.common.App;
import com.zalvevan.four.ui.mime.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The launch job; the README's start command runs the first test, which prints each screen. */
@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {

    /**
     * Returns the decor view of the newest dialog after asserting that it is a PermissionsDialog
     * and that it is showing. Tests call it again before each click, so each click goes to the
     * dialog that is showing at that moment rather than to an older reference.
     */
    private static View consentDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PermissionsDialog);
        assertTrue(dialog.isShowing());
        return dialog.getWindow().getDecorView();
    }

    @Test
    public void agreeingOpensMainAndIsRemembered() {
        LauncherActivity launcher = Robolectric.setupActivity(LauncherActivity.class);
        Screen.print("launcher: consent dialog", consentDialog());
        Screen.click(consentDialog(), "同意");
        // Idling the main looper runs whatever the click posted, so the finish and the next
        // started activity are settled before the asserts read them.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(PrivacyAgreementUtils.isAgreed(launcher));
        assertTrue(launcher.isFinishing());
        Intent next = shadowOf(launcher).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Builds MainActivity from the exact intent the launcher sent, so any extras in that
        // intent reach the main screen as they would on a device.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        Screen.print("main screen", main.getWindow().getDecorView());

        // Clearing the dialog record means the null check below can only pass if the second
        // launcher showed no dialog at all, not merely because the first dialog was replaced.
        ShadowDialog.reset();
        LauncherActivity again = Robolectric.setupActivity(LauncherActivity.class);
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(MainActivity.class.getName(),
                shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        System.out.println("== second start: no dialog, straight to " + MainActivity.class.getSimpleName());
    }

    @Test
    public void disagreeingStoresNothingAndExits() {
        LauncherActivity launcher = Robolectric.setupActivity(LauncherActivity.class);
        Screen.click(consentDialog(), "不同意");
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(PrivacyAgreementUtils.isAgreed(launcher));
        assertTrue(launcher.isFinishing());
        // Declining starts no further activity, so the queue of started activities is empty.
        assertNull(shadowOf(launcher).getNextStartedActivity());
    }

    @Test
    public void agreementAndPrivacyLinksOpenTheirDocuments() {
        LauncherActivity launcher = Robolectric.setupActivity(LauncherActivity.class);
        Screen.click(consentDialog(), "用户协议");
        // Opening a document neither finishes the launcher nor records consent, so the same dialog
        // is still there for the second link below.
        Intent agreement = shadowOf(launcher).getNextStartedActivity();
        assertEquals(UserPrivacyOrAgreementActivity.class.getName(), agreement.getComponent().getClassName());
        assertEquals("agreement", agreement.getStringExtra("type"));
        assertEquals("示范软件工作室", agreement.getStringExtra("replayCompanyName"));
        assertEquals("一键换机助手", agreement.getStringExtra("replayAppName"));

        Screen.click(consentDialog(), "隐私政策");
        Intent privacy = shadowOf(launcher).getNextStartedActivity();
        assertEquals("privacy", privacy.getStringExtra("type"));
        assertEquals(App.channel, privacy.getStringExtra("channelType"));
        assertEquals(App.privacyUrl, privacy.getStringExtra("app_privacy"));
        UserPrivacyOrAgreementActivity page = Robolectric.buildActivity(UserPrivacyOrAgreementActivity.class, privacy).setup().get();
        assertTrue(String.join("", Screen.texts(page.getWindow().getDecorView())).contains("隐私政策"));
        // Reading both documents leaves the agreement flag unset on the application as well.
        assertFalse(PrivacyAgreementUtils.isAgreed(RuntimeEnvironment.getApplication()));
    }
}
