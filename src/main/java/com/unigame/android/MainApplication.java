/*
 * The app's Application: hands its lifecycle to Docking.
 */
package com.unigame.android;

import android.app.Application;
import android.content.Context;

import com.google.android.gms.Docking;

/**
 * Passes the base context to Docking as soon as it is attached, then the created Application once
 * its setup has run.
 */
public class MainApplication extends Application {

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Follows super so that the base context is already attached when Docking receives it.
        Docking.fromApplicationAttachBaseContext(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Docking.fromApplicationOnCreate(this);
    }
}
