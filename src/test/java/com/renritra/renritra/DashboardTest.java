/*
 * Robolectric tests of the launcher screen's dashboard load against a local backend loaded from
 * files. A test may edit the backend's JSON before launching, and the backend is rebuilt for each
 * test, so such edits don't leak into other tests. Each test goes through loaded(), which stores a
 * session, starts MMAPPSMain_Screen and pumps the main looper until the progress view is gone. The
 * tests then assert on views, cached preferences, dialogs or the next started intent. Expected
 * values are read back from the backend's settings and users wherever possible, so the assertions
 * follow its data.
 */
package com.renritra.renritra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.renritra.renritra.storage.ShareprefManager;
import com.smarteist.autoimageslider.SliderView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class DashboardTest extends BackendTestBase {

    /**
     * Reads a TextView by id and converts its CharSequence to a String so that assertEquals
     * compares contents.
     */
    static String text(MMAPPSMain_Screen screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void homeLoadShowsAndCachesTheServersValues() {
        // The active account's backend data is expected to give wallet 1500, name Asha Rao and
        // support number 9876543210.
        MMAPPSMain_Screen screen = loaded(ACTIVE, ACTIVE_TOKEN);

        assertEquals("1500", text(screen, R.id.points));
        assertEquals(ACTIVE, text(screen, R.id.numbers));
        assertEquals(settings().get("notification").getAsString(), text(screen, R.id.mtext));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.mtext).getVisibility());
        assertEquals("9876543210", text(screen, R.id.ss));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.navs).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.updatediv).getVisibility());

        RecyclerView games = screen.findViewById(R.id.recycler_view);
        // row() creates and binds a holder through the list's own adapter, so it reaches position
        // 1 even if that row is not laid out.
        assertEquals(3, games.getAdapter().getItemCount());
        View row = row(games, 1);
        assertEquals("Milan Day", ((TextView) row.findViewById(R.id.game_name)).getText().toString());
        assertEquals("480-22-237", ((TextView) row.findViewById(R.id.game_result)).getText().toString());

        SliderView slider = screen.findViewById(R.id.slider);
        ImageView slide = (ImageView) slider.getChildAt(0);
        // The image arrives through OkHttp and then a main-thread post, so await pumps the looper
        // until the view has it; the test expects a bitmap 64 pixels wide.
        await(() -> slide.getDrawable() != null);
        assertEquals(64, ((BitmapDrawable) slide.getDrawable()).getBitmap().getWidth());

        // Values that the screen cached through ShareprefManager during the load, read back from
        // the same preferences file.
        assertEquals("1500", ShareprefManager.getExamData("wallet", screen));
        assertEquals("Asha Rao", ShareprefManager.getExamData("name", screen));
        assertEquals("10:00", ShareprefManager.getExamData("WOPEN", screen));
        assertEquals("RENR0000001", ShareprefManager.getExamData("paymentss3", screen));
    }

    @Test
    public void emptyTickerIsHiddenAndBlankNumberShowsNoNumber() {
        // addProperty overwrites the backend's value for this test only.
        settings().addProperty("notification", "");
        // Whitespace only, to check that a blank number is treated like an empty one.
        settings().addProperty("whatsapp", "  ");
        MMAPPSMain_Screen screen = loaded(ACTIVE, ACTIVE_TOKEN);

        assertEquals(View.GONE, screen.findViewById(R.id.mtext).getVisibility());
        assertEquals("No Number", text(screen, R.id.ss));
    }

    @Test
    public void refusedOrFailedLoadOnlyHidesTheProgress() {
        // Three failures in turn: a token the server refuses, an HTTP error, and, once the backend
        // is stopped, a request with no reply at all.
        MMAPPSMain_Screen refused = loaded(ACTIVE, "wrong-token");
        // A path that the server doesn't serve: an HTTP error (404) with no body.
        pointAppAt("missing/");
        MMAPPSMain_Screen httpError = loaded(ACTIVE, ACTIVE_TOKEN);
        backend.stop();
        MMAPPSMain_Screen failed = loaded(ACTIVE, ACTIVE_TOKEN);

        // In every case no server value is shown, and the section3 and wallet taps start no
        // activity.
        for (MMAPPSMain_Screen screen : Arrays.asList(refused, httpError, failed)) {
            assertEquals("", text(screen, R.id.points));
            assertEquals(View.GONE, screen.findViewById(R.id.navs).getVisibility());
            assertEquals(0, ((RecyclerView) screen.findViewById(R.id.recycler_view)).getChildCount());
            click(screen, R.id.section3);
            click(screen, R.id.walletLayout);
            assertNull(nextStarted());
        }
        // The refused load leaves the cached wallet at getExamData's empty default.
        assertEquals("", ShareprefManager.getExamData("wallet", refused));
    }

    @Test
    public void offerPopupShowsOnceWithTheServersTextsAndPullToRefreshRebinds() throws Exception {
        settings().addProperty("mi", "");
        MMAPPSMain_Screen screen = loaded(ACTIVE, ACTIVE_TOKEN);

        // getLatestDialog returns the most recently created dialog; its four texts come from the
        // backend's settings.
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(popup.isShowing());
        assertEquals("Welcome Bonus", ((TextView) popup.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("First deposit offer", ((TextView) popup.findViewById(R.id.tvSubtitle)).getText().toString());
        assertEquals("Offer ends Sunday", ((TextView) popup.findViewById(R.id.tvOffer)).getText().toString());
        assertEquals("Minimum amount", ((TextView) popup.findViewById(R.id.tvMinAmount)).getText().toString());
        popup.findViewById(R.id.btnOk).performClick();
        assertFalse(popup.isShowing());

        user(0).addProperty("wallet", "2750");
        SwipeRefreshLayout pull = screen.findViewById(R.id.pullToRefresh);
        // The refresh listener is read by reflection from SwipeRefreshLayout's private mListener
        // field and called directly, which fires a refresh without a swipe gesture.
        java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(pull)).onRefresh();
        // Advances the clock 400 ms past any scheduled delay, then waits until the new wallet of
        // 2750 is shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        await(() -> text(screen, R.id.points).equals("2750"));

        // The drawer's name is the one cached by the first load.
        assertEquals("Asha Rao", text(screen, R.id.names));
        // The same dialog is still the latest one and stays closed, so the refresh neither created
        // nor reshowed the popup.
        assertSame(popup, ShadowDialog.getLatestDialog());
        assertFalse(popup.isShowing());
    }

    @Test
    public void updateBannerShowsBothVersionsAndItsButtons() throws Exception {
        // A server version of 2.0, which differs from the installed versionName, must make the
        // update banner appear.
        settings().addProperty("versions", "2.0");
        MMAPPSMain_Screen screen = loaded(ACTIVE, ACTIVE_TOKEN);
        PackageInfo info = screen.getPackageManager().getPackageInfo(screen.getPackageName(), 0);

        assertEquals(View.VISIBLE, screen.findViewById(R.id.updatediv).getVisibility());
        assertEquals("Current Version is : " + info.versionName, text(screen, R.id.updatetext1));
        assertEquals("New Version is : 2.0", text(screen, R.id.updatetext2));

        // The update button opens the download URL through ACTION_VIEW.
        click(screen, R.id.updatebutton);
        Intent browser = nextStarted();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(Uri.parse("https://renritra.example/download"), browser.getData());

        // assertEquals on the flags checks that CLEAR_TOP is the only flag set on the relaunch.
        click(screen, R.id.refresh);
        Intent again = nextStarted();
        assertOpens(MMAPPSMain_Screen.class, again);
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, again.getFlags());
    }

    @Test
    public void bellOpensTheNoticesWithTheServersList() {
        MMAPPSMain_Screen screen = loaded(ACTIVE, ACTIVE_TOKEN);
        click(screen, R.id.notifications);

        Intent notices = nextStarted();
        assertOpens(MMAPPSTransferPoint.class, notices);
        // getSerializableExtra returns the ArrayList, and List.equals compares the elements in
        // order.
        assertEquals(Arrays.asList("Kalyan result declared", "New game Milan Night added"),
                notices.getSerializableExtra("list"));
    }

    @Test
    public void whatsappSupportSendsTheStoredNameAndNumberToTheServersNumber() {
        MMAPPSMain_Screen screen = loaded(ACTIVE, ACTIVE_TOKEN);
        click(screen, R.id.whatsapp);

        Intent chat = nextStarted();
        // Before com.whatsapp is installed, the support intent targets the business package.
        assertEquals("com.whatsapp.w4b", chat.getPackage());
        Uri uri = chat.getData();
        assertEquals("api.whatsapp.com", uri.getHost());
        assertEquals("/send", uri.getPath());
        // Query decoding turns a literal plus into a space, so replacing spaces restores the +91
        // prefix.
        assertEquals("+919876543210", uri.getQueryParameter("phone").replace(' ', '+'));
        assertEquals("Hello, I want support.\nMy Name is Asha Rao\n My Number is " + ACTIVE, uri.getQueryParameter("text"));

        // Once com.whatsapp is in the shadow package manager, the Chat button must target it with
        // the same URI.
        PackageInfo whatsapp = new PackageInfo();
        whatsapp.packageName = "com.whatsapp";
        shadowOf(screen.getPackageManager()).installPackage(whatsapp);
        click(screen, R.id.Chat);
        Intent chat2 = nextStarted();
        assertEquals("com.whatsapp", chat2.getPackage());
        assertEquals(uri, chat2.getData());
    }

    @Test
    public void shareOffersTheAppNameAndTheServersWebsite() {
        MMAPPSMain_Screen screen = loaded(ACTIVE, ACTIVE_TOKEN);
        // Both share rows must open a chooser whose inner intent text names the app and the
        // download site.
        for (int id : new int[]{R.id.section13, R.id.section14}) {
            click(screen, id);
            Intent chooser = nextStarted();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            String message = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
            assertTrue(message, message.contains(screen.getString(R.string.app_name)));
            assertTrue(message, message.contains("https://renritra.example/download"));
        }
    }
}
