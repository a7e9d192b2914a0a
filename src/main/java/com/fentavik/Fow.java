/*
 * Links a points-wall SDK, reached through Gcjakc, to the game's coin balance. Create posts code 0
 * to initialize the SDK context. Resume and Restart request the total balance, and show_ow
 * requests it again before opening the offers screen. Balance replies arrive in gTMS, which
 * compares each one with the previous total in amountb. When the total has grown, gTMS shows a
 * dialog that credits coins through Base.and_redeemcoin and spends the same amount through
 * Gcjakc.spendMoney. startTime is stamped before requests so the callbacks can log the elapsed
 * time.
 */
package com.fentavik;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import cn.fentavik.ayc2.Girls2;

public class Fow implements Girls2.LifeCycle,
        GTMListener, GOPListener,
        GMListener, STMListener, SMListener {
    private static final String DIANJOY_APP_ID = "YOUR_DIANJOY_APP_ID";

    @Override
	public void Create() {
		owHandler.sendEmptyMessage(0);
	}
	public void show_ow(){
		owHandler.sendEmptyMessage(3);
	}

    @Override
    public void Start() {

    }

    @Override
    public void Resume() {
		owHandler.sendEmptyMessage(1);
    }

    @Override
    public void Pause() {

    }

    @Override
    public void Restart() {
		// Restart calls Gcjakc directly, without stamping startTime as the handler cases do.
		Gcjakc.getTotalMoney(Base.mActivity, this);
    }

    @Override
    public void Stop() {

    }

    @Override
    public void Destory() {

    }

    @Override
    public void ActivityResult(int requestCode, int resultCode, Intent data) {

    }

    // Dianjoy Start

    private long startTime = 0l;
    /**
     * amountl holds the latest amount reported by a callback, and amountb the total from the
     * previous gTMS call. Both start at 0.
     */
    private int amountl = 0,amountb=0;
    // 定义变量
    private String amount = "", message = "", name = "";
    int   get_Money = 0;

    /** 消费积分的消息回调 */
    @Override
    public void sMF(String message) {
        this.message = "得到了错误信息：" + message;
        Log.e("sepend", this.message);
    }

    @Override
    public void sMS(long amount) {
        Log.w("result", ">>>>>>>><<<<<"
                + (System.currentTimeMillis() - this.startTime)
                + ">>>>>>>><<<<<");
        // The spend result overwrites amountl, and the next gTMS call replaces it with the fresh
        // total.
        this.amountl = (int) amount;
    }

    /** 设置积分总额的回调 */
    @Override
    public void sTMF(String message) {
        this.message = "得到了错误信息：" + message;
        Log.e("Total", this.message);
    }

    @Override
    public void sTMS(String name, long amount) {
        Log.w("result", ">>>>>>>><<<<<"
                + (System.currentTimeMillis() - this.startTime)
                + ">>>>>>>><<<<<");
        this.message = "设置" + this.name + "总额为: " + this.amount + "(" + this.name + ")";
        Toast.makeText(Base.mActivity,"可兑换积分为"+amount, Toast.LENGTH_SHORT).show();
    }

    /** 点乐获取广告消息回调 */
    @Override
    public void gMF(String message) {
    }

    @Override
    public void gMS(long amount) {
    }

    /** 点乐获取开屏广告消息回调 */
    @Override
    public void oPR(String message) {
    }

    /** 点乐获取虚拟币的总计回调 */
    @Override
    public void gTMF(String message) {
        this.message = "得到了错误信息：" + message;
        Log.e("Total", this.message);
    }

    @Override
    public void gTMS(String name, long amount) {
        Log.w("result", ">>>>>>>><<<<<"
                + (System.currentTimeMillis() - this.startTime)
                + ">>>>>>>><<<<<");
        this.name = name;
        this.amountl = (int) amount;
        Log.e("Dianle", "amountlzhiqian value:" + this.amountl);
        // A dialog appears only when the total has grown since the previous call. Example: with
        // amountb 0 and a total of 50, get_Money is 50; a later total of 80 gives get_Money 30.
        if (amountl - this.amountb > 0&&amountb >= 0) {
        	System.out.println(amountl+"+++++panduan");
        	get_Money = amountl - amountb;
			new AlertDialog.Builder(Base.mActivity).setTitle("提示").setMessage("恭喜您获得"+get_Money+"金币！").setPositiveButton("确定", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					 Fow.this.startTime = System.currentTimeMillis();
					 // This runs at click time and reads the current amountl. With a total of 80
					 // and get_Money 30 the difference is 50, so get_Money becomes 80 and that
					 // full amount is redeemed and spent. With a first total of 50 the difference
					 // is 0, and 50 is used.
					 if (amountl-get_Money!=0) {
						 get_Money = amountl;
					 }
					 Fow.this.amount = String.valueOf(0);
					 Base.and_redeemcoin(get_Money);
					 Gcjakc.spendMoney(Base.mActivity, get_Money, Fow.this);
				}
			}).create().show();
		}
        // amountb is updated whether or not a dialog was shown, so a repeated total does not raise
        // another dialog.
        amountb = amountl;
		// This logs 0, because amountb was just set equal to amountl.
		Log.e("Dianle", "amountbzuihou value:" + (amountl - this.amountb));
		System.out.println(amountl+"+++++zuihou");
    }

    //Dianjoy End
	public Handler owHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// Code 0 is queued by Create, ahead of the codes posted by Resume and show_ow. It
			// registers the app id and the custom activity and service class names.
			case 0:
				Gcjakc.initGoogleContext(Base.mActivity, DIANJOY_APP_ID);
				Gcjakc.setCustomActivity("com.fentavik.GcjakcGoogleActivity");
				Gcjakc.setCustomService("com.fentavik.GcjakcGoogleService");
				break;
			case 1:
                Fow.this.startTime = System.currentTimeMillis();
                Gcjakc.getTotalMoney(Base.mActivity, Fow.this);
				break;
			case 2:
                Fow.this.startTime = System.currentTimeMillis();
                Gcjakc.setTotalMoney(Base.mActivity, 0, Fow.this);
				break;	
			// Code 3 requests the total again before opening the offers screen, so a gTMS reply
			// can pick up coins earned since the last check.
			case 3:
				Fow.this.startTime = System.currentTimeMillis();
				Gcjakc.getTotalMoney(Base.mActivity, Fow.this);
				Log.e("Dianle", "value:" + amountl);
				Gcjakc.showOffers(Base.mActivity);
				break;
			}
		}
	};


}
