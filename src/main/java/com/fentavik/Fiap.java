/*
 * Handles payment requests for a free build by steering the player to download a separate goods
 * package instead of buying in place. android_pay posts code 1 to iapHandler. The dialog for code
 * 1, when confirmed, posts code 3 from a worker thread, and code 3 runs Base.downApk on the
 * handler's thread. judje_internet posts code 0 for a no-network dialog. get_price returns display
 * prices from price_list, which Create must build first, and android_restore passes the request to
 * Base.mHandler.
 */
package com.fentavik;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.util.Log;

import cn.fentavik.ayc2.Girls2;

import java.util.ArrayList;

/**
 * 支付
 * 
 */
public class Fiap implements Girls2.LifeCycle {

	private static final String TAG = "AYC2";
	public boolean used = false;
	/**
	 * 商品sku
	 */
	ArrayList<String> sku_list;
	/**
	 * 商品价格列表
	 */
	ArrayList<String> price_list;
	/**
	 * 文件路径
	 */
	String root;

	/**
	 * 下载文件的名称
	 */
	String fileName;
	/**
	 * 本地价格
	 */
	String localPrice;
	/**
	 * 商品编号
	 */
	private int INDEX;
	/**
	 * 地址
	 */
	String url;
	public static boolean isExist;

	/**
	 * 初始化商品sku与价格列表
	 */
	@Override
	public void Create() {
		Log.e("create", "create");
		sku_list = new ArrayList<String>();
		price_list = new ArrayList<String>();
	}

	@Override
	public void Start() {

	}

	public void android_restore() {
		// Code 2 goes to Base.mHandler, not to iapHandler, which handles only codes 0, 1 and 3.
		Base.mHandler.sendEmptyMessage(2);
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
		Log.d(TAG, "onActivityResult(" + requestCode + "," + resultCode + "," + data);
	}

	/**
	 * 免费版不能直接购买，提示下载商品包
	 */
	public void android_pay(int product_id) {
		// product_id is not used, so every purchase request shows the same download prompt.
		iapHandler.sendEmptyMessage(1);
	}

	/*
	 * 参数：商品序号(从1开始) 调用方法：iap.get_price(Index);Index是Cocos2d-x调用传出的商品序号
	 * 说明：该方法用于获取客户端计费价格
	 */
	public String get_price(int product_id) {
		Log.e("getPrice", "gid:" + product_id);
		String Price = "";
		
		price_list.add("\u00a56");
		price_list.add("\u00a518");
        price_list.add("\u00a545");
		price_list.add("\u00a568");
		price_list.add("\u00a598");
		price_list.add("\u00a5198");
        price_list.add("\u00a545");
		price_list.add("\u00a56");
		price_list.add("\u00a5588");
		price_list.add("\u00a518");
		Price = price_list.get(product_id-1);
		
		return Price;

	}

	/*
	 * boolean 检查是否有网络，没有网络则提示 调用:judje_internet
	 */
	public boolean judje_internet() {
		boolean can_internet = false;
		// With no network, the method posts code 0 and returns false. The dialog appears later,
		// when the handler runs.
		if (!Base.is_can_internet(Base.mActivity)) {
			iapHandler.sendEmptyMessage(0);
		} else {
			can_internet = true;
		}
		return can_internet;
	}

	/*
	 * void 弹出消息提示框 调用:showMessage
	 */
	public void showMessage(String title, String message) {
		new AlertDialog.Builder(Base.mActivity).setTitle(title).setMessage(message).setPositiveButton("确定", null).show();
	}

	/**
	 * 支付相关提示的handler：0 无网络提示，1 下载商品包提示，3 下载商品包
	 */
	public Handler iapHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				// Code 0's positive button opens the system Wi-Fi settings; the negative button
				// only closes the dialog.
				new AlertDialog.Builder(Base.mActivity)
						.setTitle("提示")
						.setMessage("检查不到网络")
						.setPositiveButton("设置",
								new DialogInterface.OnClickListener() {
									public void onClick(
											DialogInterface dialog,
											int which) {
										// 跳转到设置界面
										Intent intent = new Intent(
												Settings.ACTION_WIFI_SETTINGS);
										Base.mActivity.startActivity(intent);
									}
								}).setNegativeButton("取消", null).create()
						.show();
				break;
			case 1:
				AlertDialog.Builder downDialog = new AlertDialog.Builder(Base.mActivity);
				downDialog.setTitle("提示");
				downDialog.setMessage("您所使用的包为免费版，如需购买商品，点击确定下载商品包！");
				downDialog.setPositiveButton("确定",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								// The worker thread only posts code 3 back, so the download call
								// itself still runs on iapHandler's thread.
								new Thread(new Runnable() {
									public void run() {
										iapHandler.sendEmptyMessage(3);
									}
								}).start();
							}
						});
				downDialog.setNegativeButton("取消", null);
				downDialog.create().show();
				break;
			case 3:
				try {
					// Any exception from the download call is caught and shown as a failure dialog
					// instead of leaving the handler.
					Base.downApk(Base.downurl);

				} catch (Exception ex) {
					new AlertDialog.Builder(Base.mActivity).setTitle("提示")
							.setMessage("下载失败！")
							.setPositiveButton("确定", null).create().show();
				}
				break;
			}
		}
	};

	void complain(String message) {
		Log.e(TAG, "tca2 Error: " + message);
	}

	void alert(String message) {
		AlertDialog.Builder bld = new AlertDialog.Builder(Base.mActivity);
		bld.setMessage(message);
		bld.setNeutralButton("OK", null);
		Log.d(TAG, "alert dialog: " + message);
		bld.create().show();
	}

}
