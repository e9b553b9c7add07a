/*
 * Passes a drawable posted by a download thread to a callback, together with the URL given at
 * construction. The no-argument Handler constructor ties it to the creating thread's Looper, so
 * the callback runs on the thread that called loadDrawable.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;

class ImageDownloadHandler extends Handler {
    final ImageDownloadLoader loader;
    final ImageDownloadCallback callback;
    final String url;

    ImageDownloadHandler(ImageDownloadLoader loader, ImageDownloadCallback callback, String url) {
        super();
        this.loader = loader;
        this.callback = callback;
        this.url = url;
    }

    @Override
    public void handleMessage(Message message) {
        this.callback.onDrawableLoaded((Drawable) message.obj, this.url);
    }
}
