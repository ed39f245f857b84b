/*
 * Robolectric tests of the launcher screen's navigation: the drawer toggle, the rows that start
 * other screens with their extras, logout, the exit dialog and the notification permission
 * request. Each test loads the screen through BackendTestBase. Started intents are taken one at a
 * time from the application's started-activity queue, so each tap is matched to exactly the intent
 * it produced.
 */
package com.renritra.renritra;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.drawerlayout.widget.DrawerLayout;

import com.renritra.renritra.storage.ShareprefManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ScreenTest extends BackendTestBase {

    /** Runs the drawer's animation to its end, as the frames on a phone would. */
    static void settle(DrawerLayout drawer) {
        // Sixty 20 ms steps advance the clock by 1.2 s, and computeScroll moves the drawer's
        // settling animation forward once per step, as a frame would.
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            drawer.computeScroll();
        }
    }

    @Test
    public void menuButtonOpensAndClosesTheDrawer() {
        MMAPPSMain_Screen screen = loaded(ACTIVE, ACTIVE_TOKEN);
        DrawerLayout drawer = screen.findViewById(R.id.drawer_layout);

        click(screen, R.id.menuBtn);
        settle(drawer);
        assertTrue(drawer.isDrawerOpen(Gravity.START));

        click(screen, R.id.menuBtn);
        settle(drawer);
        assertFalse(drawer.isDrawerVisible(Gravity.START));
    }

    @Test
    public void rowsOpenTheirScreens() {
        MMAPPSMain_Screen screen = loaded(ACTIVE, ACTIVE_TOKEN);
        // Pairs of clicked view id and expected activity class; each click must be followed by
        // exactly one matching started intent.
        Object[][] rows = {{R.id.language, land.class}, {R.id.galidesawarbidd, MMAPPSGaliDesawar.class},
                {R.id.chart, cha.class}, {R.id.b1, bidd.class}, {R.id.section2, MMAPPSProfile.class},
                {R.id.section16, MMAPPSPassword.class}, {R.id.section9, MMAPPSBank.class},
                {R.id.section10, MMAPPSHowPlay.class}, {R.id.section11, MMAPPSContactus.class},
                {R.id.homes, MMAPPSMain_Screen.class}};
        for (Object[] row : rows) {
            click(screen, (Integer) row[0]);
            assertOpens((Class<?>) row[1], nextStarted());
        }

        click(screen, R.id.section8);
        Intent history = nextStarted();
        assertOpens(MMAPPSHistory.class, history);
        // The history screen gets three string extras, and each must match exactly.
        assertEquals("Bid History", history.getStringExtra("type"));
        assertEquals("bid", history.getStringExtra("types"));
        assertEquals("0", history.getStringExtra("para"));

        click(screen, R.id.section12);
        Intent rates = nextStarted();
        assertOpens(MMAPPSGameRates.class, rates);
        assertEquals("0", rates.getStringExtra("games"));

        click(screen, R.id.section1);
        Intent home = nextStarted();
        assertOpens(MMAPPSMain_Screen.class, home);
        // Exact flag equality: CLEAR_TOP must be the only flag on the intent.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, home.getFlags());
    }

    @Test
    public void logoutBlanksTheSessionAndClearsTheTask() {
        MMAPPSMain_Screen screen = loaded(ACTIVE, ACTIVE_TOKEN);
        // Stored first so that the test can see logout blank this key as well.
        ShareprefManager.setExamData("ACCOUNTSTATUS", "Active", screen);
        click(screen, R.id.section15);

        // Each key must read back as "", which getExamData also returns for an absent key, so this
        // passes whether logout blanks the keys or removes them.
        for (String key : new String[]{"TOKEN", "USERNAME", "ACCOUNTSTATUS"}) {
            assertEquals("", ShareprefManager.getExamData(key, screen));
        }
        Intent login = nextStarted();
        assertOpens(logins.class, login);
        // NEW_TASK together with CLEAR_TASK and no other flag, so the login screen starts a fresh
        // task that replaces the dashboard.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, login.getFlags());
    }

    @Test
    public void backAsksBeforeExiting() {
        MMAPPSMain_Screen screen = loaded(ACTIVE, ACTIVE_TOKEN);

        // Called directly; the screen must show a confirmation dialog instead of finishing.
        screen.onBackPressed();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Are You Sure You Want To Exit ?", ((TextView) ask.findViewById(android.R.id.message)).getText().toString());
        // Idling the looper after the negative button lets any posted finish run before the check.
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(screen.isFinishing());

        screen.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void notificationPermissionIsAskedOnlyWhenNotGranted() {
        // BackendTestBase grants the permission in its setup, so a plain launch requests nothing.
        assertNull(shadowOf(launch(ACTIVE, ACTIVE_TOKEN)).getLastRequestedPermission());

        // Once the permission is denied, a launch must request exactly POST_NOTIFICATIONS.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.POST_NOTIFICATIONS);
        MMAPPSMain_Screen screen = launch(ACTIVE, ACTIVE_TOKEN);
        assertArrayEquals(new String[]{Manifest.permission.POST_NOTIFICATIONS},
                shadowOf(screen).getLastRequestedPermission().requestedPermissions);
    }
}
