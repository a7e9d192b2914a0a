// Stand-in for the Easou offer wall (its service is not rebuilt here): it keeps the publisher id
// and the player's points (0 at first), and reports the total on the main thread. The wall is a
// plain dialog; awardPoints, which the service would call when an offer is done, is the only
// call that raises the points.
package cn.fentavik.ayc;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import cn.fentavik.ayc.currency.PointsChangeListener;

public class OfferWalls {
	private static final Handler main = new Handler(Looper.getMainLooper());
	private static String publisherId;
	private static int points;
	private static PointsChangeListener listener;

	public static void setPublisherId(String id) {
		publisherId = id;
	}

	public static String getPublisherId() {
		return publisherId;
	}

	public static void showOfferWallDialog(Context context) {
		new AlertDialog.Builder(context).setTitle("Easou").setMessage("Offers")
				.setPositiveButton("OK", null).show();
	}

	public static void setPointsChangeListener(Context context, PointsChangeListener l) {
		listener = l;
		report();
	}

	public static void awardPoints(Context context, int amount) {
		points += amount;
	}

	public static void subPoints(Context context, int amount) {
		points -= amount;
		report();
	}

	private static void report() {
		final int total = points;
		main.post(new Runnable() {
			public void run() {
				listener.onPointsChanged(total);
			}
		});
	}
}
