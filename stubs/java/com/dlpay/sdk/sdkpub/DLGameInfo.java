/* Stand-in for the DL pay SDK's online parameters, which no registry serves. */
package com.dlpay.sdk.sdkpub;

public class DLGameInfo {
	public static String gameinfo_string;
}
