/*
 * Process-wide setup: starts Crashlytics through Fabric and keeps the application context, the
 * database helper and the installation UUID in static fields. The getters return null until
 * onCreate has run.
 */
package com.syrorex.taidocounter.util;

import android.app.Application;
import android.content.Context;

import com.crashlytics.android.Crashlytics;

import io.fabric.sdk.android.Fabric;

/**
 * CustomApplication
 */
public class CustomApplication extends Application {

    private static final String TAG = CustomApplication.class.getSimpleName();
    private static Context context;
    private static MyOpenHelper myOpenHelper;
    private static String uuid;

    @Override
    public void onCreate() {
        super.onCreate();
        Fabric.with(this, new Crashlytics());
        CustomApplication.context = getApplicationContext();
        // The helper's constructor opens the writable database at once.
        myOpenHelper = new MyOpenHelper(context, null);
        // Creates and persists a UUID on first launch, then reuses it.
        uuid = Setting.loadUUID(getContext());
    }

    public static Context getContext() {
        return context;
    }

    public static MyOpenHelper getMyOpenHelper() {
        return myOpenHelper;
    }

    public static String getUUID() {
        return uuid;
    }
}
