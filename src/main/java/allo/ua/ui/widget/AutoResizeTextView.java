package allo.ua.ui.widget;

import allo.ua.R;
import allo.ua.utils.Utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;

/**
 * A TextView that resizes itself to let the text fit within the available space.
 * It adjusts the {@link #getTextSize()} to the biggest value that meet the following criteria:
 * Be within the given [{@link #minTextSize}, {@link #maxTextSize}] range and the dimensions
 * defined with the <i>layout_width</i> and <i>layout_height</i> attributes.
 */
@Deprecated
public class AutoResizeTextView extends androidx.appcompat.widget.AppCompatTextView {

  /**
   * Set while autoFitText runs trial measurements. onMeasure then skips its own work, which stops
   * the measure() calls from recursing.
   */
  private boolean resizing;
  /**
   * These are the specs from the last real onMeasure call. autoFitText re-measures with them after
   * the trials.
   */
  private int lastHeightSpec;
  private int lastWidthSpec;
  /**
   * These are raw pixel defaults. The attribute constructor turns the maximum into 16dp, while the
   * context-only constructor keeps 16 px.
   */
  private int minTextSize = 1;
  private int maxTextSize = 16;
  private AutoResizeTextView.SizeMode sizeMode = AutoResizeTextView.SizeMode.None;

  public AutoResizeTextView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public AutoResizeTextView(Context context) {
    super(context);
  }

  public AutoResizeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);

    // Default maximum text size
    maxTextSize = (int) Utils.dpToPx(16.0F, context);

    TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AutoResizeTextView, defStyleAttr, 0);
    maxTextSize = a.getDimensionPixelSize(R.styleable.AutoResizeTextView_autoResizeMaxTextSize, maxTextSize);
    minTextSize = a.getDimensionPixelSize(R.styleable.AutoResizeTextView_autoResizeMinTextSize, minTextSize);
    a.recycle();
  }

  private AutoResizeTextView.SizeMode resolveSizeMode(int maxWidth, int maxHeight) {
    int modeWidth = MeasureSpec.getMode(maxWidth);
    int modeHeight = MeasureSpec.getMode(maxHeight);
    if (modeWidth == MeasureSpec.EXACTLY && modeHeight == MeasureSpec.EXACTLY) {
      return AutoResizeTextView.SizeMode.Both;
    } else if (modeWidth == MeasureSpec.EXACTLY) {
      return AutoResizeTextView.SizeMode.Width;
    } else if (modeHeight == MeasureSpec.EXACTLY) {
      return AutoResizeTextView.SizeMode.Height;
    } else {
      return AutoResizeTextView.SizeMode.None;
    }
  }

  /**
   * Returns true when the text at this size reaches or exceeds the limit, and the search treats
   * that as too large. measure(0, 0) is UNSPECIFIED in both directions, so the text is measured
   * unconstrained.
   */
  private boolean textFits(float textSize, int maxWidth, int maxHeight) {
    // Set the text size and measure
    setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    measure(0, 0);

    // Check width and height according to sizeMode
    if (sizeMode == AutoResizeTextView.SizeMode.Both) {
      return (getMeasuredWidth() >= maxWidth || getMeasuredHeight() >= maxHeight);
    } else if (sizeMode == AutoResizeTextView.SizeMode.Width) {
      return (getMeasuredWidth() >= maxWidth);
    } else {
      return (getMeasuredHeight() >= maxHeight);
    }
  }

  private void autoFitText() {
    // Don't do anything without a size or a size mode
    if (getWidth() <= 0 || getHeight() <= 0) {
      return;
    }
    if (sizeMode == AutoResizeTextView.SizeMode.None) {
      return;
    }

    // Get the width and height of the view
    final int targetWidth = getWidth();
    final int targetHeight = getHeight();

    resizing = true;
    // Binary search to find the largest font size that can still fit within the TextView
    float high = maxTextSize;
    float low = minTextSize;
    final float textSize = getTextSize();
    // Halves the range until it is 0.5 px or less. For example, min 1 and max 48 take 7 trial
    // measurements (47, 23.5, 11.75, 5.9, 2.9, 1.5, 0.7, then 0.37).
    while (high - low > 0.5f) {
      final float size = (low + high) / 2f;
      if (textFits(size, targetWidth, targetHeight)) {
        high = size;
      } else {
        low = size;
      }
    }

    // Use low value because it's guaranteed to fit
    setTextSize(TypedValue.COMPLEX_UNIT_PX, low);
    // Restore the width and height spec
    measure(lastWidthSpec, lastHeightSpec);
    resizing = false;
  }

  public int getMaxTextSize() {
    return maxTextSize;
  }

  public int getMinTextSize() {
    return minTextSize;
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    if (!resizing) {
      lastWidthSpec = widthMeasureSpec;
      lastHeightSpec = heightMeasureSpec;

      sizeMode = resolveSizeMode(widthMeasureSpec, heightMeasureSpec);
      autoFitText();
    }

  }

  @Override
  protected void onSizeChanged(int w, int h, int oldw, int oldh) {

    // Runs again only when the size really changed.
    if (w != oldw || h != oldh) {
      autoFitText();
    }
  }

  @Override
  protected void onTextChanged(final CharSequence text, final int start,
                               final int before, final int after) {
    autoFitText();
  }

  public void setMaxTextSize(int maxTextSize) {
    this.maxTextSize = maxTextSize;
    autoFitText();
  }

  public void setMinTextSize(int minTextSize) {
    this.minTextSize = minTextSize;
    autoFitText();
  }

  private enum SizeMode {
    Width, Height, Both, None
  }
}
