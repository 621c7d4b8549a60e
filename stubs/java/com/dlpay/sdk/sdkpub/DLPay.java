/*
 * Stand-in for the DL pay SDK, which no registry serves: only the members the game calls. It never
 * reports a paid purchase (billtype 1).
 */
package com.dlpay.sdk.sdkpub;

import android.app.Activity;
import android.util.Log;

public class DLPay {

	private static final String TAG = "DLPay";

	private static OnDLPayListener listener;

	public static void DLPayCreate(Activity activity) {
		Log.i(TAG, "DLPayCreate");
	}

	public static void SetDLPayListener(OnDLPayListener payListener) {
		listener = payListener;
	}

	/** Type 1, the game's start, is answered with billtype 6: online parameters are ready. */
	public static void DLPay_SetNotify(Activity activity, int type, int value, int extra) {
		Log.i(TAG, "DLPay_SetNotify " + type + " " + value);
		if (type == 1) {
			listener.OnDLPayReturn(0, 6, 10000);
		}
	}

	/** The online parameters come from the system property dlpay.gameinfo. */
	public static void DLPay_GetGameInfo(Activity activity) {
		DLGameInfo.gameinfo_string = System.getProperty("dlpay.gameinfo");
		listener.OnDLPayReturn(0, 15, 10000);
	}
}
