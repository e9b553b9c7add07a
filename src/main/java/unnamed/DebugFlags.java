/*
 * Holds one compile-time debug switch, set to true.
 */
package unnamed;

public final class DebugFlags {
	public static final boolean DEBUG = true;
}
