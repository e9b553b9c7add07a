/*
 * Draws the user's position on the map as a shaded accuracy circle with a centred icon. It also
 * extends first-fix callbacks so callers can queue work until a location arrives. When the next
 * location comes in, each queued runnable is started on a new thread and the queue is then
 * emptied.
 */
package unnamed;

import com.zalnelix.phone.android.huochepiao.R;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;

import com.sydedex.mapapi.GeoPoint;
import com.sydedex.mapapi.MapView;
import com.sydedex.mapapi.MyLocationOverlay;
import com.sydedex.mapapi.Projection;

import java.util.Iterator;
import java.util.LinkedList;

public class LocationOverlay extends MyLocationOverlay
{
	protected final Paint bitmapPaint = new Paint();
	protected final Paint circlePaint = new Paint();
	private Bitmap icon = null;
	/** 
	 * 我的位置对应的MapView上的坐标 
	 */
	private Point pixelPoint = new Point();
	private Location lastLocation;
	
	public LocationOverlay( final Context cx, final MapView mv )
	{
		super(cx, mv);
		this.icon = ( (BitmapDrawable) cx.getResources().getDrawable(
				R.drawable.maplocationicon ) ).getBitmap();
		// Subtracting half a pixel from half the icon size centres the icon on the point; with
		// integer division a 31-pixel-wide icon gives 15 - 0.5 = 14.5.
		this.iconOffsetX = this.icon.getWidth() / 2 - 0.5f;
		this.iconOffsetY = this.icon.getHeight() / 2 - 0.5f;
	}
	private final float iconOffsetX;
	private final float iconOffsetY;
	/**
	 * 绘制我的位置和Bitmap标识
	 */
	@Override
	protected void drawMyLocation( final Canvas canvas, final MapView map,
			final Location lastFix, final GeoPoint myLocation,
			final long when )
	{
		final Projection pj = map.getProjection();

		if ( lastFix != null )
		{

			// 转化GeoPoint坐标到MapView的像素坐标
			pixelPoint = pj.toPixels( myLocation, null );

			// 绘制我的位置精确度圆圈
			float radius = pj.metersToEquatorPixels( lastFix.getAccuracy() );
			this.circlePaint.setAntiAlias( true );
			// setAlpha replaces the alpha set by setARGB, so the fill is drawn with alpha 50 and
			// the outline below with alpha 150.
			this.circlePaint.setARGB( 35, 131, 182, 222 );
			this.circlePaint.setAlpha( 50 );
			this.circlePaint.setStyle( Paint.Style.FILL );
			canvas.drawCircle( pixelPoint.x, pixelPoint.y, radius,
					this.circlePaint );
			this.circlePaint.setARGB( 225, 131, 182, 222 );
			this.circlePaint.setAlpha( 150 );
			this.circlePaint.setStyle( Paint.Style.STROKE );
			canvas.drawCircle( pixelPoint.x, pixelPoint.y, radius,
					this.circlePaint );

			// 绘制我的位置标识
			canvas.drawBitmap( this.icon, pixelPoint.x - this.iconOffsetX,
					pixelPoint.y - this.iconOffsetY, this.bitmapPaint );
		}

	}

	@Override
	public void onLocationChanged(Location location)
	{
		lastLocation = location;
		// Every queued runnable is started on its own thread before the queue is cleared, so each
		// one runs once.
		for (Iterator i = pendingActions.iterator(); i.hasNext(); new Thread((Runnable) i.next()).start()){
            	}

		pendingActions.clear();
		super.onLocationChanged(location);
	}
	
	private final LinkedList pendingActions = new LinkedList();
    @Override
    public boolean runOnFirstFix(final Runnable runnable)
    {
    	// Once any location has been received, the runnable starts at once and true is returned;
    	// otherwise it waits in pendingActions and false is returned.
    	if(lastLocation != null) {
    		new Thread(runnable).start();
    		return true;
		}
    	else {
    		pendingActions.addLast(runnable);
    		return false;
		}
    }
}
