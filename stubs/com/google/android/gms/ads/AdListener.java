/*
 * Stand-in for the ad service's AdListener: the served play-services-ads lacks the video classes
 * the app calls. No ad is ever served, so neither callback is made.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLoaded() {
    }
}
