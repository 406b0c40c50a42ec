/*
 * Turns a billing response code into a "code:text" string, using the service table for 0 to 8 and
 * the helper table for -1000 and below.
 */
package com.dorrara.dorrara.utils.billing;

/**
 * Texts for the response codes of the In-app Billing v3 service (0 to 8) and of the helper's own
 * errors (-1001 to -1011).
 */
public class IabResponses {

	private static final String[] SERVICE_TEXTS = ("0:OK/1:User Canceled/2:Unknown/"
			+ "3:Billing Unavailable/4:Item unavailable/"
			+ "5:Developer Error/6:Error/7:Item Already Owned/"
			+ "8:Item not owned").split("/");

	private static final String[] HELPER_TEXTS = ("0:OK/-1001:Remote exception during initialization/"
			+ "-1002:Bad response received/"
			+ "-1003:Purchase signature verification failed/"
			+ "-1004:Send intent failed/"
			+ "-1005:User cancelled/"
			+ "-1006:Unknown purchase response/"
			+ "-1007:Missing token/"
			+ "-1008:Unknown error/"
			+ "-1009:Subscriptions not available/"
			+ "-1010:Invalid consumption attempt/"
			+ "-1011:Already in progress").split("/");

	public static String describeResponse(int code) {
		// Helper codes map to an index by their distance below -1000. For example, -1005 gives
		// index 5, "-1005:User cancelled", and -1012 gives index 12, which is past the end, so the
		// code is reported as an unknown helper error.
		if (code <= -1000) {
			int index = -1000 - code;
			if (index >= 0 && index < HELPER_TEXTS.length) {
				return HELPER_TEXTS[index];
			}
			return code + ":Unknown IAB Helper Error";
		}
		// Example: 9 or -5 fall outside the 9 service texts and give "9:Unknown" or "-5:Unknown".
		if (code < 0 || code >= SERVICE_TEXTS.length) {
			return code + ":Unknown";
		}
		return SERVICE_TEXTS[code];
	}
}
