/*
 * Time-of-day ranges for filtering (all day, morning, afternoon, night) with codes 0 to 3;
 * fromName throws for unknown names, and copyValues returns a copy.
 */
package com.zalnelix.phone.android.flight.enums;

public enum DayTimeSpan {
	//时间范围:全天、上午、下午、晚上
	AllDay(0),
	Forenoon(1),
	Afternoon(2),
	Night(3);

	private final int ordinal;

	private DayTimeSpan(int ordinal) {
		this.ordinal = ordinal;
	}

	public static DayTimeSpan fromName(String name) {
		return DayTimeSpan.valueOf(DayTimeSpan.class, name);
	}

	public static DayTimeSpan[] copyValues() {
		return values().clone();
	}

	public int getOrdinal() {
		return this.ordinal;
	}

}
