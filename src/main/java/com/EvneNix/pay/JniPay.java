/*
 * Starts a purchase through the UPPay singleton and reports to native code 1 for success or 2 for
 * any failure.
 */
package com.EvneNix.pay;

public class JniPay {

	/**
	 * Holds one code, so a second buyProp before the first result makes both results report the
	 * newer code.
	 */
	private static int payCode;

	private static final UPPayListener payListener = new UPPayListener() {

		@Override
		public void paySuccessNotify() {
			nativeJniPay(payCode, 1);
		}

		@Override
		public void payFailNotify(int failType) {
			nativeJniPay(payCode, 2);
		}
	};

	public static void buyProp(int payCode) {
		JniPay.payCode = payCode;
		UPPay.getInstance().setListener(payListener);
		UPPay.getInstance().pay(payCode);
	}

	private static native void nativeJniPay(int payCode, int payResult);
}
