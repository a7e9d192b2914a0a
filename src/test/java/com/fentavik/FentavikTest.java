/*
 * Drives the static calls the game makes through Fentavik, plus a few of Base's, on a launched
 * Girls2 and checks what each leaves behind: the dialog shown, the activity started, the value
 * returned or a killed process. Dialogs are fetched with LaunchedTest's dialog(), which idles the
 * main looper first, and accepted by clicking their positive button.
 */
package com.fentavik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Environment;
import android.os.Process;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.io.File;
import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

/** The calls the native game makes through Fentavik, once Girls2 is launched. */
public class FentavikTest extends LaunchedTest {

	/**
	 * Pops the next intent the activity started, oldest first, or null when none is left.
	 */
	private Intent started() {
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void operatorFollowsTheSimOperator() {
		TelephonyManager tm = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
		// SIM operator codes 46000, 46002 and 46007 map to 1, 46001 to 3, 46003 to 2, and an
		// unlisted code such as 31026 to 0.
		Map<String, Integer> operators = Map.of("46000", 1, "46002", 1, "46007", 1, "46001", 3, "46003", 2, "31026", 0);
		operators.forEach((operator, op) -> {
			shadowOf(tm).setSimOperator(operator);
			assertEquals(op.intValue(), Fentavik.c2d_get_operator());
		});
	}

	@Test
	public void alertShowsTitleAndText() {
		Fentavik.c2d_alert("标题", "内容");
		assertEquals("标题", shadowOf(dialog()).getTitle().toString());
		assertEquals("内容", message(dialog()));
	}

	@Test
	public void commentOpensTheStorePageAndNeedsTheNetwork() {
		// Commenting is allowed while a network is active, and the store page opens only once the
		// confirm dialog is accepted.
		assertTrue(Fentavik.c2d_canComment());
		Fentavik.c2d_comment();
		confirm(dialog());
		assertEquals("https://play.google.com/store/apps/details?id=cn.actcap.ayc2", started().getDataString());
		offline();
		assertFalse(Fentavik.c2d_canComment());
	}

	@Test
	public void shareAndRestoreAreNotSupported() {
		// The plain and numbered share calls and restore each show a dialog; each is dismissed so
		// the next dialog() returns the newer one.
		Fentavik.c2d_goShare();
		assertEquals("此版本暂不支持此功能！", message(dialog()));
		dialog().dismiss();
		Fentavik.c2d_goShare(2);
		assertTrue(dialog().isShowing());
		dialog().dismiss();
		Fentavik.c2d_restore();
		assertTrue(dialog().isShowing());
		assertEquals("此版本暂不支持此功能！", message(dialog()));
	}

	@Test
	public void appFactsComeFromTheManifestAndThePhone() {
		// Channel and version come from the app's manifest and package info; with no device id set
		// android_get_only_id returns cannotgetimei, and the phone's id once one exists.
		assertEquals("fentavik", Fentavik.c2d_get_umeng_channel());
		assertEquals("fentavik", Base.android_get_channel());
		assertEquals("2.0.1", Fentavik.c2d_get_game_version());
		assertEquals("2", Fentavik.c2d_get_game_code());
		assertEquals("cannotgetimei", Base.android_get_only_id());
		TelephonyManager tm = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(tm).setDeviceId("867530900000001");
		assertEquals("867530900000001", Base.android_get_only_id());
	}

	@Test
	public void linksOpenTheirPages() {
		Fentavik.c2d_goContact();
		assertEquals("http://tieba.baidu.com/f?ie=utf-8&kw=爱养成2", started().getDataString());
		Fentavik.c2d_moregames();
		assertEquals("http://www.game-studio.example/", started().getDataString());
		Fentavik.c2d_facebookAttention();
		Intent facebook = started();
		assertEquals(Intent.ACTION_VIEW, facebook.getAction());
		assertEquals("http://www.facebook.com/examplegamestudio", facebook.getDataString());
	}

	@Test
	public void pricesAreOneBased() {
		// Indices start at 1: index 1 gives ¥6, 9 gives ¥588 and 10 gives ¥18.
		assertEquals("¥6", Fentavik.c2d_get_price(1));
		assertEquals("¥588", Fentavik.c2d_get_price(9));
		assertEquals("¥18", Fentavik.c2d_get_price(10));
	}

	@Test
	public void payOfflineOffersTheSettings() {
		offline();
		// Offline, the check returns false and shows a no-network dialog whose positive button
		// opens the Wi-Fi settings.
		assertFalse(Base.iap.judje_internet());
		AlertDialog prompt = dialog();
		assertEquals("检查不到网络", message(prompt));
		confirm(prompt);
		assertEquals(Settings.ACTION_WIFI_SETTINGS, started().getAction());
	}

	@Test
	public void payWithoutADownloadUrlFails() throws Exception {
		offline();
		// LaunchedTest waited for downurl to be fetched; clearing it makes the download fail once
		// the pay prompt is confirmed.
		Base.downurl = null;
		Fentavik.c2d_pay(1);
		confirm(dialog());
		// downApk queues 下载中 before it fails, so that dialog ends on top.
		await(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> "下载失败！".equals(message((AlertDialog) d))));
	}

	@Test
	public void installFileOpensTheInstallerOnlyForAPackSignedLikeTheGame() throws Exception {
		// With no pack file yet, installFile only shows an install-failed toast.
		Base.installFile();
		assertEquals("安装失败", ShadowToast.getTextOfLatestToast());
		File pack = new File(Environment.getExternalStorageDirectory(), "Android/data/cn.fentavik.ayc2/files/upacy2.apk");
		// mkdirs must create the app's data folder fresh; makeRootDirectory then makes the files
		// folder the pack goes into.
		assertTrue(pack.getParentFile().getParentFile().mkdirs());
		Base.makeRootDirectory(pack.getParent());
		assertTrue(pack.createNewFile());
		PackageManager pm = activity.getPackageManager();
		// The installed game is signed 0a0b; a pack signed 0c0d starts nothing, and once the
		// signatures match the installer opens with the package-archive type and the pack's path.
		shadowOf(pm).getInternalMutablePackageInfo(activity.getPackageName()).signatures = new Signature[] { new Signature("0a0b") };
		PackageInfo archive = new PackageInfo();
		archive.packageName = activity.getPackageName();
		archive.signatures = new Signature[] { new Signature("0c0d") };
		shadowOf(pm).setPackageArchiveInfo(pack.getPath(), archive);
		Base.installFile();
		assertNull(started());
		archive.signatures = new Signature[] { new Signature("0a0b") };
		Base.installFile();
		Intent install = started();
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertEquals(pack.getPath(), install.getData().getPath());
	}

	@Test
	public void exitEndsTheProcessOnConfirm() {
		Fentavik.c2d_exit_game();
		AlertDialog ask = dialog();
		assertEquals("您确定要离开了吗？", message(ask));
		// The process must survive until the exit question is confirmed.
		assertFalse(ShadowProcess.wasKilled(Process.myPid()));
		confirm(ask);
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}
}
