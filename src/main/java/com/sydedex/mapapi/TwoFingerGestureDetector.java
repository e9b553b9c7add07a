/*
 * Turns raw MotionEvents into drag and pinch callbacks. A first finger down enters mode 1, where
 * each move reports a per-event delta and a matrix translated from the press point. A second
 * finger more than 10 px away enters mode 2, where moves report the ratio of current to starting
 * spacing and a matrix scaled about the starting midpoint. Second-finger coordinates come through
 * the getX(int)/getY(int) methods found by reflection on the first event, and no event is handled
 * if that lookup fails.
 */
package com.sydedex.mapapi;

import android.graphics.PointF;
import android.util.FloatMath;
import android.view.MotionEvent;

import java.lang.reflect.InvocationTargetException;

/**
 * 多点触控模型
 */
final class TwoFingerGestureDetector extends MultiTouchGestureDetector {
	@Override
	public final boolean onTouchEvent(MotionEvent event) {
		boolean handled = false;
		// This runs only on the very first event; any exception during the lookup leaves
		// reflectionReady false for good.
		if(!reflectionChecked){
			reflectionChecked = true;
			try{
				getXMethod = event.getClass().getMethod("getX", new Class[]{int.class});
				getYMethod = event.getClass().getMethod("getY", new Class[]{int.class});
				if(getXMethod != null && getYMethod != null){
					reflectionReady = true;
				}
			}
			catch(Exception e){
				;
			}
		}
		if(reflectionReady){
			
			// Masking strips the pointer-index bits, so ACTION_POINTER_DOWN and ACTION_POINTER_UP
			// match whichever pointer changed.
			switch (event.getAction() & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_DOWN:
				lastX = event.getX();
				lastY = event.getY();
				// The snapshot taken at press time lets each move rebuild the matrix from it
				// instead of compounding earlier moves.
				savedMatrix.set(matrix);
				startPoint.set(lastX, lastY);

				mode = 1;
				break;
			case MotionEvent.ACTION_POINTER_DOWN:
				// A new point is touching the screen
				startDistance = computeSpacing(event);
				// A spacing of 10 px or less is ignored, which also keeps a near-zero value out of
				// the divisor used for the scale ratio.
				if (startDistance > 10f) {
					//reset the event parameters
					matrix.reset();
					savedMatrix.reset();
					savedMatrix.set(matrix);
					computeMidPoint(scaleCenter, event);
					mode = 2;
					multiTouch = true;
					// startScale receives the first finger's press point, not the two-finger
					// center stored in scaleCenter.
					handled |= listener.startScale(startPoint);
					
					// Seeds the center used for pan deltas that are reported while the scale is
					// outside 0.5..2.
					lastFocusX = scaleCenter.x;
					lastFocusY = scaleCenter.y;
				}
				break;
			case MotionEvent.ACTION_POINTER_UP:
				// One point stops touching the screen
				if(multiTouch){
					multiTouch = false;
					handled |= listener.endScale(scale, scaleCenter);
					mode = 0;
				}
				break;
			case MotionEvent.ACTION_UP:
				multiTouch = false;
				// Last touch point up
				mode = 0;
				break;
			case MotionEvent.ACTION_MOVE:
				if (mode == 1) {// Single point touch move
					final float currentX = event.getX();
					final float currentY = event.getY();
					// The matrix is the press-time snapshot plus the total offset from startPoint,
					// while onDrag(dx, dy) gets the step since the previous move. For example, a
					// press at (100,100) followed by moves to (110,105) and (130,100) gives deltas
					// (10,5) and (20,-5) and a final translation of (30,0).
					matrix.set(savedMatrix);
					matrix.postTranslate(event.getX() - startPoint.x, event
							.getY()
							- startPoint.y);
					handled |= listener.onDrag(currentX - lastX, currentY - lastY);
					lastX = currentX;
					lastY = currentY;
					handled |= listener.onDrag(matrix);
				} else if (mode == 2) {// multi point touch move
					float newDistance = computeSpacing(event);

					if (newDistance > 10f) {// 10 pixels
						matrix.set(savedMatrix);
						// The ratio is taken against the starting spacing, so fingers 100 px apart
						// at the start and 250 px now give 2.5.
						scale = newDistance / startDistance;
						// Below 0.5 the ratio is clamped. Above 2 it is left as is, but in both
						// cases the midpoint's movement since the last such report is also sent as
						// a drag.
						if (scale < 0.5f) {
							// keep the min zoom to 0.5f
							scale = 0.5f;
							computeMidPoint(midPoint, event);
							handled |= listener.onDrag(midPoint.x-lastFocusX, midPoint.y-lastFocusY);
							lastFocusX = midPoint.x;
							lastFocusY = midPoint.y;
						} else if(scale>2f){
							computeMidPoint(midPoint, event);
							handled |= listener.onDrag(midPoint.x-lastFocusX, midPoint.y-lastFocusY);
							lastFocusX = midPoint.x;
							lastFocusY = midPoint.y;
                        }
						// Scaling pivots on the center captured when the pinch started, not on the
						// current midpoint.
						matrix.postScale(scale, scale, scaleCenter.x, scaleCenter.y);
						handled |= listener.onScale(scale);
						handled |= listener.onScale(matrix);
					}
				}
				break;
			default:
				break;
			}
		}
		return handled;
	}

	/**
	 * Computes the distance between two given points
	 * 
	 * @param event
	 *            a given event (from a touch screen event)
	 * @return distance between the points
	 */

	private static float computeSpacing(MotionEvent event) {
		// A failed reflective call is logged and leaves that axis at 0, so the result then
		// reflects only the other axis.
		float x = 0.0f, y = 0.0f;
		try {
			x = (Float) getXMethod.invoke(event, new Object[]{0}) - (Float) getXMethod.invoke(event, new Object[]{1});
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		}
		try {
			y = (Float) getYMethod.invoke(event, new Object[]{0}) - (Float) getYMethod.invoke(event, new Object[]{1});
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		}
		// This is the Euclidean distance between pointers 0 and 1; for example, dx 30 and dy 40
		// give 50.
		return FloatMath.sqrt(x * x + y * y);
	}

	/**
	 * Computes the mid point between two given point
	 * 
	 * @param point
	 *            a point generated by calculation
	 * @param event
	 *            a given event (from a touch screen event)
	 */

	private static void computeMidPoint(PointF point, MotionEvent event) {
		// Coordinates of pointers 0 and 1 are summed and halved, so x values 100 and 300 give 200.
		// A failed call leaves that axis sum at 0.
		float x = 0.0f, y = 0.0f;
		try {
			x = (Float) getXMethod.invoke(event, new Object[]{0}) + (Float) getXMethod.invoke(event, new Object[]{1});
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		}
		try {
			y = (Float) getYMethod.invoke(event, new Object[]{0}) + (Float) getYMethod.invoke(event, new Object[]{1});
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		}
		point.set(x / 2, y / 2);
	}

	/**
	 * Last single-finger position, kept so each onDrag(dx, dy) reports only the increment.
	 */
	private float lastX;
	private float lastY;
	/**
	 * Two-finger center as of the last drag sent during an out-of-range scale.
	 */
	private float lastFocusX;
	private float lastFocusY;
}
