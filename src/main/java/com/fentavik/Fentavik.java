/*
 * Static entry points, one per native call, that forward to static methods of Base or to its iap
 * and ad instances. Some of them add log lines. They keep no state of their own, so every result
 * and effect comes from Base and its helpers. The ad and payment calls need Base.ad and Base.iap
 * to be set beforehand.
 */
package com.fentavik;

import android.util.Log;

/**
 * 
 * 静态方法：可从C++直接调用
 */
public class Fentavik {
	/**
	 * 检查手机SIM卡运营商
	 */
	public static int c2d_get_operator() {
		return Base.android_operator();

	}

	/**
	 * 系统提示框
	 * @param title:提示标题
	 * @param msg:提示内容
	 */
	public static void c2d_alert(String title, String msg) {
		Base.android_alert(title, msg);
	}

	/**
	 * 查看是否可以评论
	 * true:可以 false:不可以
	 */
	public static boolean c2d_canComment() {
		return Base.and_canComment();
	}

	/**
	 * 分享
	 */
	public static void c2d_goShare() {
		Log.e("c2d_goShare", "c2d_goShare");
		Base.android_goShare();
	}

	/**
	 * 根据编号分享
	 * @param index:编号
	 */
	public static void c2d_goShare(int index) {
		Log.e("c2d_goShare", "c2d_goShare");
		Base.android_goShare(index);
	}

	/**
	 * 恢复购买
	 */
	public static void c2d_restore() {
		Log.e("c2d_restore", "c2d_restore");
		// The restore request is handed to Base.iap with no argument; any result reaches the game
		// through Base, not through this return.
		Base.iap.android_restore();
	}

	/////////////////////////////////////////////////////////////////////////////////////////
	/**
	 * 显示Banner广告
	 */
	public static void c2d_showAd() {
		// Base.ad must be set before native code calls any of the three ad methods, or these calls
		// throw NullPointerException.
		Base.ad.and_showAd();
	}

	/**
	 * 隐藏Banner广告
	 */
	public static void c2d_hideAd() {
		Base.ad.and_hideAd();

	}

	/**
	 * 显示全屏广告
	 */
	public static void c2d_ShowInterstitialAd() {
		Base.ad.and_ShowInterstitialAd();

	}

	/**
	 * 是否可以显示闯广告
	 * @return:返回可以显示闯广告的个数
	 */
	public static int c2d_howManyqiang() {
		return Base.and_howManyQiang();
	}

	/**
	 * 显示第n个闯广告
	 * @param n:广告编号
	 */
	public static void c2d_showWhichQiang(int n) {
		// n is passed to Base.android_open_ow unchanged, with no range check here.
		Base.android_open_ow(n);
	}

	/**
	 * 查看是否可以显示闯广告
	 * @return:0 不能闯； 1 可以闯
	 * 
	 */
	public static int c2d_canShowQiang() {
		return Base.and_canShowQiang();
	}

	/**
	 * 获取当前渠道
	 * @return:渠道名
	 * 
	 */
	public static String c2d_get_umeng_channel() {
		// Base.android_get_umeng_channel is called twice, once for the log line and once for the
		// returned value.
		Log.e("Base.android_get_umeng_channel()", "Base.android_get_umeng_channel():" + Base.android_get_umeng_channel());
		return Base.android_get_umeng_channel();
	}

	/**
	 * 获取游戏版本号
	 * @return:游戏版本号
	 */
	public static String c2d_get_game_version() {
		// As with the channel, the version getter is called once for the log line and again for
		// the returned value.
		Log.e("Base.android_get_game_version()", "Base.android_get_game_version():" + Base.android_get_game_version());
		return Base.android_get_game_version();
	}

	/**
	 * 获取游戏编号
	 * @return:游戏编号
	 */
	public static String c2d_get_game_code() {
		// Unlike the two getters above, this log line does not include the returned code.
		Log.e(" String c2d_get_game_code()", " String c2d_get_game_code():");
		return Base.android_get_game_code();
	}

	/**
	 * 兑换
	 */
	public static void c2d_redeem() {
		Base.android_redeem();
	}

	/**
	 * 联系我们
	 */
	public static void c2d_goContact() {
		Base.and_goContact();
	}

	/////////////////////////////////////////////////////////////////////////////////////////

	/**
	 * 根据商品id付费
	 * @param product_id:商品id
	 */
	public static void c2d_pay(int product_id) {
		Log.e("c2d_pay", "productId:" + product_id);
		// product_id is only logged here; the receiving android_pay decides whether to use it.
		Base.iap.android_pay(product_id);
	}

	/**
	 * 根据商品id获取商品价格
	 * @param product_id:商品id (1,2,3,4...)
	 * @return:商品价格
	 */
	public static String c2d_get_price(int product_id) {

		// product_id is 1-based; 0 or a value above the price list size throws
		// IndexOutOfBoundsException.
		return Base.iap.get_price(product_id);
	}

	/**
	 * 跳转到更多游戏界面
	 */
	public static void c2d_moregames() {
		Base.and_mgame();
	}

	/**
	 * 跳转到评论界面
	 */
	public static void c2d_comment() {
		Base.and_comment();
	}

	/**
	 * 退出游戏
	 */
	public static void c2d_exit_game() {
		Base.and_exit_game();
	}

	/**
	 * 跳转到facebook关注界面
	 */
	public static void c2d_facebookAttention() {
		Base.and_facebookAttention();
	}

	/**
	 * 是否有盖瓦广告
	 * @return:0没有 1 有
	 */
	public static int c2d_canShowGBA() {
		// The int from Base is returned unchanged, so its 0/1 meaning is set by Base.
		return Base.and_canShowGBA();
	}

	/**
	 * 显示盖瓦广告
	 */
	public static void c2d_showGBA() {
		Base.and_showGBA();
	}
	
	/**
	 * 是否显示金币
	 */
	public static boolean c2d_ishowcoin(){
		return Base.and_showcoin();
	}
}
