package com.dralenia.sdk.util;

/**
 * Byte array helpers for the pojos.
 */
public class ArrayUtils {
	private ArrayUtils(){}

	/**
	 * Copies the array, so that a pojo does not share it with its caller.
	 *
	 * @param array the array to copy
	 * @return a copy of the array, or null when the array is null
	 */
	public static byte[] copy(byte[] array) {
		if (array == null) {
			return null;
		}
		// For bytes, clone gives a full independent copy.
		return array.clone();
	}
}
