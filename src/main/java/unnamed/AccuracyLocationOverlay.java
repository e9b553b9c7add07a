/*
 * Draws the device position on a map as a translucent accuracy circle, an outlined ring of the
 * same radius and a centered marker bitmap. It also records each fix: runOnFirstFix starts a
 * runnable on a new thread at once if a fix is known, otherwise it queues the runnable until the
 * next onLocationChanged.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;

import com.sydedex.mapapi.GeoPoint;
import com.zalnelix.phone.android.huochepiao.R;
import com.sydedex.mapapi.MapView;
import com.sydedex.mapapi.MyLocationOverlay;
import com.sydedex.mapapi.Projection;

import java.util.LinkedList;

public class AccuracyLocationOverlay extends MyLocationOverlay {

	protected final Paint bitmapPaint = new Paint();
	protected final Paint circlePaint = new Paint();
	private Bitmap bitmap = null;
	private Point pixelPoint = new Point();

	private Location lastLocation;
	private final LinkedList<Runnable> pendingActions = new LinkedList<Runnable>();

	private final float bitmapOffsetX;
	private final float bitmapOffsetY;

	public AccuracyLocationOverlay(Context context, MapView mapView) {
		super(context, mapView);
		bitmap = ((BitmapDrawable) context.getResources().getDrawable(
				R.drawable.myloc)).getBitmap();
		// Half the bitmap size minus half a pixel, subtracted from the point to center the marker;
		// e.g. a 21-pixel-wide bitmap gives 21/2 = 10 by integer division, minus 0.5 = 9.5.
		bitmapOffsetX = bitmap.getWidth() / 2 - 0.5f;
		bitmapOffsetY = bitmap.getHeight() / 2 - 0.5f;

	}

	/**
	 * 定位信息绘制
	 */
	@Override
	protected void drawMyLocation(Canvas canvas, MapView mapView,
			Location location, GeoPoint myLocation, long when) {
		Projection pj = mapView.getProjection();
		if (location != null) {
			pixelPoint = pj.toPixels(myLocation, null);

			float accuracy = pj.metersToEquatorPixels(location.getAccuracy());

			circlePaint.setAntiAlias(true);

			circlePaint.setARGB(35, 131, 182, 222);
			// setAlpha overrides the alpha just set by setARGB, so the fill is drawn with alpha 50
			// and the ring below with 150.
			circlePaint.setAlpha(50);
			circlePaint.setStyle(Style.FILL);
			canvas.drawCircle(pixelPoint.x, pixelPoint.y, accuracy, circlePaint);

			circlePaint.setARGB(225, 131, 182, 222);
			circlePaint.setAlpha(150);
			circlePaint.setStyle(Style.STROKE);
			canvas.drawCircle(pixelPoint.x, pixelPoint.y, accuracy, circlePaint);
			canvas.drawBitmap(bitmap, pixelPoint.x - bitmapOffsetX, pixelPoint.y
					- bitmapOffsetY, bitmapPaint);

		}
	}


	public void onLocationChanged(Location location) {
		lastLocation = location;

		for (Runnable runnable : pendingActions) {
			new Thread(runnable).start();
		}
		// Cleared after starting, so each queued action runs once.
		pendingActions.clear();

		super.onLocationChanged(location);
	}

	public boolean runOnFirstFix(Runnable runnable) {
		boolean ret = false;
		if (lastLocation != null) {
			new Thread(runnable).start();
			ret = true;
		} else {
			pendingActions.addLast(runnable);
		}
		// True when the runnable was started at once, false when it was queued.
		return ret;
	}
}
