/*
 * A dialog that shows a message and closes itself after 3 seconds; cancelable unless told not to be.
 * Without a message it shows the one that delayFailRunnable toasts when there is no context.
 */
package com.google.android.gms;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.common.decrypt_string;

public class SafeCount3Dialog extends AlertDialog {

    public SafeCount3Dialog(Context context) {
        this(context, decrypt_string.decrypt(new int[]{64070, 41744, 43255, 31217, 43408, 42308, 42110, 1354, 29105, 32843, 44616, 43979, 29075}));
    }

    public SafeCount3Dialog(Context context, String message) {
        this(context, message, true);
    }

    public SafeCount3Dialog(Context context, String message, boolean cancelable) {
        super(context);
        setMessage(message);
        setCancelable(cancelable);
    }

    @Override
    public void show() {
        super.show();
        new Handler(Looper.getMainLooper()).postDelayed(this::dismiss, 3000);
    }
}
