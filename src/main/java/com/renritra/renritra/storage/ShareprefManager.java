package com.renritra.renritra.storage;

import android.content.Context;
import android.content.SharedPreferences;

public class ShareprefManager {
    // A file of its own: MMAPPSMain_Screen clears "app_pref" on every creation, the session must stay.
    private static final String PREF_NAME = "renritra_store";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static String getExamData(String key, Context context) {
        return prefs(context).getString(key, "");
    }

    public static void setExamData(String key, String value, Context context) {
        prefs(context).edit().putString(key, value).apply();
    }
}
