/*
 * Tests the launched Girls2 activity through what Android records: its content view, log entries
 * by tag, broadcasts, dialogs and whether the process was killed. Each test starts after
 * LaunchedTest's setup, so Base's modules and the fetched config already exist. One test swaps
 * Base.iap for a recorder to see which lifecycle calls Girls2 forwards and in what order.
 */
package cn.fentavik.ayc2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.os.Process;
import android.view.View;
import android.view.ViewGroup;

import cn.fentavik.ayc.OfferWalls;

import com.fentavik.Base;
import com.fentavik.Fad;
import com.fentavik.Fiap;
import com.fentavik.Foweasou;
import com.fentavik.LaunchedTest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowStatFs;

public class Girls2Test extends LaunchedTest {

	/**
	 * True only when an entry under the tag equals the message exactly; a log line that merely
	 * starts with it does not count.
	 */
	private static boolean logged(String tag, String msg) {
		return ShadowLog.getLogsForTag(tag).stream().anyMatch(l -> l.msg.equals(msg));
	}

	@Test
	public void launchShowsTheEngineViewAndCreatesTheModules() {
		ViewGroup content = activity.findViewById(android.R.id.content);
		assertTrue(content.getChildAt(0) instanceof Cocos2dxGLSurfaceView);
		assertEquals("¥6", Base.iap.get_price(1));
		// The banner starts hidden, and its root view being the decor view shows that it was
		// attached to this activity's window.
		assertEquals(View.GONE, Fad.mRelativeLayout.getVisibility());
		assertEquals(activity.getWindow().getDecorView(), Fad.mRelativeLayout.getRootView());
		assertTrue(logged("easou_Interstitial", "banner onReceiveAd"));
		// Logged during launch with value 0, because no balance has been given yet.
		assertTrue(logged("Dianle", "amountlzhiqian value:0"));
		assertEquals(Foweasou.PUBLISHER_ID, OfferWalls.getPublisherId());
	}

	@Test
	public void lifecycleReachesTheModulesAndDestroyEndsTheProcess() {
		final List<String> calls = new ArrayList<String>();
		// Swapped in after launch, so the launch's own onStart and onResume are not recorded; only
		// the calls made from here on land in the list.
		Base.iap = new Fiap() {
			public void Start() { calls.add("Start"); }
			public void Resume() { calls.add("Resume"); }
			public void Pause() { calls.add("Pause"); }
			public void Restart() { calls.add("Restart"); }
			public void Stop() { calls.add("Stop"); }
			public void Destory() { calls.add("Destory"); }
			public void ActivityResult(int requestCode, int resultCode, Intent data) { calls.add("Result" + requestCode); }
		};
		// Clearing drops the balance query made at launch, so the count below covers only this
		// test's restart and resume.
		ShadowLog.clear();
		// After a stop Android runs onRestart, onStart and then onResume, which is why Restart,
		// Start and Resume follow Stop in the expected list.
		controller.pause().stop().restart().resume();
		idle();
		shadowOf(activity).callOnActivityResult(7, 0, null);
		controller.pause().stop().destroy();
		assertEquals(Arrays.asList("Pause", "Stop", "Restart", "Start", "Resume", "Result7", "Pause", "Stop", "Destory"), calls);
		// Fow asks the Dianjoy balance on restart and on resume.
		assertEquals(2, ShadowLog.getLogsForTag("Dianle").stream().filter(l -> l.msg.startsWith("amountlzhiqian")).count());
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}

	@Test
	public void readSDCardLogsTheExternalStorageSizes() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// Registers 1000 blocks with 250 free and 250 available; with the shadow's 4096-byte block
		// size that is 4096 × 1000 / 1024 = 4000KB in all and 250 × 4096 / 1024 = 1000KB left.
		ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1000, 250, 250);
		activity.readSDCard();
		assertTrue(logged("SD卡", "block大小:4096,block数目:1000,总大小:4000KB"));
		assertTrue(logged("SD卡", "可用的block数目：:250,剩余空间:1000KB"));
	}

	@Test
	public void shortcutAndPreferences() {
		activity.creatShortCut(activity, "爱养成2", R.drawable.icon);
		Intent sent = shadowOf(activity.getApplication()).getBroadcastIntents().get(0);
		assertEquals("com.android.launcher.action.INSTALL_SHORTCUT", sent.getAction());
		assertEquals("爱养成2", sent.getStringExtra(Intent.EXTRA_SHORTCUT_NAME));
		Intent start = sent.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
		assertEquals(Girls2.class.getName(), start.getComponent().getClassName());

		assertEquals("none", activity.read_preferences());
		activity.write_preferences("yes");
		assertEquals("yes", activity.read_preferences());
	}

	@Test
	public void handBaseShowsThePoints() {
		// Message what 1 carries the points under "points" in its Bundle; the handler shows them
		// in a dialog, so 42 must appear in its text.
		Message msg = activity.hand_base.obtainMessage(1);
		Bundle data = new Bundle();
		data.putInt("points", 42);
		msg.setData(data);
		msg.sendToTarget();
		assertNotNull(dialog());
		assertTrue(message(dialog()).contains("42"));
	}
}
