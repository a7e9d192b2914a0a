// Stand-in for the Easou ad SDK's interstitial: loading always succeeds, and the ad is a plain
// dialog whose dismissal is reported to the listener.
package com.easou.ecom.mads;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class InterstitialAdSwitch {
	private InterstitialAdSwitchListener listener;

	public InterstitialAdSwitch(Context context, InterstitialAd.AdSize size, String publisherId) {
	}

	public void setInterstitialAdSwitchListener(InterstitialAdSwitchListener listener) {
		this.listener = listener;
	}

	public void loadAd() {
		listener.onReceiveAd();
	}

	public void showAd(Activity activity) {
		new AlertDialog.Builder(activity).setMessage("AD").setPositiveButton("X", null)
				.setOnDismissListener(new DialogInterface.OnDismissListener() {
					public void onDismiss(DialogInterface dialog) {
						listener.onAdDismiss();
					}
				}).show();
	}
}
