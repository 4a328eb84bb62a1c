// Stand-in for Google Mobile Ads' native ad: the type only, as no native ad is ever delivered here.
package com.google.android.gms.ads.nativead;

public abstract class NativeAd {
    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
