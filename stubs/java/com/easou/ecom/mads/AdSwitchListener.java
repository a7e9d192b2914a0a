// Stand-in for the Easou ad SDK's banner listener.
package com.easou.ecom.mads;

public interface AdSwitchListener {
	void onReceiveAd();

	void onFailedToReceiveAd();

	void onClick();

	void onShowAd();
}
