package com.zalnelix.phone.android.huochepiao;

/**
 * Raw resource IDs use type byte 0x06. Raw files are used as they are, and they are read through
 * the ID below.
 */
public final class R$raw {
    /**  资源文件 
     */
    public static final int elong=0x7f060000;
}
