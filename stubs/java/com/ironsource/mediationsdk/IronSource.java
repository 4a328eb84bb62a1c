// Stand-in for the ironSource SDK's IronSource entry point: no ads exist here; every load gives an
// empty ad at once, every show opens and closes it, and each callback is posted to the main looper.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.ironsource.mediationsdk.sdk.LevelPlayInterstitialListener;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

public class IronSource {
    public enum AD_UNIT { OFFERWALL, INTERSTITIAL, REWARDED_VIDEO, BANNER }

    private static InterstitialListener interstitialListener;
    private static LevelPlayInterstitialListener levelPlayInterstitialListener;
    private static RewardedVideoListener rewardedVideoListener;
    private static boolean interstitialReady;
    private static boolean rewardedVideoReady;

    private static void post(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }

    /**
     * Does nothing in this stub, whereas the real SDK's init sets up the given ad units for the
     * app key.
     */
    public static void init(Activity activity, String appKey, AD_UNIT... adUnits) {
    }

    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }

    public static void setInterstitialListener(InterstitialListener listener) {
        interstitialListener = listener;
    }

    public static void setLevelPlayInterstitialListener(LevelPlayInterstitialListener listener) {
        levelPlayInterstitialListener = listener;
    }

    public static void setRewardedVideoListener(RewardedVideoListener listener) {
        rewardedVideoListener = listener;
    }

    /**
     * Marks the interstitial ready at once and never fails, unlike the real SDK, which reports
     * ready or a load failure only after fetching an ad; so isInterstitialReady is already true
     * before the ready callback runs.
     */
    public static void loadInterstitial() {
        interstitialReady = true;
        post(() -> {
            if (interstitialListener != null) interstitialListener.onInterstitialAdReady();
            if (levelPlayInterstitialListener != null) levelPlayInterstitialListener.onAdReady(new AdInfo());
        });
    }

    public static boolean isInterstitialReady() {
        return interstitialReady;
    }

    public static void showInterstitial() {
        boolean ready = interstitialReady;
        interstitialReady = false;
        post(() -> {
            InterstitialListener listener = interstitialListener;
            LevelPlayInterstitialListener levelPlay = levelPlayInterstitialListener;
            if (!ready) {
                IronSourceError error = new IronSourceError(509, "No ads to show");
                if (listener != null) listener.onInterstitialAdShowFailed(error);
                if (levelPlay != null) levelPlay.onAdShowFailed(error, new AdInfo());
                return;
            }
            if (listener != null) {
                listener.onInterstitialAdOpened();
                listener.onInterstitialAdShowSucceeded();
                listener.onInterstitialAdClosed();
            }
            if (levelPlay != null) {
                levelPlay.onAdOpened(new AdInfo());
                levelPlay.onAdShowSucceeded(new AdInfo());
                levelPlay.onAdClosed(new AdInfo());
            }
        });
    }

    public static void showInterstitial(String placementName) {
        showInterstitial();
    }

    public static void loadRewardedVideo() {
        rewardedVideoReady = true;
        post(() -> {
            if (rewardedVideoListener != null) rewardedVideoListener.onRewardedVideoAvailabilityChanged(true);
        });
    }

    public static void showRewardedVideo() {
        boolean ready = rewardedVideoReady;
        rewardedVideoReady = false;
        post(() -> {
            RewardedVideoListener listener = rewardedVideoListener;
            if (listener == null) return;
            if (!ready) {
                listener.onRewardedVideoAdShowFailed(new IronSourceError(509, "No ads to show"));
                return;
            }
            listener.onRewardedVideoAdOpened();
            listener.onRewardedVideoAdRewarded(new Placement());
            listener.onRewardedVideoAdClosed();
        });
    }

    public static IronSourceBannerLayout createBanner(Activity activity, ISBannerSize size) {
        return new IronSourceBannerLayout(activity);
    }

    public static void loadBanner(IronSourceBannerLayout banner) {
        post(() -> {
            if (banner.getBannerListener() != null) banner.getBannerListener().onBannerAdLoaded();
        });
    }

    public static void destroyBanner(IronSourceBannerLayout banner) {
        banner.removeAllViews();
    }
}
