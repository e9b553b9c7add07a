package unnamed;

import android.os.Handler;
import android.os.Message;

/**
 * On every message it only asks the adapter to redraw, on the thread it was created on.
 */
class LoaderHandler extends Handler {		
	
  final HotelGalleryImageLoader loader;

  LoaderHandler(HotelGalleryImageLoader loader) {
 	this.loader = loader;
  }

  @Override
  public void handleMessage(Message message) {
 	loader.adapter.notifyDataSetChanged();
  }

}
