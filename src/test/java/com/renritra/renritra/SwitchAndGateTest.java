/*
 * Robolectric tests that drive MMAPPSMain_Screen against the backend set up by BackendTestBase.
 * They check that the notification switch sends each change and that the stored value, read
 * through user(0), follows it, and which toast appears when an update is refused or the connection
 * fails. They also check that an active account reaches every gated screen, while an inactive one
 * hides the points views and reaches only withdraw.
 */
package com.renritra.renritra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.google.android.material.switchmaterial.SwitchMaterial;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SwitchAndGateTest extends BackendTestBase {

    @Test
    public void notificationSwitchSendsEachChangeAndTheServerKeepsIt() {
        MMAPPSMain_Screen screen = loaded(ACTIVE, ACTIVE_TOKEN);
        SwitchMaterial notifications = screen.findViewById(R.id.abcccc);
        assertTrue(notifications.isChecked());
        // The switch starts checked because the stored value is "1".
        assertEquals("1", user(0).get("notification").getAsString());

        notifications.performClick();
        // The click's request completes off the test thread, so the test waits until the stored
        // value flips.
        await(() -> user(0).get("notification").getAsString().equals("0"));

        // A freshly loaded screen must show the saved "0", proving the state came from the server
        // and not from the earlier switch.
        SwitchMaterial again = loaded(ACTIVE, ACTIVE_TOKEN).findViewById(R.id.abcccc);
        assertFalse(again.isChecked());
        again.performClick();
        await(() -> user(0).get("notification").getAsString().equals("1"));
        // A successful save shows no toast.
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void refusedOrFailedUpdateShowsWhy() {
        SwitchMaterial notifications = loaded(ACTIVE, ACTIVE_TOKEN).findViewById(R.id.abcccc);

        // Changing the stored token stops the screen's token from matching, so the request is
        // refused and the refusal message appears as the toast while the value stays "1".
        user(0).addProperty("token", "renewed-token");
        notifications.performClick();
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Session expired, please log in again", ShadowToast.getTextOfLatestToast());
        assertEquals("1", user(0).get("notification").getAsString());

        // An HTTP error (404, no body) neither crashes the screen nor shows a message.
        pointAppAt("missing/");
        notifications.performClick();
        // No event marks the silent failure, so the test waits a fixed second.
        long answered = System.currentTimeMillis() + 1000;
        await(() -> System.currentTimeMillis() > answered);
        // The count is still 1, the toast from the refusal above.
        assertEquals(1, ShadowToast.shownToastCount());

        // With the server stopped, the connection itself fails and a second toast appears whose
        // text contains the loopback address.
        backend.stop();
        notifications.performClick();
        await(() -> ShadowToast.shownToastCount() == 2);
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("127.0.0.1"));
    }

    @Test
    public void activeAccountOpensTheGatedScreens() {
        MMAPPSMain_Screen screen = loaded(ACTIVE, ACTIVE_TOKEN);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.points).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.extraa).getVisibility());

        // Each of these three ids opens the wallet.
        for (int id : new int[]{R.id.section3, R.id.b2, R.id.walletLayout}) {
            click(screen, id);
            assertOpens(MMAPPSWallet.class, nextStarted());
        }
        click(screen, R.id.b3);
        assertOpens(activityfund.class, nextStarted());
        click(screen, R.id.addmoney);
        assertOpens(MMAPPSAddPoint.class, nextStarted());
        click(screen, R.id.withdraw);
        assertOpens(MMAPPSWithdrawPoint.class, nextStarted());

        row(screen.findViewById(R.id.recycler_view), 0).performClick();
        Intent game = nextStarted();
        assertOpens(bidd.class, game);
        // Masking the flags shows the new-task flag is set, whatever other flags are present.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, game.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    @Test
    public void inactiveAccountHidesPointsAndOpensOnlyWithdraw() {
        MMAPPSMain_Screen screen = loaded(INACTIVE, INACTIVE_TOKEN);
        assertEquals(View.GONE, screen.findViewById(R.id.points).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.extraa).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.navs).getVisibility());

        // On an inactive account none of these clicks, nor the row click below, starts an
        // activity, so nothing is queued when nextStarted is read.
        for (int id : new int[]{R.id.section3, R.id.b2, R.id.walletLayout, R.id.b3, R.id.addmoney}) {
            click(screen, id);
        }
        row(screen.findViewById(R.id.recycler_view), 0).performClick();
        assertNull(nextStarted());

        // Withdraw stays open to inactive accounts.
        click(screen, R.id.withdraw);
        assertOpens(MMAPPSWithdrawPoint.class, nextStarted());
    }
}
