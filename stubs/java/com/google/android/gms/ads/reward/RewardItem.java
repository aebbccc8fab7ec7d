// Stand-in for the Google Mobile Ads SDK (not served here): the reward of a rewarded video, never handed out.
package com.google.android.gms.ads.reward;

/**
 * Lacks the SDK's getType and getAmount.
 */
public interface RewardItem {
}
