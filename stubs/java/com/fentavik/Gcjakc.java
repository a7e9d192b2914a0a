// Stand-in for the Dianjoy offer-wall SDK (its service is not rebuilt here): it keeps the
// player's balance (0 at first) and answers on the main thread; the offers screen is a plain
// dialog. setTotalMoney is the only call that raises the balance.
package com.fentavik;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class Gcjakc {
	private static final Handler main = new Handler(Looper.getMainLooper());
	private static String appId = "";
	private static long balance;

	public static void initGoogleContext(Context context, String id) {
		appId = id;
	}

	public static void setCustomActivity(String name) {
	}

	public static void setCustomService(String name) {
	}

	public static void getTotalMoney(Context context, final GTMListener listener) {
		final long total = balance;
		main.post(new Runnable() {
			public void run() {
				listener.gTMS(appId, total);
			}
		});
	}

	public static void setTotalMoney(Context context, final int total, final STMListener listener) {
		balance = total;
		main.post(new Runnable() {
			public void run() {
				listener.sTMS(appId, total);
			}
		});
	}

	public static void spendMoney(Context context, final int amount, final SMListener listener) {
		final boolean enough = amount <= balance;
		if (enough) {
			balance -= amount;
		}
		final long left = balance;
		main.post(new Runnable() {
			public void run() {
				if (enough) {
					listener.sMS(left);
				} else {
					listener.sMF("balance " + left + " is below " + amount);
				}
			}
		});
	}

	public static void showOffers(Context context) {
		new AlertDialog.Builder(context).setTitle("Dianjoy").setMessage("Offers")
				.setPositiveButton("OK", null).show();
	}
}
