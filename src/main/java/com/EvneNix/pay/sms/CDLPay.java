/*
 * Drives the DL billing SDK and forwards SMS purchases to MGPay. pay stores an index and posts
 * MSG_PAY; the EvneNix handler then calls sendSms, which hands the index to MGPay. OnDLPayReturn
 * receives the DL SDK callbacks registered in initDL and routes success, failure and game-info
 * results.
 */
package com.EvneNix.pay.sms;

import android.os.Message;
import android.util.Log;

import com.EvneNix.pay.UPPay;
import com.EvneNix.pay.UPPayListener;
import com.ElroVel.MyGame.EvneNix;
import com.dlpay.sdk.sdkpub.DLGameInfo;
import com.dlpay.sdk.sdkpub.DLPay;
import com.dlpay.sdk.sdkpub.DLPayInfo;
import com.dlpay.sdk.sdkpub.OnDLPayListener;

public class CDLPay extends UPPay implements OnDLPayListener {

	private EvneNix activity;

	/**
	 * Used as an index into mPayRMB here and into MGPay's code table, so it must lie in 0 to 11.
	 */
	private int code;

	public static int[] mPaycodes = { 10000001, 10000002, 10000003, 10000004,
			10000005, 10000006, 10000007, 10000008, 10000009, 10000010,
			10000011, 10000012 };

	/**
	 * Amounts passed to the DL SDK after a success, read by position: code 1 gives 800.
	 */
	public static int[] mPayRMB = { 1000, 800, 600, 400, 200, 1000, 0, 0, 400,
			1000, 200, 2000 };

	/**
	 * Only queues MSG_INIT_SDK, so EvneNix's instance and handler must already exist. The SDK
	 * setup itself runs later in initDL on the handler's thread.
	 */
	public CDLPay() {
		activity = EvneNix.getInstance();
		Message msg = new Message();
		msg.what = EvneNix.MSG_INIT_SDK;
		EvneNix.getInstance().getHandler().sendMessage(msg);
	}

	public void initDL() {
		// Runs from the MSG_INIT_SDK handler, so the SDK is created and this listener is
		// registered before any later MSG_PAY is handled.
		DLPay.DLPayCreate(activity);
		DLPay.SetDLPayListener(this);
		DLPay.DLPay_SetNotify(activity, 1, 0, 0);
	}

	@Override
	public void pay(Object obj) {
		this.code = (Integer) obj;
		Message msg = new Message();
		msg.what = EvneNix.MSG_PAY;
		EvneNix.getInstance().getHandler().sendMessage(msg);
	}

	public void sendSms() {
		EvneNix.mgPay.code = this.code;
		EvneNix.mgPay.sendSms();
	}

	@Override
	public void OnDLPayReturn(int billpoint, int billtype, int ReturnCode) {
		Log.e("billpoint", billpoint + "");
		Log.e("billtype", billtype + "");
		Log.e("retCode", ReturnCode + "");
		// Any return code other than 10000 reports a failure to the listener, whatever the
		// billtype.
		if (ReturnCode == 10000) {
			if (billtype == 0) {
				Log.e("dlpay_type",
						DLPayInfo.dlpay_type + "");
				// no action is taken for any of these types
				if (DLPayInfo.dlpay_type > 0 && DLPayInfo.dlpay_type < 200) {
				} else if (DLPayInfo.dlpay_type == 200) {
				} else if (DLPayInfo.dlpay_type == 201) {
				} else if (DLPayInfo.dlpay_type == 202) {
				} else if (DLPayInfo.dlpay_type == 203) {
				} else if (DLPayInfo.dlpay_type == 204) {
				} else if (DLPayInfo.dlpay_type == 205) {
				} else if (DLPayInfo.dlpay_type == 206) {
				} else if (DLPayInfo.dlpay_type == 209) {
				} else if (DLPayInfo.dlpay_type == 210) {
				}

			} else if (billtype == 1) {
				UPPay.getInstance().getListener().paySuccessNotify();
				// After the listener's success call, the amount for the current code is passed on;
				// for example, code 0 sends 1000.
				DLPay.DLPay_SetNotify(activity, 4, mPayRMB[code], 0);
			} else if (billtype == 2) {
			} else if (billtype == 3) {
			} else if (billtype == 6) {
				// Billtype 6 triggers a game-info request, and a billtype 15 callback passes
				// DLGameInfo.gameinfo_string to native code.
				DLPay.DLPay_GetGameInfo(activity);
			} else if (billtype == 7) {
			} else if (billtype == 15) {
				Log.e("gameinfo_string",
						DLGameInfo.gameinfo_string + "");
				EvneNix.updateOnlinePara(DLGameInfo.gameinfo_string);
			}
		} else {
			UPPay.getInstance().getListener()
					.payFailNotify(UPPayListener.NONE);
		}
	}
}
