/*
 * Stand-in for the ad SDK: there is no ad network here. It keeps the context that the app's start
 * hands it and the last scene and listener of a request, so that whoever plays the ad's viewer
 * fires that listener's events. The blacklist answer is the system property BLACKLIST_PROPERTY.
 */
package com.uniadsdk.plugin;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.uniadsdk.bx.IAdListener;

public class YDUniAdSDK {

    public static final String BLACKLIST_PROPERTY = "ydsdk.blacklist";
    private static final YDUniAdSDK INSTANCE = new YDUniAdSDK();

    private Context context;
    private String lastScene;
    private IAdListener lastListener;

    public static YDUniAdSDK getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public boolean isBlackListUser() {
        return Boolean.getBoolean(BLACKLIST_PROPERTY);
    }

    public void showAdByScene(Context context, String scene, IAdListener listener) {
        lastScene = scene;
        lastListener = listener;
    }

    public void delayShowAdByScene(Context context, String scene, long delay, IAdListener listener) {
        new Handler(Looper.getMainLooper()).postDelayed(() -> showAdByScene(context, scene, listener), delay);
    }

    public String getLastScene() {
        return lastScene;
    }

    public IAdListener getLastListener() {
        return lastListener;
    }
}
