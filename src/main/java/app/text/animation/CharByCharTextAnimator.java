package app.text.animation;

import allo.ua.ui.widget.scale_text.HTextView;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.animation.AccelerateDecelerateInterpolator;

import java.util.ArrayList;
import java.util.List;

/**
 * Matched chars slide from old to new positions, vanished chars shrink and fade, and new chars
 * grow and fade in one after another.
 */
public class CharByCharTextAnimator extends BaseTextAnimator {
    float staggerDivisor = 20;
    float baseDuration = 400f;
    private ValueAnimator animator;
    private long duration; // Загальна тривалість анімації
    private List<CharMatch> matches = new ArrayList<>();// Відповідність символів

    @Override
    protected void prepareAnimation(CharSequence text) {

        // Зіставляємо символи між попереднім і новим текстом
        matches.clear();
        matches.addAll(TextDiffUtils.matchCharacters(previousText, currentText));

        // Далі логіка анімації через progress (0f..1f)
    }

    @Override
    protected void startAnimation(CharSequence text) {

        int len = currentText.length();
        if (len <= 0) len = 1;
        // For 5 chars this is 400 + 20 * 4 = 480 ms. Empty text counts as 1 char, which gives 400
        // ms.
        duration = (long) (baseDuration + (baseDuration / staggerDivisor) * (len - 1)); // Чим довший текст, тим довша анімація

        // animator is created in init, so init must run first. Cancelling lets a running animation
        // restart from 0.
        animator.cancel();
        animator.setFloatValues(0f, 1f);
        animator.setDuration(duration);
        animator.start();

    }
    @Override
    public void setText(CharSequence text) {
        // Calls made before the view has a layout keep the current start offset.
        if (textView != null) {
            // Стартовий відступ поточного тексту
            textView.post(() -> {
                if (textView != null) {
                    // The offset is read before super.setText changes the text, so it is the old
                    // text's left edge, which oldX and the moving chars start from.
                    if (textView.getLayout() != null) {
                        startOffset = textView.getLayout().getLineLeft(0);
                    }
                    super.setText(text); // Викликаємо існуючу реалізацію
                }
            });
        }
    }
    @Override
    public void drawFrame(Canvas canvas) {
        // startY holds an x value: the left edge of the new text's first line.
        float startY = textView.getLayout().getLineLeft(0); // Стартова X для нового тексту
        float baseline = textView.getBaseline();

        float x = startY;

        // Малюємо старий і новий текст
        int maxLength = Math.max(currentText.length(), previousText.length());
        float oldX = startOffset;
        for (int i = 0; i < maxLength; i++) {
            // --- Старий текст ---
            if (i < previousText.length()) {
                // Символ є і в новому тексті — переміщуємо його
                int j = TextDiffUtils.findTargetIndex(i, matches);

                if (j != -1) {
                    previousPaint.setTextSize(textSize);
                    previousPaint.setAlpha(255);
                    // Moving chars reach their new spot at progress 0.5 and stay there.
                    float t = progress * 2f; // швидкий перехід
                    if (t > 1f) t = 1f;

                    // Обчислюємо позицію для старого символу
                    float xPos = TextDiffUtils.interpolatePosition(
                            i, j, t,
                            startY,
                            startOffset,
                            currentCharWidths,
                            previousCharWidths
                    );

                    canvas.drawText(previousText.charAt(i) + "", 0, 1, xPos, baseline, previousPaint);
                } else {
                    // Символ зник — анімуємо за масштабом і прозорістю
                    int alpha = (int) (255 * (1f - progress));
                    previousPaint.setAlpha(alpha);
                    float scale = 1f - progress;
                    previousPaint.setTextSize(textSize * scale);

                    float width = previousPaint.measureText(previousText.charAt(i) + "");
                    // Centered in the char's old width so it shrinks in place.
                    float xPos = oldX + (previousCharWidths.get(i) - width) / 2f;

                    canvas.drawText(previousText.charAt(i) + "", 0, 1, xPos, baseline, previousPaint);
                }

                oldX += previousCharWidths.get(i);
            }

            // --- Новий текст ---
            if (i < currentText.length()) {

                if (!TextDiffUtils.isTargetMatched(i, matches)) {
                    // Char i starts at progress * duration = 20 * i and is fully shown 400 later.
                    // With 5 chars, char 4 runs from 80 to 480, so the last char completes exactly
                    // at progress 1.
                    int alpha = (int) ((255 / baseDuration) * (progress * duration - baseDuration * i / staggerDivisor)); // наліцо вирівнивання щоб вони запускалис і зникали асинхронно
                    alpha = Math.min(alpha, 255);
                    alpha = Math.max(alpha, 0);

                    // Масштабуємо тільки нові символи, яких не було в попередньому тексті
                    float scale = textSize / baseDuration * (progress * duration - baseDuration * i / staggerDivisor);
                    // Обмеження зверху розміром тексту
                    if (scale > textSize) scale = textSize;
                    // Без від'ємного розміру
                    if (scale < 0f) scale = 0f;

                    currentPaint.setAlpha(alpha);
                    currentPaint.setTextSize(scale);

                    float width = currentPaint.measureText(currentText.charAt(i) + "");
                    float xPos = x + (currentCharWidths.get(i) - width) / 2f;

                    canvas.drawText(currentText.charAt(i) + "", 0, 1, xPos, baseline, currentPaint);
                }
                // Advances for matched chars too, so every new char keeps its laid-out slot.
                x += currentCharWidths.get(i);
            }
        }
    }


    @Override
    public void init(HTextView view, AttributeSet attrs, int defStyle) {

        super.init(view, attrs, defStyle);

        // Инициализация анимации прогресса
        animator = new ValueAnimator();
        animator.setInterpolator(new AccelerateDecelerateInterpolator()); // плавный старт/финиш

        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
            }
        });

        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Interpolated value in 0..1, read by drawFrame.
                progress = (float) animation.getAnimatedValue();
                textView.invalidate(); // перерисовка
            }
        });

        // Same formula as startAnimation, applied to the initial text.
        int len = currentText.length();
        if (len <= 0) len = 1;
        duration = (long) (baseDuration + (baseDuration / staggerDivisor) * (len - 1)); // Чим довший текст, тим довша анімація
    }

    @Override
    protected void reset() {

    }

}
