/*
 * Enumerates the date spans a filter can pick, from one week to all.
 */
package net.telvevio.xiaobihuan.modules.common;

	public enum DateRange {
		WEEK,
		MONTH,
		THREEMONTH,
		YEAR,
		ALL
	}
