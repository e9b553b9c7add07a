/*
 * Flight sort keys (none, price, departure time) with codes 0 to 2; fromName needs the exact
 * constant name, and copyValues returns a fresh array each call.
 */
package com.zalnelix.phone.android.flight.enums;

public enum FlightOrderBy {
	//排序枚举:1.票价排序 2.起飞时间排序
	Non(0), Price(1), DepartTime(2);

	private final int ordinal;

	private FlightOrderBy(int ordinal) {
		this.ordinal = ordinal;
	}

	public static FlightOrderBy fromName(String name) {
		return FlightOrderBy.valueOf(FlightOrderBy.class, name);
	}

	public static FlightOrderBy[] copyValues() {
		return values().clone();
	}

	public int getOrdinal() {
		return this.ordinal;
	}
}
