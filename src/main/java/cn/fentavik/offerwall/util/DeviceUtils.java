/*
 * Reads device facts for the offer-wall code: screen size and density, a device id, network state
 * and type, emulator hints, the SIM serial and the Wi-Fi MAC address. Screen metrics, the device
 * id and the fallback uuid are cached in static fields after the first successful lookup and
 * reused by later calls. When the telephony id is refused with a SecurityException, getDeviceId
 * falls back to getDeviceUuid. That method creates a random UUID file in the app's files directory
 * once and reads it back after each restart.
 */
package cn.fentavik.offerwall.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.UUID;

/**
 * 获取当前设备的一些基本信息
 */
@SuppressLint("DefaultLocale")
public class DeviceUtils {
	private static String deviceId;
	/**
	 * Shared by the three screen getters. Whichever getter runs first fills it, so later rotation
	 * or display changes are not reflected.
	 */
	private static DisplayMetrics displayMetrics;
	private static String uuid;

	public static float getDensity(Context context) {
		if (displayMetrics == null) {
			WindowManager windowMgr = (WindowManager) context
					.getSystemService(Context.WINDOW_SERVICE);
			displayMetrics = new DisplayMetrics();
			windowMgr.getDefaultDisplay().getMetrics(displayMetrics);
		}
		return displayMetrics.density;
	}

	public static int getScreenHeight(Context context) {
		if (displayMetrics == null) {
			WindowManager windowMgr = (WindowManager) context
					.getSystemService(Context.WINDOW_SERVICE);
			displayMetrics = new DisplayMetrics();
			windowMgr.getDefaultDisplay().getMetrics(displayMetrics);
		}
		return displayMetrics.heightPixels;
	}

	public static int getScreenWidth(Context context) {
		if (displayMetrics == null) {
			WindowManager windowMgr = (WindowManager) context
					.getSystemService(Context.WINDOW_SERVICE);
			displayMetrics = new DisplayMetrics();
			windowMgr.getDefaultDisplay().getMetrics(displayMetrics);
		}
		return displayMetrics.widthPixels;
	}

	/**
	 * 注意:如果提示没有权限需要在AndroidManifest.xml中加入
	 * <uses-permission android:name="android.permission.READ_PHONE_STATE" />
	 */
	public static String getDeviceId(Context context) {
		// A null id from TelephonyManager is stored as null, so the lookup is repeated on the next
		// call. Only a SecurityException leads to the uuid fallback.
		if (deviceId == null) {
			TelephonyManager telMgr = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			try {
				deviceId = telMgr.getDeviceId();
			} catch (SecurityException e) {
				Logger.w("OfferWallUtils",
						"TelephonyManager not available, using replacement UID.");
				deviceId = getDeviceUuid(context);
			}
		}
		return deviceId;
	}

	/**
	 * 当设备无法获得deviceId时，获取设备唯一id
	 */
	public static synchronized String getDeviceUuid(Context context) {
		// synchronized so that two threads cannot both create the file. If writing or reading
		// throws, uuid stays null, null is returned and the next call tries again.
		if (uuid == null) {
			File fuuid = new File(context.getFilesDir(), ".easouuid");
			try {
				// The file is written only when absent, so the same id survives restarts until app
				// data is cleared.
				if (!fuuid.exists()) {
					writeUuidFile(fuuid);
				}
				uuid = readUuidFile(fuuid);
			} catch (Exception e) {
				Logger.w("OfferWallUtils", "getCookieReplStr");
			}
		}
		return uuid;
	}

	private static void writeUuidFile(File fuuid) throws IOException {
		FileOutputStream out = new FileOutputStream(fuuid);
		try {
			String id = UUID.randomUUID().toString();
			out.write(id.getBytes());
		} finally {
			out.close();
		}
	}

	private static String readUuidFile(File fuuid) throws IOException {
		RandomAccessFile f = new RandomAccessFile(fuuid, "r");
		// The buffer is sized to the whole file. A stored UUID string is 36 characters, so it
		// reads 36 bytes.
		byte[] bytes = new byte[(int) f.length()];
		f.readFully(bytes);
		f.close();
		return new String(bytes);
	}

	/**
	 * 判断网络链接状态
	 */
	public static boolean isNetworkAvailable(Context context) {
		boolean result = false;
		// Without a context no check is possible, so the result is false.
		if (null == context) {
			return result;
		}

		PackageManager pm = context.getPackageManager();
		int permission = pm.checkPermission(
				"android.permission.ACCESS_NETWORK_STATE",
				context.getPackageName());
		// Without the permission the state cannot be queried, so the device is treated as online.
		// An exception during the query below does the same.
		if (permission != PackageManager.PERMISSION_GRANTED) {
			Logger.w("OfferWallUtils",
					"Access Network State not granted in Manifest - assuming ONLINE.");
			result = true;
		} else {
			ConnectivityManager cm = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			try {
				// A connection that is still being set up counts as available. A device without
				// mobile or Wi-Fi has no info for it.
				NetworkInfo mobile = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE),
						wifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
				result = (mobile != null && (mobile.getState() == NetworkInfo.State.CONNECTED
						|| mobile.getState() == NetworkInfo.State.CONNECTING))
						|| (wifi != null && (wifi.getState() == NetworkInfo.State.CONNECTED
						|| wifi.getState() == NetworkInfo.State.CONNECTING));
			} catch (Exception e) {
				Logger.e("OfferWallUtils", "isOnline", e);
				result = true;
			}
		}
		return result;
	}

	// 返回值: 7 无网络或未知, 1 移动网络(非cmnet), 2 cmnet, 3 wifi
	@SuppressLint("DefaultLocale")
	public static int getNetworkType(Context context) {
		int netType = 7;
		ConnectivityManager connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
		if (networkInfo != null) {
			int nType = networkInfo.getType();
			if (nType == ConnectivityManager.TYPE_MOBILE) {
				String extraInfo = networkInfo.getExtraInfo();
				// A mobile network with empty extra info stays 7. For example, "CMNET" lowercases
				// to "cmnet" and gives 2, and "3gnet" gives 1. Any type other than mobile or Wi-Fi
				// also stays 7.
				if (!TextUtils.isEmpty(extraInfo)) {
					if (extraInfo.toLowerCase().equals("cmnet")) {
						netType = 2;
					} else {
						netType = 1;
					}
				}
			} else if (nType == ConnectivityManager.TYPE_WIFI) {
				netType = 3;
			}
		}
		return netType;
	}

	@SuppressLint("DefaultLocale")
	public static boolean isEmulator() {
		boolean result = false;
		// The first test needs all three values to match. Otherwise MODEL is trimmed and
		// lowercased, so " Google_SDK " also counts as an emulator.
		if ("unknown".equals(Build.BOARD) && "generic".equals(Build.DEVICE)
				&& "generic".equals(Build.BRAND)) {
			result = true;
		} else {
			final String test = Build.MODEL;
			if (test != null) {
				if (test.trim().toLowerCase().equals("sdk")
						|| test.trim().toLowerCase().equals("google_sdk")) {
					result = true;
				}
			}
		}

		return result;
	}

	/**
	 * 需要权限android.permission.READ_PHONE_STATE
	 */
	public static String getSimSerialNumber(Context context) {
		TelephonyManager telephonyManager = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		String simNum = telephonyManager.getSimSerialNumber();
		// A null serial becomes an empty string, so callers never get null from this method.
		if (simNum == null) {
			simNum = "";
		}
		return simNum;
	}

	/**
	 * @return Mac address, need <uses-permission android:name
	 *         ="android.permission.ACCESS_WIFI_STATE" />
	 */
	public static String getMacAddress(Context context) {
		WifiManager wifi = (WifiManager) context
				.getSystemService(Context.WIFI_SERVICE);
		WifiInfo info = wifi.getConnectionInfo();
		// Returned exactly as WifiInfo reports it, with no null check.
		return info.getMacAddress();
	}
}
