/*
 * Routes ad requests, keyed by a scene string, to YDUniAdSDK on the main thread and turns the
 * SDK's listener events into game callbacks on JavaUnity. For one scene, picked by comparing
 * against a decrypted string, a failed load schedules delayFailRunnable 800 ms later and a shown
 * ad cancels it. Closing the ad reports success or failure from the isReward flag, which the
 * reward callbacks set. The singleton holds isReward and the runnable, so every request shares one
 * reward state. delayShowAdByScene forwards without reacting to any event, and doLoginReport
 * builds a three-entry map from its arguments.
 */
package com.google.android.gms;

import android.os.Handler;
import android.os.Looper;

import com.common.decrypt_string;
import com.uniadsdk.bx.IAdListener;
import com.uniadsdk.bx.LoadAdData;
import com.uniadsdk.bx.NativeAdData;
import com.uniadsdk.plugin.YDUniAdSDK;
import com.unigame.android.JavaUnity;
import com.ydtx.rhsdk.YDSDK;

import java.util.HashMap;
import java.util.Map;

/**
 * 广告工具类
 */
public class AdManager {

    private static final String TAG = "AdManager";
    /**
     * Volatile so that, with the double-checked locking in getInstance, a thread that reads a
     * non-null value also sees a fully built object.
     */
    private static volatile AdManager instance;
    /**
     * Bound to the main looper, so the posts and removals of delayFailRunnable all happen on one
     * queue and removeCallbacks can cancel an earlier post.
     */
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());
    /**
     * Set to true by onReward or onAdStyleReward and read in onClosed; because the instance is
     * shared, a reward from any scene's listener sets it.
     */
    private boolean isReward = false;
    /**
     * Runs only if no onShow cancels it within 800 ms of a failure. It clears the reward flag,
     * shows a toast, reports failure to the game, then opens SafeCount3Dialog when a context
     * exists or shows a second toast when it does not.
     */
    private Runnable delayFailRunnable = new Runnable() {
        @Override
        public void run() {
            isReward = false;
            Docking.showToast(decrypt_string.decrypt(new int[]{40489, 51071, 52376, 7582, 52735, 50968, 4876, 24869, 5598, 58404, 51751, 53156, 5628}));
            JavaUnity.RewardCallBackFail();
            if (YDUniAdSDK.getInstance().getContext() != null) {
                new SafeCount3Dialog(YDUniAdSDK.getInstance().getContext()).show();
            } else {
                Docking.showToast(decrypt_string.decrypt(new int[]{64070, 41744, 43255, 31217, 43408, 42308, 42110, 1354, 29105, 32843, 44616, 43979, 29075}));
            }
        }
    };

    public static AdManager getInstance() {
        if (instance == null) {
            synchronized (AdManager.class) {
                if (instance == null) {
                    instance = new AdManager();
                }
            }
        }
        return instance;
    }

    /**
     * The first scene check and its toast run on the caller's thread; everything else is posted
     * through runOnMainThread.
     */
    public void showAdByScene(String scene) {
        if(decrypt_string.decrypt(new int[]{40367, 236, 227, 238, 230, 226, 240, 253, 234, 248, 238, 253, 235})
                .equals(scene)){

            Docking.showToast(decrypt_string.decrypt(new int[]{16455, 6417, 4854, 7736, 5133, 4916, 7233, 8007, 6540, 105, 105, 105}));
        }
        YDSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // Blacklisted users in the matching scene get a dialog first, but the ad request
                // below still runs for every user.
                if (YDUniAdSDK.getInstance().isBlackListUser()) {
                    if (decrypt_string.decrypt(new int[]{54351, 12, 3, 14, 6, 2, 16, 29, 10, 24, 14, 29, 11}).equals(scene) && YDUniAdSDK.getInstance().getContext() != null) {
                        new SafeCount3Dialog(YDUniAdSDK.getInstance().getContext(), decrypt_string.decrypt(new int[]{3162, 21772, 24299, 21029, 22544, 24361, 20572, 21338, 21905, 116, 116, 116}), false).show();
                    }
                }
                YDUniAdSDK.getInstance().showAdByScene(YDUniAdSDK.getInstance().getContext(), scene, new IAdListener() {
                    @Override
                    public void onLoaded() {

                    }

                    @Override
                    public void onLoaded(LoadAdData loadAdData) {

                    }

                    @Override
                    public void onNativeAdLoaded(NativeAdData nativeAdData) {
                     }

                    @Override
                    public void onShow() {
                        // Cancelling here keeps a failure that is followed by a show from being
                        // reported. Example: onFailed at t=0 schedules the runnable for t=800;
                        // onShow at t=300 removes it, so RewardCallBackFail is not called.
                        if (scene.equals(decrypt_string.decrypt(new int[]{26815, 252, 243, 254, 246, 242, 224, 237, 250, 232, 254, 237, 251}))) {
                            MAIN_HANDLER.removeCallbacks(delayFailRunnable);
                        }

                    }

                    @Override
                    public void onFailed(int code, String message) {
                        if (scene.equals(decrypt_string.decrypt(new int[]{46608, 83, 92, 81, 89, 93, 79, 66, 85, 71, 81, 66, 84}))) {
                            // Removing before posting leaves at most one pending run, so repeated
                            // failures restart the 800 ms wait from the latest one.
                            MAIN_HANDLER.removeCallbacks(delayFailRunnable);
                            MAIN_HANDLER.postDelayed(delayFailRunnable, 800);
                        }
                    }

                    @Override
                    public void onClosed() {
                        // A reward reports success whatever the scene; without one, only the
                        // matching scene reports failure and shows the dialog.
                        if (isReward) {
                            JavaUnity.RewardCallBackSeccess();
                            isReward = false;
                        } else {
                            if (scene.equals(decrypt_string.decrypt(new int[]{4436, 23, 24, 21, 29, 25, 11, 6, 17, 3, 21, 6, 16}))) {
                                JavaUnity.RewardCallBackFail();
                                if (YDUniAdSDK.getInstance().getContext() != null) {
                                    new SafeCount3Dialog(YDUniAdSDK.getInstance().getContext(), decrypt_string.decrypt(new int[]{53053, 37186, 39799, 43031, 43920, 38065})).show();
                                }
                            }
                        }
                        // A reported reward has cleared the flag above whatever the scene, so it
                        // does not carry over into the next onClosed; this scene clears it again.
                        if (scene.equals(decrypt_string.decrypt(new int[]{4436, 23, 24, 21, 29, 25, 11, 6, 17, 3, 21, 6, 16}))) {
                            isReward = false;
                        }
                    }

                    @Override
                    public void onClicked() {

                    }

                    @Override
                    public void onReward(String name, int amount) {
                        // Both reward callbacks only set the flag; their arguments are ignored.
                        isReward = true;
                    }

                    @Override
                    public void onNativeReward(String name, int amount) {

                    }

                    @Override
                    public void onAdStyleReward() {
                        isReward = true;
                    }

                    @Override
                    public void onSkip() {

                    }
                });
            }
        });
    }

    /**
     * Uses a listener that does nothing on any event, so no reward, failure or dialog handling
     * happens on this path and the game gets no callback.
     */
    public void delayShowAdByScene(String scene, long delay) {
        YDUniAdSDK.getInstance().delayShowAdByScene(YDUniAdSDK.getInstance().getContext(), scene, delay, new IAdListener() {
            @Override
            public void onLoaded() {

            }

            @Override
            public void onLoaded(LoadAdData loadAdData) {

            }

            @Override
            public void onNativeAdLoaded(NativeAdData nativeAdData) {

            }

            @Override
            public void onShow() {

            }

            @Override
            public void onFailed(int code, String message) {

            }

            @Override
            public void onClosed() {

            }

            @Override
            public void onClicked() {

            }

            @Override
            public void onReward(String name, int amount) {

            }

            @Override
            public void onNativeReward(String name, int amount) {

            }

            @Override
            public void onAdStyleReward() {

            }

            @Override
            public void onSkip() {

            }
        });
    }

    public void doLoginReport(String openid, int sex, String nickname) {
        Map<String, Object> data = new HashMap<>();
        data.put(decrypt_string.decrypt(new int[]{24326, 99, 112, 99, 104, 114, 72, 103, 107, 99}), openid);
        // The int sex is stored as a boxed Integer, while the other two values are strings.
        data.put(decrypt_string.decrypt(new int[]{29065, 251, 236, 250, 252, 229, 253, 202, 230, 237, 236}), sex);
        data.put(decrypt_string.decrypt(new int[]{36308, 166, 177, 167, 161, 184, 160, 153, 167, 179}), nickname);
    }
}
