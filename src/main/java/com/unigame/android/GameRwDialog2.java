/*
 * A dialog on the activity that shows a message and closes itself after the given seconds.
 */
package com.unigame.android;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;

public class GameRwDialog2 {

    public static void show(Activity activity, String message, int seconds, boolean cancelable) {
        AlertDialog dialog = new AlertDialog.Builder(activity).setMessage(message).setCancelable(cancelable).show();
        new Handler(Looper.getMainLooper()).postDelayed(dialog::dismiss, seconds * 1000L);
    }
}
