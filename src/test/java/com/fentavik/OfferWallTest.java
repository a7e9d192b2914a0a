/*
 * Follows the coins two offer walls give into the game: points are raised, the next resume or wall
 * opening shows a reward dialog, and confirming it logs a coins line under the tag cocos2dcpp. The
 * points are then taken off, so opening again gives no second reward.
 */
package com.fentavik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import cn.fentavik.ayc.OfferWalls;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

/** The offer walls' rewards reaching the game. */
public class OfferWallTest extends LaunchedTest {

	/**
	 * Message of the newest cocos2dcpp entry; at least one must exist.
	 */
	private static String lastGameLog() {
		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("cocos2dcpp");
		return logs.get(logs.size() - 1).msg;
	}

	@Test
	public void dianjoyRiseIsGivenAndSpent() {
		Gcjakc.setTotalMoney(activity, 50, Base.ow);
		// The balance query made on resume finds the 50 set above.
		controller.pause().resume();
		AlertDialog reward = dialog();
		assertEquals("恭喜您获得50金币！", message(reward));
		confirm(reward);
		assertTrue(lastGameLog().startsWith("coins +50 total "));
		final long[] balance = { -1 };
		Gcjakc.getTotalMoney(activity, new GTMListener() {
			public void gTMS(String gameName, long total) { balance[0] = total; }
			public void gTMF(String message) { }
		});
		idle();
		// A balance of 0 shows the reward was spent from the wall.
		assertEquals(0, balance[0]);

		controller.pause().resume();
		// With nothing left no new dialog appears, so the latest is still the reward.
		assertEquals(reward, dialog());
	}

	@Test
	public void easouPointsAreGivenAndTakenOff() {
		OfferWalls.awardPoints(activity, 30);
		Base.eaow.show_easouow();
		AlertDialog reward = dialog();
		assertEquals("恭喜您获得30金币！", message(reward));
		confirm(reward);
		assertTrue(lastGameLog().startsWith("coins +30 total "));

		Base.eaow.show_easouow();
		assertEquals("Easou", shadowOf(dialog()).getTitle().toString());
	}

	@Test
	public void easouReopenedBeforeAConfirmGivesTheLatestTotalOnce() {
		int before = ShadowLog.getLogsForTag("cocos2dcpp").size();
		OfferWalls.awardPoints(activity, 30);
		Base.eaow.show_easouow();
		AlertDialog first = dialog();
		// Two awards before any confirm yield one dialog with their sum, 30 + 20 = 50, and exactly
		// one coins line, whichever dialog gets confirmed.
		OfferWalls.awardPoints(activity, 20);
		Base.eaow.show_easouow();
		AlertDialog latest = dialog();
		assertEquals("恭喜您获得50金币！", message(latest));
		if (first.isShowing()) {
			confirm(first);
		}
		confirm(latest);
		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("cocos2dcpp");
		assertEquals(before + 1, logs.size());
		assertTrue(logs.get(before).msg.startsWith("coins +50 total "));
	}
}
