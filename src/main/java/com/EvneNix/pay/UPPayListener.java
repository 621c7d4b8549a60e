/*
 * Result callback for purchases; the int constants are failure types for payFailNotify, of which
 * the shown senders pass NONE and FAIL_CANCEL.
 */
package com.EvneNix.pay;

public interface UPPayListener {
	public static final int NONE = -1;
	public static final int FAIL_NET_ERROR = 1;
	public static final int FAIL_CANCEL = 2;
	public static final int FAIL_NOT_INSTALL = 3;
	public static final int FAIL_NOT_THIS_CODE = 0;

	public void paySuccessNotify();

	public void payFailNotify(int failType);
}
