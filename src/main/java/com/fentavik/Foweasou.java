/*
 * Runs a second offer wall from the ayc SDK as a dialog and turns the points the player earns into
 * game coins. Create posts code 0 to initialize the SDK and set the publisher id. show_easouow
 * posts code 1, which opens the wall and registers a points listener. Each positive total reported
 * to that listener is shown in a confirmation dialog on the UI thread. Confirming credits the
 * coins and subtracts the same points from the wall.
 */
package com.fentavik;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import cn.fentavik.ayc.OfferWalls;
import cn.fentavik.ayc.SDKInitial;
import cn.fentavik.ayc.currency.PointsChangeListener;
import cn.fentavik.ayc2.Girls2;

public class Foweasou implements Girls2.LifeCycle {
	public static final String PUBLISHER_ID = "YOUR_PUBLISHER_ID";
	@Override
	public void Create() {
		owHandler.sendEmptyMessage(0);
	}
	public void show_easouow(){
		owHandler.sendEmptyMessage(1);
	}
    @Override
    public void Start() {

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

    }
    private long startTime = 0l;
    private int amountl = 0,amountb=0;
    private String amount = "", message = "", name = "";
    int   get_Money = 0;
    private AlertDialog pointsDialog;
    public Handler owHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    SDKInitial.initialize(Base.mActivity);
                    OfferWalls.setPublisherId(PUBLISHER_ID);
                    break;
                case 1:
                	OfferWalls.showOfferWallDialog(Base.mActivity);//打开积分墙(dialog形式)
                	// A new listener is registered on every code 1, after the wall dialog has been
                	// requested.
                	OfferWalls.setPointsChangeListener(Base.mActivity, new PointsChangeListener(){
    					@Override
    					public void onPointsChanged(final int totalPoints) {

    						// The dialog is built inside runOnUiThread, so it is created on the
    						// activity's UI thread whatever thread reports the points.
    						Base.mActivity.runOnUiThread(new Runnable() {
    						    public void run() {

    						    	// A total of zero or less shows no dialog.
    						    	if (totalPoints>0) {
    						    	// A newer total replaces the dialog of an older one, so only the
    						    	// latest total can be confirmed.
    						    	if (pointsDialog != null) {
    						    		pointsDialog.dismiss();
    						    	}
    								pointsDialog = new AlertDialog.Builder(Base.mActivity).setTitle("提示").setMessage("恭喜您获得"+totalPoints+"金币！").setPositiveButton("确定", new DialogInterface.OnClickListener() {
    									public void onClick(DialogInterface dialog, int which) {
    						             // Coins are credited first, and then the same totalPoints
    						             // are subtracted, so the wall's balance drops by the
    						             // amount just credited.
    						             Base.and_redeemcoin(totalPoints);
    						             OfferWalls.subPoints(Base.mActivity, totalPoints);
    									}
    								}).create();
    								pointsDialog.show();
    							}
    						    }
    						});
    					}});
                    break; 
            }
        }
    };
}
