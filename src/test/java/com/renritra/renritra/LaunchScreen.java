package com.renritra.renritra;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * Not a test of the suite: opens the launcher screen against the running stand-in backend (see README)
 * and prints the words it shows.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchScreen {
    @Test
    public void open() {
        MMAPPSMain_Screen screen = BackendTestBase.loaded(System.getProperty("user", BackendTestBase.ACTIVE),
                System.getProperty("token", BackendTestBase.ACTIVE_TOKEN));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // a frame, to lay out the list
        print(screen.getWindow().getDecorView());
    }

    static void print(View view) {
        if (view instanceof TextView && view.isShown()) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
