/*
 * Builds a fresh InterstitialAd for each request and remembers it in the static latest field. It
 * shows the ad from its own onAdLoaded callback, so the ad appears as soon as loading finishes
 * without any further call.
 */
package com.torvevex;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Loads the interstitial ad shown at start and shows it as soon as it has loaded.
 */
public class GoogleAds {

    private static InterstitialAd latest;

    public static void getInterstitial(Context context) {
        getInterstitial(context, new AdRequest.Builder().build());
    }

    /** Loads with this request in place of an earlier ad that has not shown yet. */
    public static void getInterstitial(Context context, AdRequest adRequest) {
        // Swapping in an empty listener means an older ad that finishes loading later is never
        // shown, so only the newest request can display.
        if (latest != null) {
            latest.setAdListener(new AdListener() {});
        }
        final InterstitialAd interstitialAd = new InterstitialAd(context);
        latest = interstitialAd;
        interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                interstitialAd.show();
            }
        });
        interstitialAd.loadAd(adRequest);
    }
}
