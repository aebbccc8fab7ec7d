// Stand-in for the Google Mobile Ads SDK (not served here): no ad ever loads, so no callback is ever made.
package com.google.android.gms.ads;

/**
 * Only onAdClosed here; the SDK's AdListener also has onAdLoaded and other callbacks.
 */
public abstract class AdListener {
    public void onAdClosed() {
    }
}
