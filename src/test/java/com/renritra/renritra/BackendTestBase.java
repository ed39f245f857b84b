package com.renritra.renritra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.renritra.renritra.api.RetrofitClient;
import com.renritra.renritra.storage.ShareprefManager;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Path;
import java.util.function.BooleanSupplier;

import backend.StandInBackend;

/** Starts the stand-in backend on a free port and points the app at it. */
public abstract class BackendTestBase {
    static final String ACTIVE = "9000000001", ACTIVE_TOKEN = "active-token";
    static final String INACTIVE = "9000000002", INACTIVE_TOKEN = "inactive-token";
    StandInBackend backend;

    @Before
    public void startBackend() throws Exception {
        // Granted, so that its request doesn't stand among the started activities.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        backend = new StandInBackend(0, Path.of("stubs/server"));
        pointAppAt("");
    }

    /** Points the app at a path of the stand-in: "" for its API, another for one that it doesn't serve. */
    void pointAppAt(String path) {
        System.setProperty(RetrofitClient.BASE_URL_PROPERTY, "http://127.0.0.1:" + backend.port() + "/" + path);
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    JsonObject settings() {
        return backend.data.getAsJsonObject("renritra").getAsJsonObject("settings");
    }

    JsonObject user(int index) {
        return backend.data.getAsJsonObject("renritra").getAsJsonArray("users").get(index).getAsJsonObject();
    }

    /** Stores the session that a login screen would, then starts the launcher screen. */
    static MMAPPSMain_Screen launch(String username, String token) {
        ShareprefManager.setExamData("USERNAME", username, RuntimeEnvironment.getApplication());
        ShareprefManager.setExamData("TOKEN", token, RuntimeEnvironment.getApplication());
        return Robolectric.buildActivity(MMAPPSMain_Screen.class).setup().get();
    }

    /** Starts the launcher screen and waits until its dashboard request has been answered. */
    static MMAPPSMain_Screen loaded(String username, String token) {
        MMAPPSMain_Screen screen = launch(username, token);
        await(() -> screen.findViewById(R.id.progress).getVisibility() == View.GONE);
        return screen;
    }

    static void await(BooleanSupplier done) {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static void click(MMAPPSMain_Screen screen, int id) {
        screen.findViewById(id).performClick();
    }

    static void assertOpens(Class<?> screen, Intent intent) {
        assertNotNull(screen.getSimpleName() + " not opened", intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    /** The row that the list's own adapter makes for a position. */
    @SuppressWarnings("unchecked")
    static View row(RecyclerView list, int position) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, 0);
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }
}
