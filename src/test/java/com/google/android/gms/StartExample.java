/*
 * The start example: Robolectric builds and starts the launcher Activity as the host would; then,
 * playing the game's scripts and the ad's viewer, it runs the steps of -Dsteps (comma-separated,
 * "name" or "name:argument") and prints after each what came back. Run it by name, as the README says.
 */
package com.google.android.gms;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Looper;

import com.uniadsdk.bx.IAdListener;
import com.uniadsdk.plugin.YDUniAdSDK;
import com.unigame.android.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * Drives Docking like a script of steps, printing after each one the value it returned, the SDK's
 * last scene, the latest toast and the state of the latest dialog. Ad events fire on whichever
 * listener the SDK held when the step began. After each step the main looper runs what is due, so
 * posted work shows in the printout, while delayed work runs only when a wait step moves the
 * clock.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

    /**
     * Covers a rewarded close, an unrewarded one, a failure left to its 800 ms timer, a failure
     * cancelled by show after 300 ms, the ten-second reward dialog, a toast and the time check.
     */
    private static final String DEFAULT_STEPS = "ShowRewardVideo,reward,closed,ShowRewardVideo,closed,wait:3000,"
            + "ShowRewardVideo,failed,wait:800,ShowRewardVideo,failed,wait:300,show,wait:1000,"
            + "goRwDialog,wait:10000,showToast:hello,isTimeReady";

    @Test
    public void run() {
        // Prints every log line, including each game message that UnityPlayer logs, to standard
        // output.
        ShadowLog.stream = System.out;
        Robolectric.buildActivity(MainActivity.class).setup();
        // No comma can appear inside an argument; an empty steps property gives one empty step,
        // which throws as unknown.
        for (String step : System.getProperty("steps", DEFAULT_STEPS).split(",")) {
            // Limit 2 keeps later colons in the argument: "showToast:a:b" gives name showToast and
            // argument "a:b".
            String[] parts = step.trim().split(":", 2);
            String argument = parts.length > 1 ? parts[1] : "";
            System.out.println("> " + step);
            System.out.println("  returned " + run(parts[0], argument));
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("  scene handed to the SDK: " + YDUniAdSDK.getInstance().getLastScene()
                    + "; latest toast: " + ShadowToast.getTextOfLatestToast());
            // This can be a dialog that has already closed, which is why its showing or closed
            // state is printed.
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null) {
                // The cast assumes an AlertDialog and throws ClassCastException for any other
                // kind.
                System.out.println("  latest dialog: " + shadowOf((AlertDialog) dialog).getMessage()
                        + ", cancelable " + shadowOf(dialog).isCancelable() + ", " + (dialog.isShowing() ? "showing" : "closed"));
            }
        }
    }

    private static Object run(String name, String argument) {
        // Read before the step runs, so event steps act on the previous request's listener; before
        // any request it is null and show, reward, failed or closed throw NullPointerException.
        IAdListener ad = YDUniAdSDK.getInstance().getLastListener();
        switch (name) {
            case "ShowRewardVideo": Docking.ShowRewardVideo(); return null;
            case "ShowMenuUI": Docking.ShowMenuUI(); return null;
            case "ShowMenuUI2": Docking.ShowMenuUI2(); return null;
            case "GameOver": Docking.GameOver(); return null;
            case "delayShowAdByScene": Docking.delayShowAdByScene(argument, 1000); return null;
            case "showToast": return Docking.showToast(argument);
            case "showBlackToast": return Docking.showBlackToast(argument);
            case "goRwDialog": Docking.goRwDialog(); return null;
            case "isBlackListUser": return Docking.isBlackListUser();
            case "isTimeReady": return Docking.isTimeReady();
            // parseInt throws NumberFormatException when the argument is empty or not a number, as
            // parseLong does for wait.
            case "callBackFromGameRv": Docking.callBackFromGameRv(Integer.parseInt(argument)); return null;
            case "show": ad.onShow(); return null;
            case "reward": ad.onReward("reward", 1); return null;
            case "failed": ad.onFailed(-1, "no fill"); return null;
            case "closed": ad.onClosed(); return null;
            case "wait": shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Long.parseLong(argument))); return null;
            default: throw new IllegalArgumentException("unknown step " + name);
        }
    }
}
