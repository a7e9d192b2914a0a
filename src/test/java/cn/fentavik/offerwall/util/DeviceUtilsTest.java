/*
 * Tests DeviceUtils and PublisherUtils against Robolectric's shadows of the telephony,
 * connectivity and Build values they read. Each case sets shadow values and checks what is derived
 * from them: a saved UUID when the phone id is denied, a number for the kind of network, whether a
 * link is up, and whether the build looks like an emulator.
 */
package cn.fentavik.offerwall.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import cn.fentavik.ayc.OfferWalls;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class DeviceUtilsTest {
	private final Context context = RuntimeEnvironment.getApplication();
	private final ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

	/**
	 * Builds a NetworkInfo of the given type and state, with subtype 0, marked available, carrying
	 * the extra info that tells mobile links apart below.
	 */
	private static NetworkInfo network(int type, NetworkInfo.State state, String extra) {
		NetworkInfo info = ShadowNetworkInfo.newInstance(null, type, 0, true, state);
		shadowOf(info).setExtraInfo(extra);
		return info;
	}

	@Test
	public void deviceIdFallsBackToTheSavedUuid() throws Exception {
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		// Without the phone-state permission the phone id can't be read, which forces the
		// fallback.
		shadowOf(tm).setReadPhoneStatePermission(false);
		String id = DeviceUtils.getDeviceId(context);
		// 36 characters is the length of a UUID's standard text form; the same id is saved to
		// .easouuid in the files folder and returned again by getDeviceUuid.
		assertEquals(36, id.length());
		assertEquals(id, Files.readString(new File(context.getFilesDir(), ".easouuid").toPath()));
		assertEquals(id, DeviceUtils.getDeviceUuid(context));
	}

	@Test
	public void networkTypeAndAvailability() {
		NetworkInfo.State up = NetworkInfo.State.CONNECTED;
		shadowOf(cm).setActiveNetworkInfo(network(ConnectivityManager.TYPE_WIFI, up, null));
		// Codes seen here: Wi-Fi gives 3, a mobile link with extra CMNET gives 2, with 3gnet gives
		// 1, and an empty extra or no active network gives 7.
		assertEquals(3, DeviceUtils.getNetworkType(context));
		shadowOf(cm).setActiveNetworkInfo(network(ConnectivityManager.TYPE_MOBILE, up, "CMNET"));
		assertEquals(2, DeviceUtils.getNetworkType(context));
		shadowOf(cm).setActiveNetworkInfo(network(ConnectivityManager.TYPE_MOBILE, up, "3gnet"));
		assertEquals(1, DeviceUtils.getNetworkType(context));
		shadowOf(cm).setActiveNetworkInfo(network(ConnectivityManager.TYPE_MOBILE, up, ""));
		assertEquals(7, DeviceUtils.getNetworkType(context));
		shadowOf(cm).setActiveNetworkInfo(null);
		assertEquals(7, DeviceUtils.getNetworkType(context));

		NetworkInfo.State down = NetworkInfo.State.DISCONNECTED;
		// A connecting link counts: with mobile down and Wi-Fi connecting the answer is true, with
		// both down it is false, and a null context also gives false.
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, network(ConnectivityManager.TYPE_MOBILE, down, null));
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, network(ConnectivityManager.TYPE_WIFI, NetworkInfo.State.CONNECTING, null));
		assertTrue(DeviceUtils.isNetworkAvailable(context));
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, network(ConnectivityManager.TYPE_WIFI, down, null));
		assertFalse(DeviceUtils.isNetworkAvailable(context));
		assertFalse(DeviceUtils.isNetworkAvailable(null));
	}

	@Test
	public void emulatorIsToldByTheBuild() {
		ShadowBuild.setModel(" Google_SDK ");
		assertTrue(DeviceUtils.isEmulator());
		ShadowBuild.setModel("Pixel 8");
		assertFalse(DeviceUtils.isEmulator());
		// The model is still Pixel 8 here, so the true result comes only from board unknown with
		// device and brand generic.
		ShadowBuild.setBoard("unknown");
		ShadowBuild.setDevice("generic");
		ShadowBuild.setBrand("generic");
		assertTrue(DeviceUtils.isEmulator());
	}

	@Test
	public void publisherIdSplitsIntoAppAndChannel() {
		// The id splits at the underscore into app id 123 and channel 45; a null id gives an empty
		// app id.
		OfferWalls.setPublisherId("123_45");
		assertEquals("123", PublisherUtils.getAppId());
		assertEquals("45", PublisherUtils.getChannelId());
		OfferWalls.setPublisherId(null);
		assertEquals("", PublisherUtils.getAppId());
	}
}
