/*
 * The launcher Activity: gives itself to the ad SDK as its context and hands its start to Docking.
 */
package com.unigame.android;

import android.app.Activity;
import android.os.Bundle;

import com.google.android.gms.Docking;
import com.uniadsdk.plugin.YDUniAdSDK;

public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        YDUniAdSDK.getInstance().init(this);
        Docking.fromActivityOnCreate(this);
    }
}
