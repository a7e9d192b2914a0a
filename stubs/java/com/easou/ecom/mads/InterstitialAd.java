// Stand-in for the Easou ad SDK's interstitial sizes.
package com.easou.ecom.mads;

public class InterstitialAd {
	public enum AdSize {
		SIZE_300x250
	}
}
