package com.dralenia.sdk.util;

/**
 * Base64 of the binary values in the AIM messages.
 */
public class Base64 {
	private Base64(){}

	public static String encode(byte[] data) {
		if (data == null) {
			return null;
		}
		// Uses the standard alphabet with padding and no line breaks, a subset of what decode
		// accepts.
		return java.util.Base64.getEncoder().encodeToString(data);
	}

	/**
	 * Decodes base64 text; line breaks inside it, as a SOAP server may wrap it, are skipped.
	 *
	 * @param data the base64 text
	 * @return the decoded bytes, or null when the text is null
	 */
	public static byte[] decode(String data) {
		if (data == null) {
			return null;
		}
		return java.util.Base64.getMimeDecoder().decode(data);
	}
}
