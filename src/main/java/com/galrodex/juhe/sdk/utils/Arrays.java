/*
 * Tells whether an array holds an element equal to target; null or empty arrays give false.
 */
package com.galrodex.juhe.sdk.utils;

public class Arrays {

	public static boolean contain(Object[] arr, Object target) {
		if (arr == null || arr.length == 0) {
			return false;
		}
		for (Object ele : arr) {
			if (ele.equals(target)) {
				return true;
			}
		}
		return false;
	}

}
