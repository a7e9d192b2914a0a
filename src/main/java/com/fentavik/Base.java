/*
 * Glue between a game's native code and Android: static entry points show dialogs, open web pages,
 * report device, package and network facts, start payments and coin grants through native methods,
 * and download and install an update package. A timer started by the constructor posts to
 * b_handler every two minutes, and a worker thread then fetches a JSON configuration and refreshes
 * the shared static config fields (walls, ads, guide link, purchase flag, download link). Redeem
 * codes go through android_redeem, then BaseHandler's input dialog, then a signed POST in B_send,
 * then a checked reply that triggers a payment or coin grant. mActivity must be set and a Base
 * constructed before any static method is called, because almost all of them use mActivity and the
 * redeem path uses the handler the constructor creates.
 */
package com.fentavik;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.fentavik.ayc2.WebActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.HTTP;
import org.json.JSONArray;
import org.json.JSONObject;

public class Base {
	 
	/**
	 * Shared activity used for system services, dialogs and intents; it is read everywhere but
	 * never assigned in this class.
	 */
	public static Activity mActivity;
	/**
	 * Amount from the last redeem reply; case 4 of BaseHandler reads it into the success message
	 * and then resets it to "0".
	 */
	public String result = "0";
	/**
	 * Reward kind from the last redeem reply ("0" coins, "1" to "3" other rewards), read by
	 * get_result_title.
	 */
	private String type;
	public LinearLayout layout;
	public EditText msg_edit;
	public TextView tx_phone;
	private static EditText text_name;
	private String[] _products = { "1000金币", "3500金币", "9000金币", "15000金币",
			"25000金币", "60000金币", "1000000金币", "打工双倍金币",
			"去掉广告" };

	/**
	 * Static, so each new Base replaces the instances that the static entry points reach.
	 */
	public static Fiap iap;
	/**
	 * Created only in the constructor, so android_redeem cannot post to it before a Base exists.
	 */
	private static BaseHandler handle_box;
	public static Fad ad;
	public static Fow ow;
	public static Foweasou eaow;

	/**
	 * Each Base starts its own timer, so constructing Base twice makes the configuration refresh
	 * run twice as often.
	 */
	Timer timer = new Timer();
	// 定时刷新在线配置
	TimerTask task = new TimerTask() {
		@Override
		public void run() {
			Log.e("Timertask", "Timertaskstart");
			b_handler.sendEmptyMessage(1);
		}
	};

	public Base() {

		// The first refresh runs after 1 s and then every 120 s; each run only posts message 1, so
		// the network work happens on a thread that b_handler starts.
		timer.schedule(task, 1000L, 120000L);
		iap = new Fiap();
		ad = new Fad();
		ow = new Fow();
		eaow = new Foweasou();

		handle_box = new BaseHandler();

	}

	/**
	 * Native payment hook; pay forwards its argument to it, and the redeem flow calls pay with 7,
	 * 8 or 10.
	 */
	static native int cpay(int type);

	static native void redeemcoin(int coin);

	/**
	 * Maps the SIM operator code to 1, 2 or 3, and to 0 for a null or unlisted code.
	 */
	public static int android_operator() {
		int op = 0;

		TelephonyManager telManager = (TelephonyManager) mActivity
				.getSystemService(Context.TELEPHONY_SERVICE);
		String operator = telManager.getSimOperator();

		if (operator != null) {
			if (operator.equals("46000") || operator.equals("46002")
					|| operator.equals("46007")) {
				// 中国移动
				op = 1;
			} else if (operator.equals("46001")) {
				// 中国联通
				op = 3;
			} else if (operator.equals("46003")) {
				// 中国电信
				op = 2;
			}
		}
		return op;
	}

	public static void android_alert(String title, String msg) {
		AlertDialog.Builder tDialog = new AlertDialog.Builder(mActivity);
		tDialog.setTitle(title);
		tDialog.setMessage(msg);
		tDialog.setPositiveButton("确定", null);
		tDialog.show();

	}

	/**
	 * Any exception while querying connectivity counts as offline rather than propagating.
	 */
	public static boolean is_can_internet(Activity context) {
		final boolean netstate;

		try {
			final ConnectivityManager manger = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			final NetworkInfo info = manger.getActiveNetworkInfo();

			if ((info != null) && (info.isConnected())) {
				netstate = true;
			} else {
				netstate = false;
			}
		} catch (final Exception e) {
			return false;
		}
		return netstate;
	}

	/**
	 * Comments are allowed only when a network is connected.
	 */
	public static boolean and_canComment() {
		boolean isComment = false;
		if (is_can_internet(mActivity)) {
			isComment = true;
		}
		return isComment;
	}

	/**
	 * A missing meta-data bundle throws inside the try, so that case and a missing key both end as
	 * "".
	 */
	public static String android_get_umeng_channel() {
		String v = "";

		try {
			ApplicationInfo info = mActivity.getPackageManager()
					.getApplicationInfo(mActivity.getPackageName(),
							PackageManager.GET_META_DATA);
			v = info.metaData.getString("UMENG_CHANNEL");
		} catch (Exception e) {

		}

		if (v == null) {
			v = "";
		} else if (v.equals("")) {
			v = "";
		}

		return v;

	}


	public static String android_get_channel() {
		String v = "";
 
		try {
			ApplicationInfo info = mActivity.getPackageManager()
					.getApplicationInfo(mActivity.getPackageName(),
							PackageManager.GET_META_DATA);
			v = info.metaData.getString("CHANNEL");
		} catch (Exception e) {

		}

		if (v == null) {
			v = "";
		} else if (v.equals("")) {
			v = "";
		}

		return v;

	}

	/**
	 * Splitting on dots and rejoining keeps the name but drops trailing empty parts: "2.1."
	 * becomes "2.1", and "2.1.3" stays "2.1.3".
	 */
	public static String android_get_game_version() {
		String version = "";

		try {
			String v = mActivity.getPackageManager().getPackageInfo(
					mActivity.getPackageName(), 0).versionName;

			if (v != null && !v.equals("")) {
				String[] sv = v.split("\\.");
				for (int i = 0; i < sv.length; i++) {
					version += sv[i];
					if (i < sv.length - 1) {
						version += ".";
					}
				}
			}
		} catch (Exception e) {

		}

		if (version == null) {
			version = "";
		} else if (version.equals("")) {
			version = "";
		}

		return version;

	}

	/**
	 * versionCode as a decimal string, or "" if the package lookup fails.
	 */
	public static String android_get_game_code() {
		String code = "";

		try {
			code = String.valueOf(mActivity.getPackageManager().getPackageInfo(
					mActivity.getPackageName(), 0).versionCode);
		} catch (Exception e) {

		}

		if (code == null) {
			code = "";
		} else if (code.equals("")) {
			code = "";
		}

		return code;

	}

	/**
	 * Lowercase hex MD5 of the string's bytes in the platform default charset; 16 digest bytes
	 * give 32 characters, and null is returned if hashing fails.
	 */
	public static String md5(String string) {
		char hexDigits[] = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
				'a', 'b', 'c', 'd', 'e', 'f' };
		String s = null;
		try {
			byte[] btInput = string.getBytes();
			MessageDigest mdInst = MessageDigest
					.getInstance("MD5");
			mdInst.update(btInput);
			byte[] md = mdInst.digest();
			int j = md.length;
			char str[] = new char[j * 2];
			int k = 0;
			for (int i = 0; i < j; i++) {
				byte byte0 = md[i];
				// The byte is sign-extended to int before the shift, so the mask matters: byte
				// 0xA7 is -89, and (-89 >>> 4) & 0xf = 0xA gives 'a', then 0x7 gives '7'.
				str[k++] = hexDigits[byte0 >>> 4 & 0xf];
				str[k++] = hexDigits[byte0 & 0xf];
			}
			s = new String(str);
		} catch (Exception e) {
		}
		return s;
	}

	/**
	 * The device id feeds the redeem hash as udid; when it is null, a fixed placeholder is used,
	 * so all such devices share one udid.
	 */
	public static String android_get_only_id() {
		TelephonyManager telephonyManager = (TelephonyManager) mActivity
				.getSystemService(Context.TELEPHONY_SERVICE);
		String imei = telephonyManager.getDeviceId();
		if (imei == null) {
			return "cannotgetimei";
		}
		return imei;
	}
	/**
	 * The title argument is ignored; the text comes from the type and result fields set by the
	 * last redeem reply, and an unknown type gives "".
	 */
	public String get_result_title(String title){
		String str_result = "";
		if(type.equals("0")){
			str_result = "获得了" + result + "金币!";
		}else{
			if(type.equals("1")){
				str_result = "获得了打工双倍金币!";
			}else{
				if(type.equals("2")){
					str_result = "获得了“去掉广告”!";
				}else{
					if(type.equals("3")){
						str_result = "获得了“庆典礼包”!";
					}
				}
			}
		}
		return str_result;
	}
	/**
	 * Inner class, so it needs an enclosing Base; the redeem flow opens it before the request and
	 * closes it after the reply.
	 */
	public class BA_dialog {
		private ProgressDialog dialog;
		public void loading_no_title(final Context con, final String msg) {
			dialog = new ProgressDialog(con);
			/*
			 * 没有标题栏
			 */
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

			dialog.setMessage(msg);

			/**
			 * 设置进度条的形式为圆形转动的进度条
			 */
			dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);

			/**
			 * 设置为不确定进度
			 */
			dialog.setIndeterminate(true);

			dialog.show();
		}

		/**
		 * Valid only after loading_no_title, since dialog is null until then.
		 */
		public void close() {
			dialog.dismiss();
		}
	}

	public static void and_facebookAttention() {
		 
		 Uri uri = Uri.parse("http://www.facebook.com/examplegamestudio");
		 Intent in=new Intent(Intent.ACTION_VIEW,uri);
		 mActivity.startActivity(in);
		
	}

	/**
	 * 1 when the last parsed configuration listed at least one wall, otherwise 0.
	 */
	public static int and_canShowQiang() {
		Log.e("can show qiang", config_walls.size() + "");
		return (config_walls.size() > 0) ? 1 : 0;
	}

	public static void and_redeemcoin(final int coin) {
		redeemcoin(coin);

	}

	public static void pay(final int t) {
		cpay(t);
	}

	/**
	 * Both overloads ignore any sharing and show the "not supported" notice through mHandler case
	 * 2.
	 */
	public static void android_goShare(int type) {
		mHandler.sendEmptyMessage(2);
	}

	public static void android_goShare() {
		mHandler.sendEmptyMessage(2);
	}

	public static int and_canShowGBA(){
		Log.e("GBA_VALUE", "cans:" + cans);
		Log.e("GBA_VALUE_sendurl", "sendurl:" + sendurl);
		return cans;
	}
	
	/**
	 * Passes sendurl to WebActivity as the "url" extra; it is null until a configuration reply has
	 * set it.
	 */
	public static void and_showGBA(){
		Intent intentg = new Intent(mActivity, WebActivity.class);
		intentg.putExtra("url", sendurl);
		mActivity.startActivity(intentg);
	}
	public static void and_mgame(){
		Uri uri = Uri.parse("http://www.game-studio.example/");
		Intent in=new Intent(Intent.ACTION_VIEW,uri);
		mActivity.startActivity(in);
		
	}

	public static void and_goContact(){
		Uri uri = Uri.parse("http://tieba.baidu.com/f?ie=utf-8&kw=爱养成2");
		Intent in=new Intent(Intent.ACTION_VIEW,uri);
		mActivity.startActivity(in);
	}
	
	public static void and_comment(){
		mHandler.sendEmptyMessage(1);
	}
	public static void and_exit_game(){
		mHandler.sendEmptyMessage(0);
	}
	/**
	 * Posts to handle_box rather than building the dialog here, so the input dialog is created on
	 * the handler's thread.
	 */
	public static void android_redeem(){
		if (!is_can_internet(mActivity)) {
			mActivity.runOnUiThread(new Runnable() {

				@Override
				public void run() {
					new AlertDialog.Builder(mActivity)
							.setTitle("提示")
							.setMessage("连接不到网络。")
							.setPositiveButton("确定", null)
							.create().show();					 
				}
			});
		}else{
			
		// Read by BaseHandler case 2 as the input dialog title.
		msg_title = "请输入兑换码";
		handle_box.sendEmptyMessage(2);
		}
	}
	/**
	 * i must be a valid index into config_walls; the entry's text picks which of the two wall
	 * objects is shown, and any other text shows nothing.
	 */
	public static void android_open_ow(int i){
		if (!is_can_internet(mActivity)) {
			mActivity.runOnUiThread(new Runnable() {

				@Override
				public void run() {
					new AlertDialog.Builder(mActivity)
							.setTitle("提示")
							.setMessage("连接不到网络。")
							.setPositiveButton("确定", null)
							.create().show();					 
				}
			});
		}else{
		Log.e("ow","show");
		if(config_walls.get(i)=="dianjoy"||config_walls.get(i).equals("dianjoy"))
		{
		ow.show_ow();
		}
		if(config_walls.get(i)=="easou"||config_walls.get(i).equals("easou"))
		{
		eaow.show_easouow();
		}
		}
	}
	public static boolean and_showcoin(){
		Log.e("and_showcoin","and_showcoin:"+ config_iap);
       return config_iap;
		}
	public static int and_howManyQiang(){
		return config_walls.size();
	}
/**
 * Dialogs started by static methods from other threads: 0 exit confirmation, 1 rating prompt, 2
 * "not supported", 3 download notice.
 */
public static Handler mHandler = new Handler() {
		
		public void handleMessage(Message msg) {
			switch (msg.what) {
 
			case 0:
				new AlertDialog.Builder(mActivity)
		 		.setTitle("提示")
		 		.setIcon(android.R.drawable.ic_dialog_info)
		 		.setMessage("您确定要离开了吗？")
		 		.setPositiveButton("确定", new DialogInterface.OnClickListener() {
		 			@Override
		 			public void onClick(DialogInterface dialog, int which) {
		 				 // Confirming exit kills the whole process at once instead of finishing
		 				 // the activity.
		 				 android.os.Process.killProcess(android.os.Process.myPid());
		 			}
		 		}).setNegativeButton("取消", null).create().show();
				break;
				
			case 1:
		         new AlertDialog.Builder(mActivity)
		 		.setTitle("提示")
		 		.setIcon(android.R.drawable.ic_dialog_info)
		 		.setMessage("现在不评论还要等到什么时候呢～")
		 		.setNegativeButton("取消", null)
		 		.setPositiveButton("评论", new DialogInterface.OnClickListener() {
		 			@Override
		 			public void onClick(DialogInterface dialog, int which) {
		 				  
		 				            Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=cn.actcap.ayc2");  
		 			        	    Intent in=new Intent(Intent.ACTION_VIEW,uri);
		 			        	    mActivity.startActivity(in);
		 			
		 			}
		 		}).create().show();
				break;
		
			case 2:
				 new AlertDialog.Builder(mActivity)
					.setTitle("提示")
					.setIcon(android.R.drawable.ic_dialog_info)
					.setMessage("此版本暂不支持此功能！")
					.setPositiveButton("确定",null)
					.show();
				break;	
			case 3:
				new AlertDialog.Builder(mActivity).setTitle("提示")
				.setMessage("下载中，请勿退出游戏！")
				.setPositiveButton("确定",null).create().show();
				break;
				
			
			default:
				break;
			}
		}
	};

	/**
	 * Configuration shared between the refresh thread that writes it and the static getters that
	 * read it.
	 */
	public static boolean config_gl = false;
	public static String config_ad = "";
	public static String config_fullscreen = "";
	public static List<String> config_walls = new ArrayList<String>();
	public static boolean config_iap = false;

	/**
	 * 3 marks "no reply parsed yet", distinct from the 0 and 1 that a reply sets.
	 */
	public static int cans = 3;
	public static int cand = 3;
	/**
	 * Message 0 reads the guide link from urlPath; message 1, posted by the timer, reads the full
	 * configuration. Both do nothing when offline and run the request on a new thread.
	 */
	public static Handler b_handler = new Handler() {

		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				if (!is_can_internet(mActivity)) {
				}else{
				new Thread(new Runnable() {
						
						@Override
						public void run() {
							try {
									String configJson =  getData(mActivity,urlPath);
			
									// The reply is parsed with fastjson as a flat string map; a
									// parse failure lands in the outer catch and changes nothing.
									HashMap<String,String> b  = JSON.parseObject(configJson, new TypeReference<HashMap<String,String>>(){});
									try{
										
										String gl = b.get("SWGonglue");
							  
										if(gl=="" || gl.equals("")||gl==null){
											cans=0;
										}else{
											if(gl.startsWith("http://")){
												sendurl = gl;
												cans = 1;
			  						       }
										}
									}catch(Exception e){
										cans=0;
									}
									Log.e("b_handler", "b_handler:cans:"+cans);
							} catch (Exception e) {
								 
								e.printStackTrace();
								
							}
						};
			
					}).start();	
				}
				break;
			case 1:
				if (!is_can_internet(mActivity)) {
				}else{
				new Thread(new Runnable() {
					
					@Override
					public void run() {
						try {
								String package_name = mActivity.getPackageName();
								String version_number = android_get_game_version();
								String code_number = android_get_game_code();
								String channel_code = android_get_umeng_channel();
								// Query built from package name, version, version code and
								// channel; the values are appended without URL encoding.
								String config_requst_url = "http://ac.game-config.example/deploy/aac.php?package_name="+package_name+"&version_number="
								+version_number+"&code_number="
								+code_number+"&channel_code="+channel_code+"&";
						 
								String as = getData(mActivity,config_requst_url);
								Log.e("Parser :", as);
								JSONObject  myjson  = new JSONObject(as);
								Log.e("Parser :", myjson.length()+"");
								try {
									
									// The wall list is cleared before refilling, so a reply whose
									// OfferWalls array is missing or bad leaves it empty.
									if (config_walls.size() > 0) {
										config_walls.clear();
									}
		 
									JSONArray offerwalls = myjson
											.getJSONArray("OfferWalls");
									// Only non-empty names are kept, and in reply order, which is
									// the index order android_open_ow uses.
									for (int i = 0; i < offerwalls.length(); i++) {
										String offerwall = offerwalls.getString(i);
										
										if (!(offerwall == null
												|| offerwall == ""
												|| offerwall.equals("") )) {
			 
											config_walls.add(offerwall); 
										}
									}
								} catch (Exception e) {
									Log.e("Parser", "ow failed");
								}


								// Each key has its own try, so a missing key leaves that field at
								// its previous value, except iap, which falls back to false.
								try {
									String ad = myjson.getString("Ad");
									if (!(ad == null || ad == ""
											|| ad.equals(""))) {
										
										config_ad = ad;
		 
									}
								} catch (Exception e) {
									Log.e("Parser", "ad failed");
								}

								try {
									String fullScreenAdd = myjson.getString("fullscreenAd");
									if (!(fullScreenAdd == null ||fullScreenAdd == ""
											|| fullScreenAdd.equals(""))){
										 
										config_fullscreen = fullScreenAdd;
		 
									 }
								} catch (Exception e) {
									Log.e("Parser", "fullscreen failed");
								}

							 
								try {
									String gl = myjson.getString("gonglue");
			 
									if(gl=="" || gl.equals("")||gl==null){
										cans=0;
									}else{
										if(gl.startsWith("http://")){
											sendurl = gl;
											cans = 1;
					  						}
									}
								} catch (Exception e) {
									Log.e("Parser", "gonglue failed");
								}
								  // Purchases are shown only for the exact string "1".
								  try {
									 	
									String iapbtn = myjson.getString("iap");
								 
									if(iapbtn.equals("1")){
										config_iap = true;
									}else{
										config_iap = false;
									}
								} catch (Exception e) {
									Log.e("Parser", "config_iap failed");
									config_iap = false;
								} 
								
								try {
									
									String xz = myjson.getString("downurl");
									if(xz =="" || xz.equals("")||xz==null){
									    downurl = xz;
										cand = 0;
									}else{
										if(xz.startsWith("http://")){
									    downurl = xz;
										cand = 1;	
			  						       }
										
									}
								} catch (Exception e) {
									Log.e("Parser", "gonglue failed");
								} 

							} catch (Exception e) {
								 
								e.printStackTrace();
								Log.e("Parser", "parse failed");
							}
					 
						};
			 
					}).start();
				}

	

			// Case 1 has no break and falls into this branch, which only breaks.
			default:
				break;
			}
		}
	};
	/**
	 * Guide link shown by and_showGBA; set only from configuration replies.
	 */
	public static String sendurl;
	public static String downurl;
	public String appid = "ayc2";
	private EditText et;
	/**
	 * Source for b_handler message 0.
	 */
	public static String urlPath = "http://b.game-config.example/ayc2ac.php";
	/**
	 * Set before posting to handle_box; cases 1 and 2 of BaseHandler read these as the dialog
	 * title and message.
	 */
	static String msg_title = "";
	static String msg_txt = "";

	/**
	 * Blocking GET with 10 s connect and read timeouts, decoded in the platform default charset;
	 * any failure returns null, so callers must not run it on the main thread.
	 */
	public static String getData(Context cont,String path) {
	
 
			HttpURLConnection conn = null;
			try {
				URL url = new URL(path);
				ByteArrayOutputStream outstream = new ByteArrayOutputStream();

				// The body is read in 10 KB chunks and gathered in memory, so the whole response
				// is held at once.
				byte[] data = new byte[1024 * 10];
				conn = (HttpURLConnection) url
						.openConnection();
				conn.setConnectTimeout(10000);
				conn.setReadTimeout(10000);
				conn.setRequestMethod("GET");
				InputStream is = conn.getInputStream();
				if (conn.getConnectTimeout() > 10000) {
					// 超時
					return "0";
				} else {
					int len = -1;
					while ((len = is.read(data)) != -1) {
						outstream.write(data, 0, len);
					}
					is.close();
					return new String(outstream.toByteArray());
				}

			} catch (Exception e) {
				e.printStackTrace();

			} finally {
				if (conn != null) {
					conn.disconnect();
				}
			}
			return null;

	}
 
	
	/**
	 * True only when external storage reports mounted.
	 */
	public static boolean checkSDCard() {

		if (Environment.getExternalStorageState().equals(
				android.os.Environment.MEDIA_MOUNTED)) {
			return true;
		} else {
			return false;
		}
	}

 

 /**
  * Shows the download notice, clears any earlier package at the fixed path and queues a new
  * download; completion is not tracked here, so installFile must be called once the file is in
  * place.
  */
 public static void downApk(String uripath){
		mHandler.sendEmptyMessage(3);
		String sdcard = Environment.getExternalStorageDirectory().toString();
		File tmpFile = new File(sdcard + "/Android/data/"
				+ mActivity.getPackageName() + "/files");
		// The second mkdirs after the exists check repeats the first attempt once.
		tmpFile.mkdirs();
		if (!tmpFile.exists()) {
			tmpFile.mkdirs();
		}
 	
		// Removed first so that the download can use the fixed file name that installFile expects.
		if (new File(sdcard + "/Android/data/" + mActivity.getPackageName()
				+ "/files/upacy2.apk").exists()) {
			new File(sdcard + "/Android/data/" + mActivity.getPackageName()
					+ "/files/upacy2.apk").delete();
		}
  
    	DownloadManager downloadManager = (DownloadManager) mActivity.getSystemService( Context.DOWNLOAD_SERVICE );
 
		Uri uri = Uri.parse(uripath);

		DownloadManager.Request request = new DownloadManager.Request(uri);
		 
		// Either mobile data or Wi-Fi may be used, and the download is hidden from the Downloads
		// app.
		request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE
				| DownloadManager.Request.NETWORK_WIFI);
  	 
		request.setVisibleInDownloadsUi(false);
	 
		// The app's external files directory with a null type is the same directory that
		// installFile builds by hand.
		request.setDestinationInExternalFilesDir(mActivity, null,"upacy2.apk");
 
		downloadManager.enqueue(request);
		
	}
 /**
  * Reads the package from the path downApk writes to and shows a toast when the file is missing or
  * fails the signature check.
  */
 public static void installFile(){
	 
		String sdcard = Environment.getExternalStorageDirectory().toString();
	 
		String fileName = sdcard + "/Android/data/" + mActivity.getPackageName()+ "/files/upacy2.apk";
		Log.e("fileName", "fileName:"+fileName);
		// Only a pack signed with this game's own key goes to the installer.
		boolean signed = false;
		try {
			PackageManager pm = mActivity.getPackageManager();
			PackageInfo pack = pm.getPackageArchiveInfo(fileName, PackageManager.GET_SIGNATURES);
			// Arrays.equals needs the same signatures in the same order; any exception, including
			// an unreadable archive, keeps signed false.
			signed = pack != null && pack.signatures != null && Arrays.equals(pack.signatures,
					pm.getPackageInfo(mActivity.getPackageName(), PackageManager.GET_SIGNATURES).signatures);
		} catch (Exception e) {
		}
		if (new File(fileName).exists() && signed) {	 		  
			Intent intent = new Intent(Intent.ACTION_VIEW); 
			intent.setDataAndType(Uri.fromFile(new File(fileName)),"application/vnd.android.package-archive"); 
			mActivity.startActivity(intent);
		}else{
			Toast.makeText(mActivity, "安装失败", Toast.LENGTH_LONG).show(); 
		}

	}

	/**
	 * Unlike installFile, it adds NEW_TASK and does no signature check before handing the file to
	 * the installer.
	 */
	public void openFile(File file) {
		Log.e("OpenFile", file.getName());
		Intent intent = new Intent();
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setAction(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
		mActivity.startActivity(intent);
	}

	/**
	 * mkdir creates only the last directory, so it fails quietly when a parent is missing, and
	 * errors are swallowed.
	 */
	public static void makeRootDirectory(String filePath) {

		try {
			File file = new File(filePath);
			if (!file.exists()) {
				file.mkdir();
			}
		} catch (Exception e) {

		}
	}

	/**
	 * Inner handler, so it can write the result and type fields of the Base that created it: 1
	 * plain message, 2 code input and request, 3 code rejected, 4 reward granted.
	 */
	class BaseHandler extends Handler {

		 
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			 
			case 1:
				AlertDialog.Builder tDialog_builder = new AlertDialog.Builder(
						mActivity);

				tDialog_builder.setTitle(msg_title);
				tDialog_builder.setMessage(msg_txt);
				tDialog_builder.setPositiveButton("确定", null);
				tDialog_builder.show();

				break;

			// The layout and EditText are rebuilt for each dialog and kept in fields, so the click
			// handler and worker thread read the current input.
			case 2:
				layout = new LinearLayout(mActivity);
				layout.setOrientation(LinearLayout.VERTICAL);
				msg_edit = new EditText(mActivity);
				layout.addView(msg_edit);

				new AlertDialog.Builder(mActivity).setTitle(msg_title)
						.setIcon(android.R.drawable.ic_dialog_info)
						.setView(layout)

						.setPositiveButton("确定", new OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								final String text = msg_edit.getText()
										.toString();

								// An empty code closes the dialog without any request or message.
								if (text != null && !text.equals("")) {
									final BA_dialog bad = new BA_dialog();
									bad.loading_no_title(mActivity,
											"请稍候 ...");
									// Network work runs here; replies go back through handle_box
									// messages 3 and 4.
									new Thread(new Runnable() {
										public void run() {
											String text = msg_edit.getText()
													.toString();
											List<NameValuePair> data = new ArrayList<NameValuePair>();
											String ts = String.valueOf(System
													.currentTimeMillis());
											String udid = android_get_only_id();
											// Request hash over appid, code, udid, the millisecond
											// timestamp and a fixed key, in that order, with no
											// separators.
											String md5 = md5(String.format(
													"%s%s%s%s%s", appid, text,
													udid, ts, "REDEEM_SECRET_KEY"));

											data.add(new BasicNameValuePair(
													"hash", md5));
											data.add(new BasicNameValuePair("ts",
													ts));
											data.add(new BasicNameValuePair(
													"code", text));
											data.add(new BasicNameValuePair(
													"udid", udid));
											data.add(new BasicNameValuePair(
													"appid", appid));
											// The same fields travel both in the query string and
											// in the form body.
											String json = B_send
													.send("http://redeem.redeem-service.example/redeemcode.php?appid="
															+ appid + "&code="
															+ Uri.encode(text) + "&udid="
															+ udid + "&ts=" + ts
															+ "&hash=" + md5,
															data, 10000);
											System.out.println("发送连接为：http://redeem.redeem-service.example/redeemcode.php?appid="
													+ appid
													+ "&code="
													+ text
													+ "&udid="
													+ udid
													+ "&ts=" + ts + "&hash=" + md5);
											bad.close();
											System.out.println("返回json为：" + json);
											// A null reply (network failure) and the literal "key
											// wrong" both show the code-error dialog.
											if (json == null
													|| json.equals("key wrong")) {
												handle_box
														.sendEmptyMessage(3);
												return;
											}
											try {
												HashMap<String, String> b = JSON
														.parseObject(
																json,
																new TypeReference<HashMap<String, String>>() {
																});
												result = b.get("result");
												type = b.get("type");
												String zip = b.get("zip");

												if (result != null
														&& zip != null
														&& !result.equals("")
														&& !zip.equals("")) {
													// The reply check hashes type, result, the request's
													// ts, the fixed key and the request hash, so a reply
													// matches only the request that this thread sent.
													String beforeMd5 = String
															.format("%s%s%s%s%s",
																	type,
																	result,
																	ts,
																	"REDEEM_SECRET_KEY",
																	md5);
													String remd5 = md5(beforeMd5);
													System.out.println("返回来的数据加密为："
															+ remd5);
													// Only a matching zip grants anything; a mismatch,
													// an empty field or a parse exception all end in
													// message 3.
													if (remd5.equals(zip)) {
														if (type.equals("1")) {
															pay(7);
														} else {
															if (type.equals("2")) {
																pay(8);
															} else {
																if (type.equals(
																		"3")) {
																	pay(10);
																} else if (type
																		.equals("0")) {
																	// For type "0", result must parse as an integer or
																	// the catch sends message 3; types "1" to "3" go to
																	// pay with fixed codes instead.
																	and_redeemcoin(Integer
																			.valueOf(result));
																}
															}
														}

														handle_box
																.sendEmptyMessage(4);
														return;
													}
													handle_box
															.sendEmptyMessage(3);
													return;
												}
											} catch (Exception e) {
											}
											handle_box
													.sendEmptyMessage(3);
										}
									}).start();
								}
							}
						}).setNegativeButton("取消", null).show();

				break;
			case 3:
				AlertDialog.Builder t = new AlertDialog.Builder(mActivity);
				t.setMessage("兑换码错误!");
				t.setPositiveButton("确定", null);
				t.show();
				break;
			case 4:
				AlertDialog.Builder t_4 = new AlertDialog.Builder(mActivity);

				// The message is built before result is reset, so it still shows the granted
				// amount.
				t_4.setMessage(get_result_title(result));
				result = "0";
				t_4.setPositiveButton("确定", null);
				t_4.show();
				break;
			default:
				break;
			}
		};
	}

	/**
	 * Form-POST helper; returns the body text, or null on any exception, which the redeem flow
	 * treats as failure.
	 */
	public static class B_send {

		public static String send(String url, List<NameValuePair> data,
				int time_out) {
			try {
				HttpPost httpost = new HttpPost(url);
				UrlEncodedFormEntity http_request = new UrlEncodedFormEntity(
						data, HTTP.UTF_8);
				httpost.setEntity(http_request);
				HttpParams httpParameters = new BasicHttpParams();
				HttpClient httpclient = new DefaultHttpClient(httpParameters);
				// Only the socket read timeout is set, on the params object the client was built
				// with.
				HttpConnectionParams.setSoTimeout(httpParameters, time_out);
				HttpResponse response = httpclient.execute(httpost);
				HttpEntity entity = response.getEntity();
				return generateString(entity.getContent());
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
		}

		/**
		 * readLine drops line breaks, so a multi-line body comes back joined into one line; both
		 * the reader and the stream are closed in all cases.
		 */
		private static String generateString(InputStream stream) {

			InputStreamReader reader = null;

			try {
				reader = new InputStreamReader(stream, "utf-8");
				BufferedReader buffer = new BufferedReader(reader);
				StringBuilder sb = new StringBuilder();
				String readString = null;

				while ((readString = buffer.readLine()) != null) {
					sb.append(readString);
				}

				return sb.toString();
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				if (reader != null) {
					try {
						reader.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				if (stream != null) {
					try {
						stream.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
			return null;
		}
	}
 
}
