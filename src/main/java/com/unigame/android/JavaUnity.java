/*
 * Tells the game the outcome of a reward ad, through the engine's message to the game object.
 */
package com.unigame.android;

import com.unity3d.player.UnityPlayer;

public class JavaUnity {

    /** The game object that receives the messages from the Java side. */
    static final String GAME_OBJECT = "JavaUnity";

    public static void RewardCallBackSeccess() {
        UnityPlayer.UnitySendMessage(GAME_OBJECT, "RewardCallBackSeccess", "");
    }

    public static void RewardCallBackFail() {
        UnityPlayer.UnitySendMessage(GAME_OBJECT, "RewardCallBackFail", "");
    }
}
