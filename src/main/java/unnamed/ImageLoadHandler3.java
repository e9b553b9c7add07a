package unnamed;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;

/**
 * Created on the calling thread, so the callback runs on that thread's looper rather than on the
 * download thread.
 */
class ImageLoadHandler3 extends Handler {
    final AsyncImageLoader4 loader;
    final DrawableCallback2 callback;
    final String url;

    ImageLoadHandler3(AsyncImageLoader4 asyncImageLoader4, DrawableCallback2 drawableCallback2, String str) {
        super();
        this.loader = asyncImageLoader4;
        this.callback = drawableCallback2;
        this.url = str;
    }

    @Override
    public void handleMessage(Message message) {
        this.callback.onDrawableLoaded((Drawable) message.obj, this.url);
    }
}
