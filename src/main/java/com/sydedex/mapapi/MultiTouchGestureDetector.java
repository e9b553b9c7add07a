/*
 * Supplies the callback contract and the shared touch state for gesture recognition. newInstance
 * always builds a TwoFingerGestureDetector and attaches the listener. The subclass's onTouchEvent
 * then updates the fields declared here (mode, both matrices, start point, scale) as events
 * arrive. The reflection fields are static, so the getX(int)/getY(int) lookup result is shared by
 * every detector instance.
 */
package com.sydedex.mapapi;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.view.MotionEvent;

import java.lang.reflect.Method;

/**
 * 多点触控手势识别器
 */
public abstract class MultiTouchGestureDetector {
	/**
	 * Each callback receives either an incremental delta or a whole transform matrix, and the
	 * detector ORs every boolean return into its own onTouchEvent result.
	 */
	public interface OnGestureListener {
		boolean onDrag(float deltaX, float deltaY);

		boolean onDrag(Matrix transform);

		boolean startScale(PointF focusPoint);

		boolean onScale(float scaleFactor);

		boolean onScale(Matrix transform);
		
		boolean endScale(float scaleFactor, PointF focusPoint);
	}

	/**
	 * The listener is called without null checks during touch handling, so callers must pass a
	 * non-null one.
	 */
	public static MultiTouchGestureDetector newInstance(Context context,
			OnGestureListener listener) {
		MultiTouchGestureDetector gestureDetector;
		gestureDetector = new TwoFingerGestureDetector();
		gestureDetector.listener = listener;
		return gestureDetector;
	}

	public abstract boolean onTouchEvent(MotionEvent event);

	/**
     * 是不是多点触控的
     * 
     * @return 是不是多点触控的
     */
    public boolean isMultiTouch()
	{
		return multiTouch;
	}
    
    /**
     * 用给定的结构体接收一个浮点型矩形的边界值
     */
    final class FloatBox {
		/**
		 * x坐标最小值
		 */
		float minX;

		/**
		 * y坐标最小值
		 */
		float minY;

		/**
		 * x坐标最大值
		 */
		float maxX;

		/**
		 * y坐标最大值
		 */
		float maxY;
	}

	// 当前触控模式
	int mode = 0;

	// 本次触控操作之前的变换矩阵
	Matrix savedMatrix = new Matrix();
	
	// 本次触控操作之后的变换矩阵
	Matrix matrix = new Matrix();

	// 当上次手指落下时刻的坐标
	PointF startPoint = new PointF();

	// 当前双指操作时，两指触控点的中心坐标
	PointF scaleCenter = new PointF(); 
	
	/**
	 * Scratch point for the current two-finger center, recomputed on moves where the scale leaves
	 * 0.5..2, unlike scaleCenter which stays fixed for the whole pinch.
	 */
	PointF midPoint = new PointF();

	// 当前双指操作时，两指触控点间的初始距离
	float startDistance = 1;

	// 当前双指操作时，两指触控的缩放比例
	float scale = 1;

	// 回调接口
	OnGestureListener listener;
	
	/**
	 * Set when a second finger lands more than 10 px from the first, and cleared when a pointer or
	 * the last finger lifts.
	 */
	boolean multiTouch = false;
	
	//是否可以调用反射的方法
	static Method getXMethod = null;
	static Method getYMethod = null;
	/**
	 * Stays false unless both method lookups succeed, and while it is false onTouchEvent ignores
	 * every event and returns false.
	 */
	static boolean reflectionReady = false;
	static boolean reflectionChecked = false;
}
