package com.zalnelix.phone.android.huochepiao;

public final class R {
}
