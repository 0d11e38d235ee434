/*
 * Turns IndicatorSeekBar into a credit-period picker. The bar covers the whole progress range, but
 * only the keys of a period map can be chosen, and each key maps to a product ID string.
 * setPeriodsWithSelection stores the map, sets the allowed min and max, picks a starting period
 * and attaches the inner seek listener. That listener keeps movement within the range and reports
 * periods, and on release it snaps to an allowed key and reports that key's product. Drags on the
 * indicator's content view move progress one step at a time, using a pixels-per-step width
 * computed once. dispatchDraw draws a green segment under each key.
 */
package allo.ua.ui.checkout.custom_views;

import allo.ua.R;
import allo.ua.ui.widget.seekbar.IndicatorSeekBar;
import allo.ua.ui.widget.seekbar.SeekChangeListener;
import allo.ua.ui.widget.seekbar.SeekParams;
import allo.ua.utils.Utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import java.util.Collections;
import java.util.Map;

public class CreditPeriodSeekBar extends IndicatorSeekBar {

  Paint tickPaint;
  Paint linePaint;
  /**
   * thumbOffset comes from a dimension resource, and edgeInset is 10% of the screen width, which
   * the touch math subtracts only on tablets.
   */
  float thumbOffset;
  double edgeInset;
  private Path tickPath;
  private Map<Integer, String> periods;
  private int minPeriod;
  private int maxPeriod;
  /**
   * Screen pixels per progress step, computed once in initPaints from the screen width rather than
   * the view's own width.
   */
  private double pixelsPerStep;
  private CreditProductListener productListener;
  /**
   * -1 means no default, so setPeriods then starts at the smallest key.
   */
  private int defaultPeriod = -1;

  public CreditPeriodSeekBar(Context context) {
    super(context);
    initPaints();
  }

  public CreditPeriodSeekBar(Context context, AttributeSet attrs) {
    super(context, attrs);
    initPaints();
  }

  /**
   * Returns the touch position from the start of the track: raw screen X minus the start padding
   * and thumbOffset, minus edgeInset on tablets. For example, raw 300, padding 16 and offset 24
   * give 260 on a phone.
   */
  private double getTouchX(MotionEvent motionEvent, float thumbOffset, double edgeInset) {
    final float startX = getPaddingStart() + thumbOffset;
    final double touchX = motionEvent.getRawX() - startX;
    return Utils.isTablet(getContext()) ? touchX - edgeInset : touchX;
  }

  /**
   * Usable width is the given width minus both paddings and two thumb offsets, minus two
   * edgeInsets on tablets. A 1080 px phone screen with no padding and offset 24 gives 1032.
   */
  private double getUsableWidth(float seekWidth, double edgeInset, float thumbOffset) {
    final double uWidth = seekWidth - (getPaddingStart() + getPaddingEnd() + thumbOffset * 2);
    return Utils.isTablet(getContext()) ? uWidth - (edgeInset * 2) : uWidth;
  }

  /**
   * Collections.max throws on an empty key set, so the period map must not be empty.
   */
  private int getMaxKey(Map<Integer, String> intMap) {
    return Collections.max(intMap.keySet());
  }

  /**
   * Like getMaxKey, this throws on an empty map.
   */
  private int getMinKey(Map<Integer, String> intMap) {
    return Collections.min(intMap.keySet());
  }

  /**
   * Makes one tick for each whole progress value, both ends included: min 3 and max 24 give 22
   * ticks.
   */
  private void initPaints() {
    final int tickCount = (int) (getMax() - getMin() + 1);
    setTickCount(tickCount);

    tickPaint = new Paint();
    tickPaint.setStrokeWidth(getResources().getDimension(R.dimen.bar_line_width));
    tickPaint.setColor(ContextCompat.getColor(getContext(), android.R.color.darker_gray));
    tickPaint.setAntiAlias(true);
    tickPaint.setStyle(Paint.Style.STROKE);

    linePaint = new Paint();
    linePaint.setAntiAlias(true);
    linePaint.setColor(ContextCompat.getColor(getContext(), R.color.colorGreenCredit));
    linePaint.setStrokeWidth(getResources().getDimension(R.dimen.bar_tick_width));

    tickPath = new Path();
    final double screenWidth = getResources().getDisplayMetrics().widthPixels;
    thumbOffset = getResources().getDimension(R.dimen.input_field_padding);
    edgeInset = screenWidth * 0.1;
    final double myWidth = getUsableWidth(getResources().getDisplayMetrics().widthPixels, edgeInset, thumbOffset);
    // For example, a usable width of 1032 over the range 3..24 (21 steps) gives about 49.1 px per
    // step.
    pixelsPerStep = myWidth / (getMax() - getMin());

    setupTouchListener();
  }

  private void setupTouchListener() {
    // Returning false leaves the event unconsumed, so the content view still handles it as usual.
    getIndicator().getContentView().setOnTouchListener((view, motionEvent) -> {
      int touchAction = motionEvent.getAction();
      switch (touchAction) {
        case MotionEvent.ACTION_DOWN:
          view.performClick();
          // Stops parent views, such as a scroll container, from taking over the drag until the
          // finger lifts or the gesture is cancelled.
          view.getParent().requestDisallowInterceptTouchEvent(true);
          if (seekListener != null) {
            seekListener.onStartTrackingTouch(this);
          }
          dragToProgress(motionEvent);
          break;
        case MotionEvent.ACTION_MOVE:
          dragToProgress(motionEvent);
          break;
        case MotionEvent.ACTION_CANCEL:
        case MotionEvent.ACTION_UP:
          view.getParent().requestDisallowInterceptTouchEvent(false);
          if (seekListener != null) {
            seekListener.onStopTrackingTouch(this);
          }
          break;
      }
      return false;
    });
  }

  /**
   * Moves at most one step per event, and only when the touch is more than one step width ahead of
   * or behind the current progress position. With 49 px per step and progress at min (0 px), a
   * touch at 120 px moves up one step; the next move event then measures from 49 px.
   */
  private void dragToProgress(MotionEvent motionEvent) {
    final double progressUnits = (getProgress() - getMin());
    final double progPixels = progressUnits * pixelsPerStep;
    final double touchX = getTouchX(motionEvent, thumbOffset, edgeInset);
    final double touchDif = touchX - progPixels;
    if (touchDif > pixelsPerStep) setProgress(getProgress() + 1);

    if (touchDif < -pixelsPerStep) setProgress(getProgress() - 1);
  }

  /**
   * If progress is not a key, picks the smallest key above it, or the largest key when progress is
   * above every key. With keys {3, 6, 12}, progress 7 snaps to 12 and progress 15 also snaps to
   * 12.
   */
  private void snapToNearestPeriod() {
    if (!periods.containsKey(getProgress())) {
      int newValue = getProgress();
      int currentBest = Integer.MAX_VALUE;
      int max = getMaxKey(periods);

      for (Integer key : periods.keySet()) {
        //Find closest higher value
        if ((getProgress() < key && key - getProgress() < currentBest) ||
                //Fall back to the maximum value when progress is above it
                (getProgress() > max && key == max)) {
          currentBest = key - getProgress();
          newValue = key;
        }
      }
      setNewProgress(newValue);
    }
    // The product is reported even when progress already sat on a key, so productListener must be
    // set before any release.
    productListener.onProductSelected(periods.get(getProgress()));
  }

  @Override
  protected void dispatchDraw(Canvas canvas) {
    super.dispatchDraw(canvas);
    tickPath.reset();
    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) getLayoutParams();
    int leftPadding = getPaddingLeft() + params.leftMargin;
    int rightPadding = getPaddingRight() + params.rightMargin;
    // scale is the pixel width of one step across the view's width minus padding and margins.
    float scale = (getWidth() - leftPadding - rightPadding) / (getMax() - getMin());
    float startOffset = getMin() * scale;
    float middle = getHeight() / 2f;
    if (periods != null && !periods.isEmpty()) {
      boolean drawFilled = false;
      for (Integer key : periods.keySet()) {
        // Each segment spans half a step on either side of its key, shifted by startOffset so min
        // starts at the left padding. With scale 40, min 3, key 6 and left padding 16, the segment
        // runs from 116 to 156.
        float startPoint = key * scale;
        float start = startPoint - scale / 2f + leftPadding - startOffset;
        float end = (startPoint + scale / 2f + leftPadding) - startOffset;

        // The segment for the maximum value is pulled back by half of getWidth() divided by the
        // tick count.
        if (key == getMax()) {
          end = (float) (end - ((double) getWidth() / getTickCount() / 2));
        }

        if (!drawFilled) {
          canvas.drawPath(tickPath, tickPaint);
          drawFilled = true;
        }

        canvas.drawLine(start, middle, end, middle, linePaint);
      }
    }
  }

  /**
   * Returns the pixel position for a period: period times the step width, minus half a tick width
   * on phones or a full tick width on tablets. For example, 49 px per step, period 6, width 1080
   * and 22 ticks give 294 − 24.5, which truncates to 269.
   */
  public int getPositionForPeriod(int period) {
    double result = 2;
    if (Utils.isTablet(getContext())) {
      result = 1;
    }
    return (int) ((pixelsPerStep * period) - ((double) getWidth() / getTickCount() / result));
  }

  public void setPeriods(Map<Integer, String> periods) {
    setPeriodsWithSelection(periods, defaultPeriod);
  }

  public void setPeriodsWithSelection(Map<Integer, String> periods, int selectedPeriod) {
    this.periods = periods;
    minPeriod = getMinKey(periods);
    maxPeriod = getMaxKey(periods);
    // -1 selects the smallest key, and the same value is reported through onPeriodSelected. Other
    // values are used as given, without checking them against the map.
    setProgress(selectedPeriod == -1 ? minPeriod : selectedPeriod);
    if (productListener != null) {
      productListener.onPeriodSelected(selectedPeriod == -1 ? minPeriod : selectedPeriod);
    }

    // The inner listener is attached here, so range clamping and the listener's own snap on
    // release start only after the first setPeriods call.
    setOnSeekChangeListener(seekListener);
    invalidate();
  }

  public void setDefaultPeriod(int defaultPeriod) {
    this.defaultPeriod = defaultPeriod;
  }

  public void setNewProgress(int progress) {
    setProgress(progress);
  }

  public void setOnCreditProductSelected(CreditProductListener productListener) {
    this.productListener = productListener;
  }

  private SeekChangeListener seekListener = new SeekChangeListener() {
    @Override
    public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
      snapToNearestPeriod();
    }

    // Keeps progress within [minPeriod, maxPeriod] and reports only values inside that range,
    // including values that fall between keys.
    @Override
    public void onSeeking(SeekParams seekParams) {
      if (seekParams.progress < minPeriod) {
        setProgress(minPeriod);
      } else if (seekParams.progress > maxPeriod) {
        setProgress(maxPeriod);
      } else {
        if (productListener != null) {
          productListener.onPeriodSelected(seekParams.progress);
        }
        setProgress(seekParams.progress);
      }
    }

    @Override
    public void onStartTrackingTouch(IndicatorSeekBar seekBar) {

    }
  };

  /**
   * onPeriodSelected receives raw periods during seeking and on setup, while onProductSelected
   * receives the map value after snapping.
   */
  public interface CreditProductListener {
    void onProductSelected(String productId);

    void onPeriodSelected(int period);
  }
}
