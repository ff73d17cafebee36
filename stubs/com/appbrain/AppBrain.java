// Stand-in for the AppBrain ad SDK: no registry serves it. It reaches no network and never shows
// an interstitial.
package com.appbrain;

import android.content.Context;

public class AppBrain
{
    private static final AppBrain ADS = new AppBrain();

    public static void init(Context context)
    {
    }

    public static AppBrain getAds()
    {
	return ADS;
    }

    // Answers whether an interstitial was shown.
    public boolean maybeShowInterstitial(Context context)
    {
	return false;
    }
}
