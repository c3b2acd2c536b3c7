/*
 * Tells the game that the current user is shielded.
 */
package com.unigame.android;

import com.unity3d.player.UnityPlayer;

public class Helper {

    public static void onShield() {
        UnityPlayer.UnitySendMessage(JavaUnity.GAME_OBJECT, "onShield", "");
    }
}
