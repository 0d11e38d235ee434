/*
 * A seek bar for picking a credit term that draws its own track: a gray line on each side of the
 * thumb and a colored segment between minProgress and maxProgress, redrawn on every setProgress.
 * Its change listener, registered from both constructors, keeps progress at or above minLimit and
 * maps the current progress, taken as a term, to one entry of productList through
 * indexForProgress. That lookup collects the products whose term rules accept the value, widening
 * the search around it when none do, and then takes the match that sorts first by max credit time.
 */
package allo.ua.ui.widget;

import allo.ua.R;
import allo.ua.data.models.credit.response.ProductInBank;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CustomCreditSeekBar extends AppCompatSeekBar {

    public interface OnItemChangedListener {
    }

    /**
     * Lowest progress the listener allows; being static, it is shared by every instance.
     */
    private static int minLimit = 2;
    /**
     * Bounds of the colored segment in onDraw, in progress units; they are set only through their
     * setters and are not tied to getProgress.
     */
    private int minProgress;
    private int maxProgress;

    private List<ProductInBank> productList;
    private ProductInBank currentProduct;
    /**
     * Horizontal pixel limits of the track, rewritten on each onDraw: [0] is the left margin plus
     * padding, [1] is the width minus the right margin and padding.
     */
    private int[] thumbBounds = new int[2];
    private int currentIndex = 0;
    private int currentPeriod = 0;

    Paint strokePaint;
    Paint progressPaint;

    private Path path;


    /**
     * Registered in setupPaints and returned by getOnSeekBarChangeListener; a SeekBar holds one
     * change listener, so setting another one replaces this one along with its clamping and
     * product lookup.
     */
    private SeekBar.OnSeekBarChangeListener seekListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seek, int progress, boolean fromUser) {
            // A value under minLimit is reset to it; that setProgress call re-enters this method,
            // and getProgress below already reads the clamped value.
            if (seek.getProgress() < minLimit) {
                seek.setProgress(minLimit);
            }

            if (productList != null && !productList.isEmpty()) {
                // The thumb position itself is passed as the term, so the chosen product follows
                // the thumb.
                currentProduct = productList.get(indexForProgress(productList, getProgress()));
                // the item-changed listener is always null, so notifying it fails
                throw new NullPointerException();
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seek) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seek) {
            if (productList != null && !productList.isEmpty()) {
                // the item-changed listener is always null, so notifying it fails
                throw new NullPointerException();
            }
        }
    };

    public OnItemChangedListener getItemChangedListener() {
        return null;
    }

    public ProductInBank getCurrentCreditProduct() {
        return currentProduct;
    }

    public void setItemChangedListener(OnItemChangedListener itemChangedListener) {
        // the listener is not stored
    }

    public CustomCreditSeekBar(Context context) {
        super(context);
        setupPaints();
    }

    public CustomCreditSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupPaints();
    }

    /**
     * An editable product ("yes") matches when term lies within its min and max credit time, and
     * any other product only when term equals its default term as text. When nothing matches, the
     * method recurses with a new term that alternates below and above the request: for term 10 the
     * tries are 10, 9, 11, 8, 12 as iterator goes null, -2, 3, -4, 5. Min and max times must parse
     * as integers, or Integer.valueOf throws NumberFormatException.
     */
    private List<ProductInBank> findMatchingProducts(List<ProductInBank> list, int term, @Nullable Integer iterator) {
        List<ProductInBank> matches = new ArrayList<>();
        for (ProductInBank product : list) {
            int minTerm = Integer.valueOf(product.getMinCreditTime());
            int maxTerm = Integer.valueOf(product.getMaxCreditTime());
            if (product.getCalculatorEditable().equals("yes")) {
                if (term >= minTerm && term <= maxTerm) {
                    matches.add(product);
                }
            } else {
                if (String.valueOf(term).equals(product.getDefaultCreditTerm())) {
                    matches.add(product);
                }
            }
        }
        if (matches.isEmpty()) {
            // search alternately below and above the requested term
            int step = (iterator == null ? 1 : iterator) * -1;
            return findMatchingProducts(list, term + step, (step < 0) ? (step - 1) : (step + 1));
        }
        return matches;
    }

    /**
     * Sorts in place and returns the first element; only the fresh list from findMatchingProducts
     * is reordered, never the caller's product list, and that list is never empty when returned.
     */
    private ProductInBank pickFirstSorted(List<ProductInBank> products) {
        Collections.sort(products, (a, b) -> {
            return (a.getMaxCreditTime().compareTo(b.getMaxCreditTime()));
        });
        return products.get(0);
    }

    /**
     * Returns the position of the chosen match in products; indexOf finds the first element equal
     * to it, so it depends on ProductInBank's equals, which is identity unless overridden.
     */
    public int indexForProgress(List<ProductInBank> products, int term) {
        List<ProductInBank> matches = findMatchingProducts(products, term, null);
        return products.indexOf(pickFirstSorted(matches));
    }

    /**
     * Runs from both constructors, so each instance has its paints, path and seek listener before
     * the first draw.
     */
    private void setupPaints() {
        strokePaint = new Paint();
        strokePaint.setStrokeWidth(5);
        strokePaint.setColor(ContextCompat.getColor(getContext(), android.R.color.darker_gray));
        strokePaint.setAntiAlias(true);
        strokePaint.setStyle(Paint.Style.STROKE);

        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        progressPaint.setColor(ContextCompat.getColor(getContext(), R.color.custom_credit_seek_bar_progress_paint_color));
        progressPaint.setStrokeWidth(8);

        path = new Path();
        setOnSeekBarChangeListener(seekListener);
    }

    public int getMaxProgress() {
        return maxProgress;
    }

    public void setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
    }

    public int getMinProgress() {
        return minProgress;
    }

    public void setMinProgress(int minProgress) {
        this.minProgress = minProgress;
    }

    public SeekBar.OnSeekBarChangeListener getOnSeekBarChangeListener() {
        return seekListener;
    }

    /**
     * Integer.valueOf throws NumberFormatException for text that is not a whole number.
     */
    public void setCurrentPeriod(String maxCreditTime) {
        currentPeriod = Integer.valueOf(maxCreditTime);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {

        super.onDraw(canvas);

        // Clearing the path on every draw keeps side lines from earlier frames from piling up.
        path.reset();

        // The parent must supply MarginLayoutParams, or this cast throws ClassCastException;
        // margins plus padding mark where the track starts and ends.
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) getLayoutParams();
        int leftPadding = lp.leftMargin + getPaddingLeft();
        int rightPadding = lp.rightMargin + getPaddingRight();
        // Pixels per progress unit, rounded to a whole number: a width of 1000 with 20 of margin
        // and padding on each side and getMax 24 gives 960 / 24 = 40, so minProgress 6 starts the
        // segment at 6 * 40 + 20 = 260. With getMax 36 the ratio is 26.67, so the factor becomes
        // 27.
        float factor = Math.round((getWidth() - leftPadding - rightPadding) / (float) getMax());
        float fromX = minProgress * factor + leftPadding;
        float toX = maxProgress * factor + leftPadding;
        thumbBounds[0] = leftPadding;
        thumbBounds[1] = getWidth() - rightPadding;
        float y = getHeight() / 2f;

        // Draw path
        Drawable thumb = getThumb();
        // The left gray line appears only once the thumb has moved past the track start, and it
        // ends two thirds of the thumb offset past the thumb's left edge; the right line starts
        // the same distance after the thumb's right edge.
        if (thumb.getBounds().left > thumbBounds[0]) {
            path.moveTo(thumbBounds[0], y);
            float x = thumb.getBounds().left + getThumbOffset() / 1.5f;
            path.lineTo(x, y);
        }

        if (thumb.getBounds().right <= thumbBounds[1]) {
            path.moveTo(thumb.getBounds().right + getThumbOffset() / 1.5f, y);
            path.lineTo(thumbBounds[1], y);
        }

        canvas.drawPath(path, strokePaint);

        // Draw progress
        canvas.drawLine(fromX, y, toX, y, progressPaint);
    }

    @Override
    public synchronized void setProgress(int progress) {
        // invalidate makes onDraw run again, so the custom track stays in step when progress is
        // set from code.
        super.setProgress(progress);
        invalidate();
    }

}
