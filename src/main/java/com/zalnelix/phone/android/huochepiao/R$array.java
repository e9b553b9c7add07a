package com.zalnelix.phone.android.huochepiao;

/**
 * Array resource IDs use type byte 0x0a, so every value here starts with 0x7f0a.
 */
public final class R$array {
    /**
     * These are static final int constants, so callers copy the number in when they are compiled.
     * If a value changes, every class that uses it must be rebuilt, or it will keep the old ID.
     */
    public static final int UMageList=0x7f0a0000;
    public static final int UMgenderList=0x7f0a0001;
}
