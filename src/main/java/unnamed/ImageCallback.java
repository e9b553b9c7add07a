/*
 * Receives a loaded image drawable together with the URL it came from.
 */
package unnamed;

import android.graphics.drawable.Drawable;

/**
 * 异步加载图片回调接口
 *
 */
 public interface ImageCallback {
    public void onImageLoaded(Drawable imageDrawable, String imageUrl);
 }
