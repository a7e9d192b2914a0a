package com.fentavik;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import cn.fentavik.ayc2.Girls2;

import gameserver.GameServer;

import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Launches Girls2 as Android does, with the stand-in game server up and Base's config cleared,
 * then waits for the config that Base's timer fetches a second after launch, so that no timer of
 * an earlier launch fetches during the test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class LaunchedTest {
	protected ActivityController<Girls2> controller;
	protected Girls2 activity;

	@Before
	public void launch() throws Exception {
		// start returns at once if the server is already up, so every test may call it.
		GameServer.start();
		// Base's config is static and outlives each test, so it is reset before every launch.
		Base.config_walls.clear();
		Base.config_ad = Base.config_fullscreen = "";
		Base.config_iap = false;
		Base.sendurl = Base.downurl = null;
		Base.cans = 3;
		controller = Robolectric.buildActivity(Girls2.class).setup();
		activity = controller.get();
		await(() -> Base.downurl != null);
	}

	protected static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs the main looper until the condition holds, for up to ten seconds. */
	protected static void await(BooleanSupplier condition) throws InterruptedException {
		// 200 rounds × 50 ms = 10 s. The condition is checked once more after the loop, so a
		// timeout fails the assert.
		for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
			idle();
			// The sleep gives background fetch threads time; idling alone only runs the main
			// looper.
			Thread.sleep(50);
		}
		assertTrue(condition.getAsBoolean());
	}

	protected void offline() {
		ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network is what the code under test reads as offline.
		shadowOf(cm).setActiveNetworkInfo(null);
	}

	protected static AlertDialog dialog() {
		// Idles first, so a dialog posted to the main looper has been shown. Gives null if no
		// dialog was ever shown.
		idle();
		return (AlertDialog) ShadowAlertDialog.getLatestDialog();
	}

	protected static String message(AlertDialog dialog) {
		return shadowOf(dialog).getMessage().toString();
	}

	protected static void confirm(AlertDialog dialog) {
		// Idles after the click so the work it posted runs.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
	}
}
