// Stand-in for the ironSource SDK's banner sizes: only the size the app asks for.
package com.ironsource.mediationsdk;

public class ISBannerSize {
    public static final ISBannerSize SMART = new ISBannerSize();

    private ISBannerSize() {
    }
}
