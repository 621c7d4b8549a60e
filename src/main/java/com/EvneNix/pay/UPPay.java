/*
 * Base for the billing back ends; getInstance creates a CDLPay on first use and returns it after
 * that, and the listener set on it receives results from both SDKs.
 */
package com.EvneNix.pay;

import com.EvneNix.pay.sms.CDLPay;

public abstract class UPPay {
	public static final boolean IS_DEBUG = false;

	private static UPPay instance;

	protected UPPayListener listener;

	public static UPPay getInstance() {
		if (instance == null) {
			instance = new CDLPay();
		}
		return instance;
	}

	public void setListener(UPPayListener listener) {
		this.listener = listener;
	}

	public UPPayListener getListener() {
		return this.listener;
	}

	public abstract void pay(Object obj);
}
