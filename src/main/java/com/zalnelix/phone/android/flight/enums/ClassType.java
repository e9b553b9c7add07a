/*
 * Cabin class options (none, economy, business, first) with fixed codes 0 to 3; fromName throws
 * IllegalArgumentException for unknown names, and copyValues returns a fresh array.
 */
package com.zalnelix.phone.android.flight.enums;

public enum ClassType {
	// 舱位:无舱位、经济舱、公务/商务舱、头等舱
	Non(0),
	EconomyClass(1),
	BusinessClass(2),
	FirstClass(3);
	
	private final int ordinal;
	
	private ClassType(int ordinal) {
		this.ordinal = ordinal;
	}
	
	public static ClassType fromName(String name){
		return ClassType.valueOf(ClassType.class, name);
	}
	
	public static ClassType[] copyValues(){
		return values().clone();
	}
	
	public int getOrdinal(){
		return this.ordinal;
	}
}
