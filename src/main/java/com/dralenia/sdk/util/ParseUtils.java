/*
 * Turns strings into Integer or Long, mapping the exact words unlimited and infinity to the type's
 * maximum.
 */
package com.dralenia.sdk.util;

public class ParseUtils {
	private ParseUtils(){}
	public static Integer parseInteger(String s) {
		if ("unlimited".equals(s)) {
			return Integer.MAX_VALUE;
		}
		if ("infinity".equals(s)) {
			return Integer.MAX_VALUE;
		}

		try {
			return Integer.parseInt(s);
		} catch (NumberFormatException e) {
			// Any other unparseable input gives 0, including null, "", "12a" and "Unlimited" (the
			// match is case-sensitive), so it cannot be told apart from a real "0".
			return 0;
		}
	}

	public static Long parseLong(String s) {
		if ("unlimited".equals(s)) {
			return Long.MAX_VALUE;
		}
		if ("infinity".equals(s)) {
			return Long.MAX_VALUE;
		}

		try {
			return Long.parseLong(s);
		} catch (NumberFormatException e) {
			return 0L;
		}
	}


}
