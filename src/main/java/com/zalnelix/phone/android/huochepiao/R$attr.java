package com.zalnelix.phone.android.huochepiao;

/**
 * This class has no attribute IDs, so nothing may reference R$attr fields. The empty class keeps
 * the resource type layout complete.
 */
public final class R$attr {
}
