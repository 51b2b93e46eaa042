/*
 * Converts strings to numbers, returning 0 instead of throwing when the text is null or not a
 * valid number.
 */
package net.telvevio.xiaobihuan.common.utils;

public class CHGUtils {
	public static float parseFloat(String aVal) {
		float val = 0.0f;
		// Float.parseFloat(null) throws NullPointerException, which the catch below would not
		// handle.
		if(aVal==null){
			return val;
		}
		try {
			val = Float.parseFloat(aVal);
		} catch (NumberFormatException e) {
		}
		return val;
	}
	public static int parseInt(String aVal) {
		int val = 0;
		// No null guard is needed here because Integer.parseInt(null) throws
		// NumberFormatException; "3000000000" overflows int and also yields 0.
		try {
			val = Integer.parseInt(aVal);
		} catch (NumberFormatException e) {
		}
		return val;
	}
	public static long parseLong(String aVal) {
		if(aVal==null || aVal.length()==0){
			return 0;
		}
		long val = 0;
		try {
			val = Long.parseLong(aVal);
		} catch (NumberFormatException e) {
		}
		return val;
	}
	public static double parseDouble(String aVal) {
		if(aVal==null || aVal.length()==0){
			return 0;
		}
		double val = 0;
		try {
			val = Double.parseDouble(aVal);
		} catch (NumberFormatException e) {
		}
		return val;
	}
}
