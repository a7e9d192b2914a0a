/*
 * Shows a banner ad pinned to the bottom of a full-screen overlay, and an interstitial ad. All
 * view and SDK work happens inside adHandler, so callers only post message codes. Create queues
 * code 0 to build the hidden banner container and code 3 to build and preload the interstitial.
 * and_showAd, and_hideAd and and_ShowInterstitialAd later post codes 1, 2 and 4. The interstitial
 * object is set only by code 3, so Create must run before and_ShowInterstitialAd.
 */
package com.fentavik;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import cn.fentavik.ayc2.Girls2;

import com.easou.ecom.mads.AdSwitchLayout;
import com.easou.ecom.mads.AdSwitchListener;
import com.easou.ecom.mads.InterstitialAd;
import com.easou.ecom.mads.InterstitialAdSwitch;
import com.easou.ecom.mads.InterstitialAdSwitchListener;
import com.easou.ecom.mads.SDKInitial;

/**
 * Banner与全屏广告
 * 
 */
public class Fad implements Girls2.LifeCycle {
	InterstitialAdSwitch ad;
	// 广告载体
	public static RelativeLayout mRelativeLayout;
	public static final String PUBLISHER_ID = "YOUR_PUBLISHER_ID";
	RelativeLayout.LayoutParams adLayoutParams;
	RelativeLayout.LayoutParams mLayoutParams;

	/**
	 * 创建Banner广告并初始化全屏广告
	 * 
	 */
	@Override
	public void Create() {
		// Both messages go to adHandler and are handled in order, so the banner container exists
		// before the interstitial is set up. Nothing shows yet, because code 0 leaves the
		// container GONE.
		adHandler.sendEmptyMessage(0);
		adHandler.sendEmptyMessage(3);
	}

	@Override
	public void Start() {

	}

	@Override
	public void Resume() {

	}

	@Override
	public void Pause() {

	}

	@Override
	public void Restart() {

	}

	@Override
	public void Stop() {

	}

	@Override
	public void Destory() {
	}

	@Override
	public void ActivityResult(int requestCode, int resultCode, Intent data) {

	}

	/*
	 * 方法：easou_banner广告显示方法 参数：无 说明：广告未创建时通过adHandler.sendEmptyMessage(0)创建广告，已创建时显示广告
	 * 
	 * 调用方法：Base.ad.and_showAd();显示广告;Base.ad.and_hideAd();隐藏广告 无需创建类
	 */
	public void and_showAd() {
		// The banner is only handled when Base.config_ad holds a non-empty value.
		if (Base.config_ad != null && Base.config_ad != "" && !Base.config_ad.equals("")) {
			// A null container means code 0 has not run. That code builds the container but keeps
			// it hidden, so on this path the call shows nothing and a second call is needed to
			// post code 1.
			if (mRelativeLayout == null) {
				// 用于创建广告类并初始化
				adHandler.sendEmptyMessage(0);
			} else {
				adHandler.sendEmptyMessage(1);
			}
		}
	}

	/*
	 * 方法：easou_banner广告隐藏方法 参数：无 说明：通过全局Handler隐藏广告
	 * 调用方法：Base.ad.and_showAd();显示广告;Base.ad.and_hideAd();隐藏广告
	 */
	public void and_hideAd() {
		// Hiding is skipped until the container exists, because code 2 calls setVisibility on it.
		if (mRelativeLayout != null) {
			adHandler.sendEmptyMessage(2);
		}
	}

	/*
	 * 方法：easou_Interstitial全屏广告加载并弹出方法 参数：无 说明：通过全局Handler加载并显示全屏广告
	 * 调用方法：Base.ad.and_ShowInterstitialAd();显示并弹出全屏广告
	 */
	public void and_ShowInterstitialAd() {
		// The interstitial is only requested when Base.config_fullscreen holds a non-empty value.
		if (Base.config_fullscreen != null && Base.config_fullscreen != "" && !Base.config_fullscreen.equals("")) {
			adHandler.sendEmptyMessage(4);
		}
	}

	/**
	 * This banner listener only logs each event; it does not change visibility or retry.
	 */
	final AdSwitchListener as = new AdSwitchListener() {

		@Override
		public void onReceiveAd() {

			Log.e("easou_banner", "banner onReceiveAd");
		}

		@Override
		public void onFailedToReceiveAd() {
			Log.e("easou_banner", "banner onFailedToReceiveAd");
		}

		@Override
		public void onClick() {

			Log.e("easou_banner", "banner onClick");
		}

		@Override
		public void onShowAd() {

			Log.e("easou_banner", "banner onShowAd");
		}

	};
	/*
	 * 全局Handler： case 0：初始化Banner广告，广告载体存于mRelativeLayout case 1：实现广告显示功能 case 2：实现广告隐藏功能 case 3：对全屏广告进行初始化 case 4：广告载入于全屏显示功能
	 */
	Handler adHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// A Handler built without a Looper binds to the looper of the thread that constructs
			// Fad, so every case runs on that thread. View changes require that to be the UI
			// thread.
			switch (msg.what) {
			case 0:
				// Code 0 initializes the SDK and builds an overlay that fills the activity. It
				// then adds the banner layout, aligned to the overlay's bottom with wrap-content
				// height.
				SDKInitial.initialize(Base.mActivity);
				// 首次调用创建广告属性
				mRelativeLayout = new RelativeLayout(Base.mActivity);
				adLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
				mLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				AdSwitchLayout adSwitchLayout = new AdSwitchLayout(Base.mActivity, AdSwitchLayout.AdType.BANNER, PUBLISHER_ID);
				adSwitchLayout.setAdSwitchListener(as);
				// addContentView puts the overlay on top of the existing content instead of
				// replacing it.
				Base.mActivity.addContentView(mRelativeLayout, adLayoutParams);
				mLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
				mRelativeLayout.addView(adSwitchLayout, mLayoutParams);
				adSwitchLayout.setVisibility(View.VISIBLE);
				// The container starts GONE, and only code 1 makes it visible.
				mRelativeLayout.setVisibility(View.GONE);
				break;
			case 1:
				mRelativeLayout.setVisibility(View.VISIBLE);
				break;
			case 2:
				mRelativeLayout.setVisibility(View.GONE);
				break;
			case 3:
				// ad is assigned only here, so code 4 depends on code 3 having been handled first.
				ad = new InterstitialAdSwitch(Base.mActivity, InterstitialAd.AdSize.SIZE_300x250, PUBLISHER_ID);
				ad.setInterstitialAdSwitchListener(new InterstitialAdSwitchListener() {
					@Override
					public void onReceiveAd() {
						Log.e("easou_Interstitial", "banner onReceiveAd");
					}

					@Override
					public void onFailedToReceiveAd() {
						Log.e("easou_Interstitial", "banner onFailedToReceiveAd");

					}

					@Override
					public void onClick() {
						Log.e("easou_Interstitial", "banner onClick");
					}

					@Override
					public void onAdDismiss() {
						Log.e("easou_Interstitial", "banner onAdDismiss");
						// Reloading after each dismissal prepares the next interstitial for a
						// later code 4.
						ad.loadAd();
					}
				});
				ad.loadAd();
				break;
			case 4:
				// Code 4 starts another load before calling showAd on Base.mActivity.
				ad.loadAd();
				ad.showAd(Base.mActivity);
				break;
			}
		}
	};

	private String getErrorReason(int errorCode) {
		String errorReason = "";

		return errorReason;
	}
}
