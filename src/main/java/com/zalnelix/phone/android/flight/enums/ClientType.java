/*
 * Client platforms, each tied to a fixed int code from 0 to 6; fromName resolves by exact constant
 * name, and copyValues returns a new array callers may modify.
 */
package com.zalnelix.phone.android.flight.enums;

public enum ClientType {

	Wap(0),
	Iphone(1),
	J2me(2),
	Android(3),
	Ipad(4),
	AndroidPad(5),
	WindowsPhone(6);

	private final int ordinal;

	private ClientType(int ordinal) {
		this.ordinal = ordinal;
	}

	public static ClientType fromName(String name) {
		return ClientType.valueOf(ClientType.class, name);
	}

	public static ClientType[] copyValues() {
		return values().clone();
	}

	public int getOrdinal() {
		return this.ordinal;
	}
}
