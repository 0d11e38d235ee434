/*
 * Tracks the pointers of a View's touch stream and offers static two-finger geometry helpers.
 * onTouch appends each down pointer's id to pointerIds in arrival order and stores its position by
 * id. An up event removes both, and a cancel clears both. It returns false, so it never consumes
 * events. The static helpers turn pointer ids into indices with findPointerIndex, then compute
 * distance, midpoint, rotation angle and a time-normalised pinch scale.
 */
package app.zoom;

import android.graphics.PointF;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class MultiTouchGestureDetector implements View.OnTouchListener {

	/**
	 * Ids of pointers currently down, in the order they went down; motionIndex counts in this
	 * order, not in MotionEvent order.
	 */
	private List<Integer> pointerIds = new ArrayList<Integer>(40);
	/**
	 * Last known position per id; it is updated on down events and by trackPointers, not on moves.
	 */
	private SparseArray<PointF> pointerPositions = new SparseArray<PointF>();
	
	public int getPointerId(int motionIndex) {
		return pointerIds.get(motionIndex);
	}
	
	public PointF getPointerPosition(int motionIndex) {
		return pointerPositions.get(getPointerId(motionIndex));
	}
	
	public int getPointerCount() {
		return pointerIds.size();
	}

	public final static float getPinchScale(MotionEvent event, int pointerId1,
											int pointerId2, long deltaTime) {
		int index1 = event.findPointerIndex(pointerId1);
		int index2 = event.findPointerIndex(pointerId2);

		long eventTime = event.getEventTime();
		// The product of successive distance ratios telescopes, ending as the current distance
		// divided by the distance at the oldest history sample visited.
		float sum = 1.0f;

		float lastDist = calculateDistance(event, index1, index2);
		long currentDelta = 0;
		int i = 0, size = event.getHistorySize();
		// Walks the history newest first and stops at the first sample at least deltaTime ms older
		// than the event, or when the history runs out.
		while (i < size && currentDelta < deltaTime) {
			i++;
			int idx = size - i;
			float x1 = event.getHistoricalX(index1, idx);
			float x2 = event.getHistoricalX(index2, idx);

			float y1 = event.getHistoricalY(index1, idx);
			float y2 = event.getHistoricalY(index2, idx);



			float dist = (float) Math.sqrt((x1 - x2) * (x1 - x2) + (y1 - y2) * (y1 - y2));
			sum *= (lastDist / dist);
			currentDelta = eventTime - event.getHistoricalEventTime(idx);

			lastDist = dist;


		}


		long span = currentDelta > 0 ? currentDelta : deltaTime;
		// Turns the ratio over span ms into a rate per 1000 ms, sum^(1000/span). For example, a
		// distance going from 100 to 120 over 50 ms gives 1.2^20 ≈ 38.3. With no history the
		// result is 1.
		return (float) Math.pow(Math.pow(sum, 1d / span), 1000d);
	}

	public final static float getDistance(MotionEvent event, int index1, int index2) {
		// index1 and index2 go through findPointerIndex, so callers pass pointer ids.
		int eventIndex1 = event.findPointerIndex(index1);
		int eventIndex2 = event.findPointerIndex(index2);
		return calculateDistance(event, eventIndex1, eventIndex2);
	}

	private final static float calculateDistance(MotionEvent event, int eventIndex1, int eventIndex2) {
		float x = event.getX(eventIndex1) - event.getX(eventIndex2);
		float y = event.getY(eventIndex1) - event.getY(eventIndex2);

		return (float) Math.sqrt(x * x + y * y);
	}
	
	public final static void getMidPoint(PointF point, MotionEvent event, int index1, int index2) {
		int eventIndex1 = event.findPointerIndex(index1);
		int eventIndex2 = event.findPointerIndex(index2);
		float x = event.getX(eventIndex1) + event.getX(eventIndex2);
		float y = event.getY(eventIndex1) + event.getY(eventIndex2);
		point.set(x / 2, y / 2);
	}

	public final static float getRotationAngle(MotionEvent event, int index1, int index2, boolean flipVertical) {
		int eventIndex1 = event.findPointerIndex(index1);
		int eventIndex2 = event.findPointerIndex(index2);
		
		float x = event.getX(eventIndex1) - event.getX(eventIndex2);
		float y = event.getY(eventIndex1) - event.getY(eventIndex2);
		
		// Adds π when y is positive, or when y is negative with flipVertical, to cover the full
		// circle.
		double radians = Math.atan( x/y);

		if ((y < 0 && flipVertical) || (y > 0 && !flipVertical)) {
			radians += Math.PI;
		}
		
		return (float)Math.toDegrees(radians);
	}

	public final static boolean isAbove(PointF p1, PointF p2) {

		// Screen y grows downward, so a smaller y is higher.
		return p1.y < p2.y;
	}
	
	private void clearPointers() {
		pointerIds.clear();
	}

	/**
	 * Refreshes the position of every pointer in the event by id, without adding ids to
	 * pointerIds.
	 */
	public void trackPointers(MotionEvent event) {
		int pointerCount = event.getPointerCount();
		for (int i=0; i<pointerCount; i++) {
			int pointerId = event.getPointerId(i);
			PointF pos = new PointF(event.getX(i), event.getY(i));
			pointerPositions.put(pointerId, pos);
		}
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		int action = event.getActionMasked();
		int index = event.getActionIndex();
		
		switch (action) {
			case MotionEvent.ACTION_DOWN:
			case MotionEvent.ACTION_POINTER_DOWN:
			int pointerId = event.getPointerId(index);
			
			float x = event.getX(index);
			float y = event.getY(index);
			PointF pos = new PointF(x, y);
			pointerPositions.put(pointerId, pos);
			
			pointerIds.add(pointerId);
			
			break;
			
			case MotionEvent.ACTION_CANCEL:
			clearPointers();
			pointerPositions.clear();
			break;
			
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_POINTER_UP:
			pointerId = event.getPointerId(index);
			// The Integer cast selects remove(Object), so the id value is removed rather than the
			// element at that position.
			pointerIds.remove((Integer) pointerId);
			pointerPositions.remove(pointerId);
			break;
		}
		
		return false;
	}
}
