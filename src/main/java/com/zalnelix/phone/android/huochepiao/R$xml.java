package com.zalnelix.phone.android.huochepiao;

/**
 * Generated ID for the XML resource named searchable; it must match the resource table.
 */
public final class R$xml
{
    public static final int searchable = 2131034112;

    public R$xml()
    {
    }
}
