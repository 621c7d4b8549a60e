/* Stand-in for the DL pay SDK's result listener, which no registry serves. */
package com.dlpay.sdk.sdkpub;

public interface OnDLPayListener {
	void OnDLPayReturn(int billpoint, int billtype, int ReturnCode);
}
