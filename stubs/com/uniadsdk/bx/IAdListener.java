/* Stand-in for the ad SDK's listener: the events that AdManager handles. */
package com.uniadsdk.bx;

public interface IAdListener {

    void onLoaded();

    void onLoaded(LoadAdData loadAdData);

    void onNativeAdLoaded(NativeAdData nativeAdData);

    void onShow();

    void onFailed(int code, String message);

    void onClosed();

    void onClicked();

    void onReward(String name, int amount);

    void onNativeReward(String name, int amount);

    void onAdStyleReward();

    void onSkip();
}
