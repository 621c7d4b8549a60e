/*
 * Runs GameInterface billing for one purchase. sendSms bills the code-table entry at the public
 * code index. onResult reports through the UPPay singleton's listener, not its own, and shows a
 * toast.
 */
package com.EvneNix.pay.sms;

import android.os.Handler;
import android.widget.Toast;

import cn.cmgame.billing.api.GameInterface;

import com.EvneNix.pay.UPPay;
import com.EvneNix.pay.UPPayListener;
import com.ElroVel.MyGame.EvneNix;

public class MGPay extends UPPay implements GameInterface.IPayCallback {

	private EvneNix activity;
	private Handler handler = null;
	public int code;

	public MGPay() {
		activity = EvneNix.getInstance();
	}

	public void initMG() {
		GameInterface.initializeApp(activity);
	}

	/**
	 * Read by position: index 6 gives "shouchong".
	 */
	String[] MGPayCode = { "001", "002", "003", "004", "005", "006",
			"shouchong", "010", "007", "008", "009", "011" };

	/**
	 * Left empty, because purchases arrive through code and sendSms from CDLPay instead.
	 */
	@Override
	public void pay(Object obj) {
	}

	public void sendSms() {
		GameInterface.doBilling(activity, true, true, MGPayCode[code], null,
				this);
	}

	@Override
	public void onResult(int resultCode, String eventId, Object cpInfo) {
		String result = "";
		switch (resultCode) {
		case 1:
			// A result of 1 with cpInfo "10" only shows the timeout toast, and the listener is not
			// told.
			if ("10".equals(cpInfo.toString())) {
				result = "计费超时";
			} else {
				result = "购买成功！";
				UPPay.getInstance().getListener().paySuccessNotify();
			}
			break;
		// Failure and cancel show a toast and tell the listener, as CDLPay does with its failures.
		case 2:
			result = "购买失败！";
			UPPay.getInstance().getListener().payFailNotify(UPPayListener.NONE);
			break;
		default:
			result = "购买 取消！";
			UPPay.getInstance().getListener().payFailNotify(UPPayListener.FAIL_CANCEL);
			break;
		}
		Toast.makeText(activity, result, Toast.LENGTH_SHORT).show();
	}

}
