/*
 * Hosts the Cocos2d-x game and links its native code to two billing SDKs. onCreate publishes the
 * activity as a static instance, builds the handler, sends device details to native code and
 * creates the UPPay singleton, whose constructor queues MSG_INIT_SDK. Static entry points only
 * post messages, and the handler then runs the SDK setup, SMS billing or exit dialog.
 */
package com.ElroVel.MyGame;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;

import cn.cmgame.billing.api.GameInterface;

import com.EvneNix.pay.UPPay;
import com.EvneNix.pay.sms.CDLPay;
import com.EvneNix.pay.sms.MGPay;
import com.dlpay.sdk.sdkpub.DLPay;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class EvneNix extends Cocos2dxActivity {

	private static EvneNix instance = null;

	private static Handler handler;

	public static final int MSG_EXIT = 1;
	public static final int MSG_PAY = 2;
	public static final int MSG_INIT_SDK = 3;

	/**
	 * Created only when MSG_INIT_SDK is handled, and CDLPay.sendSms reads it, so a MSG_PAY must be
	 * queued after that message.
	 */
	public static MGPay mgPay = null;

	static {
		// Loaded in the static initializer so the native methods declared below are bound before
		// any of them can be called.
		System.loadLibrary("cocos2dcpp");
	}

	public static EvneNix getInstance() {
		return instance;
	}

	public Handler getHandler() {
		return handler;
	}

	/**
	 * Can be called from any thread after onCreate, because it only posts MSG_EXIT and the exit
	 * dialog is built on the handler's thread.
	 */
	public static void dialogShow() {
		Message msg = new Message();
		msg.what = MSG_EXIT;
		handler.sendMessage(msg);
	}

	public static void doShare() {
	}

	public static void gameRegister() {
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		handleOnWindowFocusChanged(hasFocus);
	}

	public static native void handleOnWindowFocusChanged(boolean hasFocus);

	private static native void nativeSetDeviceInfo(String type, String os,
			String info, String networkType, int screenW, int screenH);

	public static native void updateOnlinePara(String str);

	public static native void isSound(boolean isSound);

	private static native void nativeExitGame();

	private void createHandle() {
		// The no-argument Handler binds to the looper of the thread running onCreate, so these
		// branches run on the UI thread in the order their messages were posted.
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				if (msg.what == MSG_EXIT) {
					exitDialog();
				} else if (msg.what == MSG_PAY) {
					CDLPay pay = (CDLPay) UPPay.getInstance();
					pay.sendSms();
				} else if (msg.what == MSG_INIT_SDK) {
					CDLPay pay = (CDLPay) UPPay.getInstance();
					pay.initDL();
					mgPay = new MGPay();
					mgPay.initMG();
				}
			}
		};

	}

	private void getDeviceInfo() {
		TelephonyManager tm = (TelephonyManager) this
				.getSystemService(Context.TELEPHONY_SERVICE);
		ConnectivityManager connectMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo mobNetInfo = connectMgr
				.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		NetworkInfo wifiNetInfo = connectMgr
				.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		DisplayMetrics dm = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(dm);
		String info = Build.MODEL;
		String os = Build.VERSION.RELEASE;
		String IMEI = tm.getDeviceId();
		int w = dm.widthPixels;
		int h = dm.heightPixels;
		String netType;
		// Wi-Fi wins when both are connected; with neither, native code receives "-1".
		if (wifiNetInfo.isConnected()) {
			netType = "wifi";
		} else if (mobNetInfo.isConnected()) {
			netType = "mobile";
		} else {
			netType = "-1";
		}
		if (BuildConfig.DEBUG) {
			Log.e("info", info);
			Log.e("info", os);
			Log.e("info", IMEI);
			Log.e("info", netType);
			Log.e("info", "" + w);
			Log.e("info", "" + h);
		}
		nativeSetDeviceInfo(info, os, IMEI, netType, w, h);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// instance and handler must be set before UPPay.getInstance below, since the CDLPay
		// constructor reads both to queue MSG_INIT_SDK.
		instance = this;
		createHandle();
		getDeviceInfo();
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		UPPay.getInstance();
		// Sound is only switched off here; when music is enabled, no isSound call is made.
		if (!GameInterface.isMusicEnabled()) {
			isSound(false);
		}
	}

	@Override
	public Cocos2dxGLSurfaceView onCreateView() {
		Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
		// Requests a 5-6-5 RGB surface with no alpha, a 16-bit depth buffer and an 8-bit stencil
		// buffer.
		glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
		return glSurfaceView;
	}

	public void sdkexit() { // 实现SDK退出方法
		DLPay.DLPay_SetNotify(this, 2, 0, 0);
	}

	private void exitDialog() {
		GameInterface.exit(this, new GameInterface.GameExitCallback() {
			// Confirming notifies the DL SDK, lets native code shut down, then ends the process;
			// cancelling leaves the game running.
			@Override
			public void onConfirmExit() {
				sdkexit();
				nativeExitGame();
				System.exit(0);
			}

			@Override
			public void onCancelExit() {
			}
		});
	}

}
