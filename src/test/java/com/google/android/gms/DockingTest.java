/*
 * Checks under Robolectric how Docking's entry points drive the ad SDK singleton and what reaches
 * the game, the toasts and the dialogs. Each test first starts a MainActivity, which registers
 * itself as the SDK's context, then clears the SDK's last request and the log. Ad requests go
 * through request, which runs an entry point, drains due main-looper work and returns the listener
 * the SDK last received, whose events the test then fires as the ad viewer would. Game messages
 * are read back from the UnityPlayer log tag, and timers move only when idle advances the clock.
 */
package com.google.android.gms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Looper;

import com.uniadsdk.bx.IAdListener;
import com.uniadsdk.plugin.YDUniAdSDK;
import com.unigame.android.MainActivity;
import com.unigame.android.MainApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class DockingTest {

    /** The stand-in decoder gives one '*' per value: the reward scene has 13, the menu scenes 11, GameOver 9. */
    private static final String REWARD_SCENE = "*".repeat(13);
    /**
     * These match the exact lines that UnityPlayer logs, and the empty message argument leaves the
     * trailing space.
     */
    private static final String SUCCESS = "UnitySendMessage JavaUnity RewardCallBackSeccess ";
    private static final String FAIL = "UnitySendMessage JavaUnity RewardCallBackFail ";

    /**
     * One shared singleton, so its context, last scene and last listener would carry over between
     * tests if start did not reset the last two.
     */
    private final YDUniAdSDK sdk = YDUniAdSDK.getInstance();
    private MainActivity activity;

    @Before
    public void start() {
        // setup runs create through resume, so MainActivity.onCreate has already handed this
        // activity to the SDK.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Drops any scene and listener left by an earlier test, so getLastScene is null until a
        // test requests an ad.
        sdk.showAdByScene(null, null, null);
        ShadowLog.clear();
    }

    @After
    public void clearBlacklist() {
        // Boolean.getBoolean reads this property, so clearing it makes isBlackListUser false again
        // for the next test.
        System.clearProperty(YDUniAdSDK.BLACKLIST_PROPERTY);
    }

    private static void idle(long millis) {
        // Runs main-looper tasks due within millis while moving the clock forward; idle(0) runs
        // only what is already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private IAdListener request(Runnable entryPoint) {
        entryPoint.run();
        // Drains any work the entry point posted to the main looper before the listener is read.
        idle(0);
        return sdk.getLastListener();
    }

    private static List<String> gameMessages() {
        return ShadowLog.getLogsForTag("UnityPlayer").stream().map(log -> log.msg).collect(Collectors.toList());
    }

    /**
     * Expects the latest dialog to show message with the given cancelability and to close exactly
     * millis later: at millis - 1 it still shows, and one more millisecond closes it, counted from
     * when the clock last moved.
     */
    private static void assertDialogClosesAfter(long millis, String message, boolean cancelable) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(message, shadowOf((AlertDialog) dialog).getMessage().toString());
        assertEquals(cancelable, shadowOf(dialog).isCancelable());
        idle(millis - 1);
        assertTrue(dialog.isShowing());
        idle(1);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void startStoresActivityAndShieldsOnlyBlacklistedUsers() {
        // Confirms that MainApplication was built, so its Docking hooks ran before the activity.
        assertTrue(RuntimeEnvironment.getApplication() instanceof MainApplication);
        assertSame(activity, sdk.getContext());
        assertTrue(gameMessages().isEmpty());
        System.setProperty(YDUniAdSDK.BLACKLIST_PROPERTY, "true");
        // A second start with the property set is expected to send exactly one onShield message.
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(List.of("UnitySendMessage JavaUnity onShield "), gameMessages());
    }

    @Test
    public void rewardThenCloseReportsSuccess() {
        IAdListener ad = request(Docking::ShowRewardVideo);
        assertEquals(REWARD_SCENE, sdk.getLastScene());
        ad.onReward("coin", 1);
        // The success message is expected only once, with the reward given before the close.
        ad.onClosed();
        assertEquals(List.of(SUCCESS), gameMessages());
    }

    @Test
    public void otherScenesReachTheSdkAndCloseWithoutCallback() {
        request(Docking::ShowMenuUI2);
        assertEquals("*".repeat(11), sdk.getLastScene());
        request(Docking::GameOver);
        assertEquals("*".repeat(9), sdk.getLastScene());
        // Even after close and five more seconds, menu and game-over ads are expected to send
        // nothing and open no dialog.
        request(Docking::ShowMenuUI).onClosed();
        assertEquals("*".repeat(11), sdk.getLastScene());
        idle(5000);
        assertTrue(gameMessages().isEmpty());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void delayedAdReachesTheSdkAfterTheDelay() {
        // At 1999 ms nothing has reached the SDK; at 2000 ms the scene has.
        Docking.delayShowAdByScene("later", 2000);
        idle(1999);
        assertNull(sdk.getLastScene());
        idle(1);
        assertEquals("later", sdk.getLastScene());
    }

    @Test
    public void toastsShowOnTheActivityAndBlackToastsOnlyToBlacklistedUsers() {
        Docking.showBlackToast("black");
        idle(0);
        // Not blacklisted here, so the black toast is expected to stay hidden.
        assertEquals(0, ShadowToast.shownToastCount());
        Docking.showToast("hello");
        idle(0);
        assertEquals("hello", ShadowToast.getTextOfLatestToast());
        System.setProperty(YDUniAdSDK.BLACKLIST_PROPERTY, "true");
        Docking.showBlackToast("black");
        idle(0);
        assertEquals("black", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rewardDialogIsNotCancelableAndClosesAfterTenSeconds() {
        Docking.goRwDialog();
        // Twenty-four stars stand for a hidden string of 24 values, shown for 10000 ms and not
        // cancelable.
        assertDialogClosesAfter(10000, "*".repeat(24), false);
    }

    @Test
    public void queriesFollowTheSdkAndTheClock() {
        assertFalse(Docking.isBlackListUser());
        System.setProperty(YDUniAdSDK.BLACKLIST_PROPERTY, "true");
        assertTrue(Docking.isBlackListUser());
        assertTrue(Docking.isTimeReady());
    }

    @Test
    public void closeWithoutRewardReportsFailAndShowsTheDialog() {
        IAdListener menuAd = request(Docking::ShowMenuUI);
        menuAd.onReward("coin", 1);
        menuAd.onClosed();
        // The menu ad's reward-then-close gives the first SUCCESS, and the reward ad closed
        // without a reward gives the FAIL after it.
        request(Docking::ShowRewardVideo).onClosed();
        assertEquals(List.of(SUCCESS, FAIL), gameMessages());
        assertDialogClosesAfter(3000, "*".repeat(6), true);
    }

    @Test
    public void failureWithoutShowReportsFailAfter800Ms() {
        IAdListener ad = request(Docking::ShowRewardVideo);
        // The failure is held for 800 ms: nothing at 799 ms, then one FAIL at 800 ms.
        ad.onFailed(-1, "no fill");
        idle(799);
        assertTrue(gameMessages().isEmpty());
        idle(1);
        assertEquals(List.of(FAIL), gameMessages());
        assertEquals(REWARD_SCENE, ShadowToast.getTextOfLatestToast());
        // Any 13-value hidden string yields these 13 stars, so this checks length, not which text.
        assertDialogClosesAfter(3000, REWARD_SCENE, true);
    }

    @Test
    public void failureWithoutContextToastsTwiceAndShowsNoDialog() {
        IAdListener ad = request(Docking::ShowRewardVideo);
        // Removing the SDK's context after the request makes the failure path run without one; the
        // reset counts only toasts from here on.
        sdk.init(null);
        ShadowToast.reset();
        ad.onFailed(-1, "no fill");
        idle(800);
        assertEquals(List.of(FAIL), gameMessages());
        assertEquals(2, ShadowToast.shownToastCount());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void showWithin800MsCancelsTheFailure() {
        IAdListener ad = request(Docking::ShowRewardVideo);
        ad.onFailed(-1, "no fill");
        idle(799);
        // onShow inside the 800 ms window is expected to cancel the pending failure.
        ad.onShow();
        idle(5000);
        assertTrue(gameMessages().isEmpty());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void blacklistedRewardRequestShowsNonCancelableDialogBeforeTheAd() {
        System.setProperty(YDUniAdSDK.BLACKLIST_PROPERTY, "true");
        request(Docking::ShowRewardVideo);
        assertEquals(REWARD_SCENE, sdk.getLastScene());
        // The blacklisted request still reaches the SDK, alongside a 12-value dialog that cannot
        // be cancelled.
        assertDialogClosesAfter(3000, "*".repeat(12), false);
    }
}
