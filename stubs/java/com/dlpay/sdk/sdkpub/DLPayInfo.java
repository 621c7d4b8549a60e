/* Stand-in for the DL pay SDK's pay info, which no registry serves. */
package com.dlpay.sdk.sdkpub;

public class DLPayInfo {
	public static int dlpay_type;
}
