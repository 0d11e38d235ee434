/*
 * Holds the shared state for animating an HTextView from its previous text to a new one, leaving
 * how each frame looks to subclasses. init must run first: it creates both paints, measures the
 * starting text and registers a one-shot layout listener that records the size and first-line
 * offset and then calls reset. Each setText moves the current text to previous and re-measures
 * per-character widths for both texts. It then calls prepareAnimation and startAnimation, in that
 * order. Subclasses drive progress from 0 to 1 and paint in drawFrame, which draw forwards to.
 */
package app.text.animation;

import allo.ua.ui.widget.scale_text.HTextView;
import textanimation.AnimationListener;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;

import androidx.core.view.ViewCompat;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseTextAnimator {

    protected HTextView textView;
    protected int viewWidth, viewHeight;
    protected float textSize;
    protected float progress; // Поточне значення анімації (0f...1f)

    protected CharSequence previousText; // Попередній текст
    protected CharSequence currentText;  // Новий текст

    protected TextPaint currentPaint;  // Paint для нового тексту
    protected TextPaint previousPaint; // Paint для попереднього тексту

    /**
     * One width per character, index for index with its text; drawing code looks widths up by
     * character position, so both lists must be refreshed whenever either text changes.
     */
    protected List<Float> currentCharWidths = new ArrayList<>();
    protected List<Float> previousCharWidths = new ArrayList<>();


    // Обчислюємо ширину кожного символу
    private void measureCharWidths() {
        // Text size is reread from the view at every measurement, so a size change takes effect at
        // the next setText.
        textSize = textView.getTextSize();

        // Для нового тексту
        currentPaint.setTextSize(textSize);
        currentPaint.setColor(textView.getCurrentTextColor());
        currentPaint.setTypeface(textView.getTypeface());

        currentCharWidths.clear();
        for (int i = 0; i < currentText.length(); i++) {
            float w = currentPaint.measureText(String.valueOf(currentText.charAt(i)));
            currentCharWidths.add(w);
        }

        // Для попереднього тексту
        previousPaint.setTextSize(textSize);
        previousPaint.setColor(textView.getCurrentTextColor());
        previousPaint.setTypeface(textView.getTypeface());

        previousCharWidths.clear();
        for (int i = 0; i < previousText.length(); i++) {
            float w = previousPaint.measureText(String.valueOf(previousText.charAt(i)));
            previousCharWidths.add(w);
        }
    }

    public void setText(CharSequence text) {
        textView.setText(text);

        // Попередній текст
        previousText = currentText;

        // Новий текст
        currentText = text;

        measureCharWidths();       // Обчислюємо ширини символів
        prepareAnimation(text);    // Підготовка анімації
        startAnimation(text);      // Старт анімації (у конкретній реалізації)
    }
    protected float startOffset = 0f; // Початковий відступ першого рядка

    public void init(HTextView view, AttributeSet attrs, int defStyle) {
        this.textView = view;

        // Стартовий стан
        previousText = "";
        currentText = view.getText();
        progress = 1f;

        // Ініціалізація Paint
        currentPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        // The previous paint starts as a copy of the anti-aliased current paint; both then take
        // size, colour and typeface from the view at each measurement.
        previousPaint = new TextPaint(currentPaint);

        // Розміри та відступ після розмітки
        textView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removing the listener on its first call captures size and offset only once,
                // after the first layout.
                textView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                textSize = textView.getTextSize();
                viewWidth = textView.getWidth();
                viewHeight = textView.getHeight();

                // Відступ залежно від напрямку розмітки
                startOffset = 0f;
                // Any exception while reading the layout is printed and leaves startOffset at 0.
                try {
                    if (ViewCompat.getLayoutDirection(textView) == ViewCompat.LAYOUT_DIRECTION_LTR) {
                        startOffset = textView.getLayout().getLineLeft(0);
                    }else {
                        startOffset = textView.getLayout().getLineRight(0);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Скидання стану у наследниках
                reset();
            }
        });

        // Measures the initial text so the width lists are filled before the first draw;
        // previousText is empty here, so its list stays empty.
        measureCharWidths();
    }

    // Основна точка малювання
    public void draw(Canvas canvas) {
        drawFrame(canvas); // Конкретна реалізація у наследниках
    }
    protected abstract void prepareAnimation(CharSequence text);

    protected abstract void startAnimation(CharSequence text);

    protected abstract void drawFrame(Canvas canvas); // Основний метод малювання у наследниках
    protected abstract void reset(); // Метод скидання у наследниках

    public void setListener(AnimationListener listener) {
        // Слухач не використовується
    }

    public void setProgress(float progress) {
        this.progress = progress;
        // Requests a redraw so the new progress value gets painted.
        textView.invalidate();
    }

}
