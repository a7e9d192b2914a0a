/*
 * Checks the features that rest on the game's HTTP endpoints, which LaunchedTest starts on the
 * local host before launching Girls2. Launch waits until Base's timer has filled in the config, so
 * each test begins with the walls, ad settings, guide address and download address in place; tests
 * then drive Fentavik calls and Base.b_handler messages and read back dialogs, logs, started
 * intents and download requests.
 */
package com.fentavik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;

import cn.fentavik.ayc2.R;
import cn.fentavik.ayc2.WebActivity;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

/** The jobs that rest on the game's servers (the stand-in in stubs/server). */
public class OnlineTest extends LaunchedTest {
	private static final String GUIDE = "http://b.game-config.example/gonglue.html";

	@Test
	public void timerFetchesTheConfig() throws Exception {
		// Values from the config fetched at launch, which also make the guide and the coin display
		// available.
		assertEquals(Arrays.asList("dianjoy", "easou"), Base.config_walls);
		assertEquals("easou", Base.config_ad);
		assertEquals("easou", Base.config_fullscreen);
		assertEquals(GUIDE, Base.sendurl);
		assertEquals(1, Fentavik.c2d_canShowGBA());
		assertTrue(Fentavik.c2d_ishowcoin());
		assertEquals("http://b.game-config.example/upacy2.apk", Base.downurl);
		assertEquals(1, Base.cand);

		// Message 0 fetches the guide address again, and the new answer replaces sendurl.
		Base.b_handler.sendEmptyMessage(0);
		await(() -> "http://b.game-config.example/swgonglue.html".equals(Base.sendurl));
	}

	@Test
	public void offlineNothingIsFetched() throws Exception {
		// Offline, messages 1 and 0 fetch nothing; the sleep gives any background fetch time to
		// land before the fields are checked.
		offline();
		Base.config_walls.clear();
		Base.sendurl = null;
		Base.b_handler.sendEmptyMessage(1);
		Base.b_handler.sendEmptyMessage(0);
		idle();
		Thread.sleep(500);
		assertTrue(Base.config_walls.isEmpty());
		assertEquals(null, Base.sendurl);
	}

	@Test
	public void bannerFollowsTheConfig() {
		// The banner shows only while config_ad is set; with it empty showAd leaves the banner
		// hidden.
		Fentavik.c2d_showAd();
		idle();
		assertEquals(View.VISIBLE, Fad.mRelativeLayout.getVisibility());
		Fentavik.c2d_hideAd();
		idle();
		assertEquals(View.GONE, Fad.mRelativeLayout.getVisibility());
		Base.config_ad = "";
		Fentavik.c2d_showAd();
		idle();
		assertEquals(View.GONE, Fad.mRelativeLayout.getVisibility());
	}

	@Test
	public void interstitialShowsAndReloadsOnDismiss() {
		// With config_fullscreen empty no dialog is shown at all; once set the ad appears, and
		// dismissing it loads a new one, logged second after the clear.
		Base.config_fullscreen = "";
		Fentavik.c2d_ShowInterstitialAd();
		assertEquals(null, dialog());
		Base.config_fullscreen = "easou";
		Fentavik.c2d_ShowInterstitialAd();
		AlertDialog ad = dialog();
		assertEquals("AD", message(ad));
		ShadowLog.clear();
		ad.dismiss();
		idle();
		assertEquals("banner onReceiveAd", ShadowLog.getLogsForTag("easou_Interstitial").get(1).msg);
	}

	@Test
	public void offerWallsOpenByNumber() {
		// Two walls are configured; index 0 opens the first entry of config_walls and index 1 the
		// second.
		assertEquals(2, Fentavik.c2d_howManyqiang());
		assertEquals(1, Fentavik.c2d_canShowQiang());
		Fentavik.c2d_showWhichQiang(0);
		assertEquals("Dianjoy", shadowOf(dialog()).getTitle().toString());
		Fentavik.c2d_showWhichQiang(1);
		assertEquals("Easou", shadowOf(dialog()).getTitle().toString());
		offline();
		Fentavik.c2d_showWhichQiang(0);
		assertEquals("连接不到网络。", message(dialog()));
	}

	@Test
	public void guideOpensInWebActivity() {
		Fentavik.c2d_showGBA();
		// The guide starts WebActivity, which loads the sendurl it received in the intent's url
		// extra.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
		WebActivity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
		assertEquals(GUIDE, shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
	}

	@Test
	public void payQueuesTheProductPack() throws Exception {
		Fentavik.c2d_pay(3);
		AlertDialog prompt = dialog();
		assertEquals("您所使用的包为免费版，如需购买商品，点击确定下载商品包！", message(prompt));
		// Confirming the free-version prompt queues one download of downurl and then shows a
		// downloading notice.
		confirm(prompt);
		DownloadManager dm = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
		await(() -> shadowOf(dm).getRequestCount() == 1);
		assertEquals(Base.downurl, shadowOf(shadowOf(dm).getRequest(0)).getUri().toString());
		assertEquals("下载中，请勿退出游戏！", message(dialog()));
	}

	/** Types the code into c2d_redeem's dialog and confirms it. */
	private AlertDialog redeem(String code) {
		Fentavik.c2d_redeem();
		AlertDialog ask = dialog();
		assertEquals("请输入兑换码", shadowOf(ask).getTitle().toString());
		((EditText) ((LinearLayout) shadowOf(ask).getView()).getChildAt(0)).setText(code);
		confirm(ask);
		return ask;
	}

	private void awaitResult(String text) throws Exception {
		// Waits until the newest dialog is a plain AlertDialog, not a subclass such as a progress
		// dialog, with exactly the expected message.
		await(() -> dialog().getClass() == AlertDialog.class && text.equals(message(dialog())));
	}

	@Test
	public void redeemCodesGiveCoinsOrItems() throws Exception {
		// COINS500 gives 500 coins, logged first; DOUBLE01 gives an item, logged as item 7.
		redeem("COINS500");
		awaitResult("获得了500金币!");
		assertTrue(ShadowLog.getLogsForTag("cocos2dcpp").get(0).msg.startsWith("coins +500 total "));
		redeem("DOUBLE01");
		awaitResult("获得了打工双倍金币!");
		assertTrue(ShadowLog.getLogsForTag("cocos2dcpp").get(1).msg.startsWith("item 7 count "));
	}

	@Test
	public void redeemRefusesWrongAndEmptyCodesAndNeedsTheNetwork() throws Exception {
		redeem("NOSUCHCODE");
		awaitResult("兑换码错误!");
		// An empty code sends nothing: the ask dialog closes and stays the latest one.
		AlertDialog ask = redeem("");
		assertEquals(ask, dialog());
		assertFalse(ask.isShowing());
		offline();
		Fentavik.c2d_redeem();
		assertEquals("连接不到网络。", message(dialog()));
	}
}
