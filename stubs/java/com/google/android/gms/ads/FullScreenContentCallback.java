// Stand-in for Google Mobile Ads: full-screen ad callbacks, never called since no ad loads.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void onAdDismissedFullScreenContent() {
    }
}
