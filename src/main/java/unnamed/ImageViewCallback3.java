package unnamed;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

class ImageViewCallback3 implements DrawableCallback2 {
    final AsyncImageAdapter4 adapter;
    final ImageView imageView;

    ImageViewCallback3(AsyncImageAdapter4 asyncImageAdapter4, ImageView imageView) {
        this.adapter = asyncImageAdapter4;
        this.imageView = imageView;
    }

    @Override
    public void onDrawableLoaded(Drawable drawable, String str) {
        // Drawables that are null or have no intrinsic width are ignored, so the previous image
        // stays in place.
        if (drawable != null && drawable.getIntrinsicWidth() > 0) {
            this.imageView.setImageDrawable(drawable);
        }
    }
}
