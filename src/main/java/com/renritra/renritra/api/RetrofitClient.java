package com.renritra.renritra.api;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {
    // The backend's address is a setting; by default the stand-in server on this machine.
    public static final String BASE_URL_PROPERTY = "renritra.baseUrl";

    public static Retrofit getRetrofit() {
        return new Retrofit.Builder()
                .baseUrl(System.getProperty(BASE_URL_PROPERTY, "http://127.0.0.1:8080/"))
                .addConverterFactory(GsonConverterFactory.create())
                // Callbacks run on the main thread, as on a phone.
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build();
    }
}
