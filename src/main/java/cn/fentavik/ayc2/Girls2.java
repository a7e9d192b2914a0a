/*
 * Hosts the Cocos2d-x game screen after loading its native library, and passes each Activity
 * lifecycle callback and activity result to the four Base members iap, ad, ow and eaow, always in
 * that order. onCreate stores this activity in Base.mActivity and constructs Base before any
 * Create call. Helpers log SD card space, add a launcher shortcut and keep one "quicklunch" string
 * in preferences, and a Handler shows a points dialog.
 */
package cn.fentavik.ayc2;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ConfigurationInfo;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.os.StatFs;
import android.util.Log;

import com.fentavik.Base;
import com.fentavik.Fentavik;
import com.umeng.analytics.MobclickAgent;

import java.io.File;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class Girls2 extends Cocos2dxActivity{
	
	
	static{		
        // Runs once when the class loads, so the native library is in memory before any activity
        // method can run.
        System.loadLibrary("cocos2dcpp");
	}
	
	/**
	 * Mirrors the Activity callbacks one for one; ActivityResult takes onActivityResult's three
	 * arguments unchanged.
	 */
	public interface LifeCycle
	{
		public void Create();
		public void Start();	
		public void Restart();	
		public void Stop();	
		public void Destory();	
		public void Resume();
		public void Pause();
		public void ActivityResult(int requestCode, int resultCode, Intent data);
	}
	
	

	@Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	// Set before new Base() and the Create calls, and read later by hand_base as the owner of
    	// its dialog.
    	Base.mActivity=this;
    	new Base();  
    	Base.iap.Create();
    	Base.ad.Create();
    	Base.ow.Create();
    	Base.eaow.Create();
    	new Fentavik();
	}
	
	
	//读取SD卡
		public void readSDCard() {
			String state = Environment.getExternalStorageState();
			if (Environment.MEDIA_MOUNTED.equals(state)) {	
				File sdcardDir =Environment.getExternalStorageDirectory();
				// Reports the SD card's directory. Sizes are blocks × block size / 1024, for
				// example 1000 × 4096 / 1024 = 4000 KB.
				StatFs sf = new StatFs(sdcardDir.getPath());
			long blockSize = sf.getBlockSize();
			long blockCount = sf.getBlockCount();
			long availCount = sf.getAvailableBlocks();
			Log.e("SD卡", "block大小:" + blockSize + ",block数目:" + blockCount + ",总大小:" + blockSize * blockCount / 1024 + "KB");
			Log.e("SD卡", "可用的block数目：:" + availCount + ",剩余空间:" + availCount
			* blockSize / 1024 + "KB");
		}
	}
	
	/**
	 * Only what == 1 is handled: it reads the int under "points" from the message's Bundle (0 if
	 * absent) and shows it in a dialog with an OK button. Other codes are ignored. The Handler is
	 * bound to the main thread's Looper because the activity is constructed there.
	 */
	Handler hand_base= new Handler(){
		@Override
		public void handleMessage(Message msg) {
	        switch (msg.what) {
	            case 1:
	                Bundle b1 = msg.getData();
	                int points = b1.getInt("points");
	                new AlertDialog.Builder(Base.mActivity).setTitle("\u93ad\ue15e\u67a9").setMessage("\u6d60\u5db5apJoy\u947e\u5cf0\u7df1"+points+"\u941a\ue0a2\u7af5").setPositiveButton("OK", null).show();
	                break;
	        }
		}
	};
	
	

	//管理life
	@Override
	protected void onPause() {
		super.onPause();	
		MobclickAgent.onPause(this);//友盟统计
		
		Base.iap.Pause();
		Base.ad.Pause();
		Base.ow.Pause();
		Base.eaow.Pause();
	}
	

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);//友盟统计
		
		Base.iap.Resume();
		Base.ad.Resume();
		Base.ow.Resume();
		Base.eaow.Resume();
	}
	
	/**
	 * reqGlEsVersion holds the major version in the upper 16 bits and the minor in the lower 16,
	 * so 0x20000 is 2.0. A 3.1 device reports 0x30001 and passes.
	 */
	private boolean detectOpenGLES20() {
        ActivityManager am =
                (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        ConfigurationInfo info = am.getDeviceConfigurationInfo();
        return (info.reqGlEsVersion >= 0x20000);
    }
	
	
	
	/**
	 * Builds a launcher intent that reopens the given activity's own class and broadcasts it
	 * inside an install-shortcut request. duplicate=false asks the launcher not to add a second
	 * icon.
	 */
	public void creatShortCut(Activity activity,String shortcutName,int resourceId){
		//快捷方式启动的Intent
		Intent intent = new Intent();
		intent.setClass(activity, activity.getClass());
		intent.setAction(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_LAUNCHER);
		//创建快捷方式的Intent
		Intent shortcutintent = new Intent ("com.android.launcher.action.INSTALL_SHORTCUT");
		//不允许重复创建
		shortcutintent.putExtra("duplicate", false);
		//第一：快捷方式的名称
		shortcutintent.putExtra(Intent.EXTRA_SHORTCUT_NAME, shortcutName );
		//第二：快捷方式的图标
		Parcelable icon = Intent.ShortcutIconResource.fromContext(activity.getApplicationContext(), resourceId);
		shortcutintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, icon);
		//第三：快捷方式相应的程序入口
		shortcutintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, intent);
		//发送广播
		activity.sendBroadcast(shortcutintent);
	}
	
	public void write_preferences(String var){
		  try {
			   SharedPreferences sharedata;
			   // The package name read back from PackageInfo is the app's own, so this writes to
			   // the same file that read_preferences opens.
			   String packName=this.getPackageManager().getPackageInfo(this.getPackageName(), 0).packageName;
			   sharedata=this.getSharedPreferences(packName,Context.MODE_PRIVATE);//被保存在该应用程序的包中
			   SharedPreferences.Editor ed = sharedata.edit(); 
			   ed.putString("quicklunch",var);//Key-Value   
			   // commit() writes synchronously. Any exception in this block is swallowed, so a
			   // failed write is silent.
			   ed.commit();
			  } catch (Exception e) {
			  }
	 }
	
	
	public String read_preferences(){
		  String return_value="";
		  try {
			   SharedPreferences sharedata;
			   String packName=this.getPackageManager().getPackageInfo(this.getPackageName(), 0).packageName;
			   sharedata=this.getSharedPreferences(packName,Context.MODE_PRIVATE);//被保存在该应用程序的包中   
			   // A missing key yields "none", while an exception leaves the empty string. Callers
			   // can therefore tell a value that was never written from a read that failed.
			   return_value=sharedata.getString("quicklunch","none");
			  } catch (Exception e) {
			  }
		  // Null becomes empty. Any other value, including "none", is returned unchanged.
		  if(return_value==null)
			  return_value="";
		  else if(return_value.equals(""))
			  return_value="";
		  return return_value;
		 }

	
	@Override
	protected void onStart() {
		super.onStart();
		Base.iap.Start();
		Base.ad.Start();
		Base.ow.Start();
		Base.eaow.Start();
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		Base.iap.Stop();
		Base.ad.Stop();
		Base.ow.Stop();
		Base.eaow.Stop();
	}
	
	@Override
	protected void onRestart() {
		super.onRestart();
		Base.iap.Restart();
		Base.ad.Restart();
		Base.ow.Restart();
		Base.eaow.Restart();
	}
	
	
	@Override
	protected void onDestroy() {		
		super.onDestroy();
		Base.iap.Destory();
		Base.ad.Destory();
		Base.ow.Destory();
		Base.eaow.Destory();
		
		// Ends the whole process right after the members' Destory calls, so no later code in this
		// process runs and in-memory state is lost.
		android.os.Process.killProcess(android.os.Process.myPid() );
	}
	
	@Override	
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		Base.iap.ActivityResult(requestCode, resultCode, data);	
		Base.ad.ActivityResult(requestCode, resultCode, data);
		Base.ow.ActivityResult(requestCode, resultCode, data);
		Base.eaow.ActivityResult(requestCode, resultCode, data);
		
	
	}
	
	@Override
	public Cocos2dxGLSurfaceView onCreateView() {
		Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
		// Girls2 should create stencil buffer
		glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
		
		return glSurfaceView;
	}
	
}
