/*
 * Round selectable option item whose picture is either an image loaded from a URL or a swatch
 * built from one or two hex colors. Two overlay markers are toggled by setInTT and setNotNow. The
 * item keeps its own id, label and selection state for callers working through ConfigItemView, and
 * it mirrors selection onto the inflated container's selected state.
 */
package allo.ua.ui.widget.configurable;

import allo.ua.R;
import allo.ua.ui.activities.main.MainActivity;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class CircleConfigurableImage extends ConfigItemView {
    private ImageView colorImage;
    private ImageView ttImage;
    private ImageView notNowImage;
    /**
     * Stored only for getConfigLabel; nothing in this view displays it.
     */
    private String label;

    /**
     * Set only by the id constructor. setImage and loadImage rely on context, and setNotNow relies
     * on configId.
     */
    private Context context;
    private String configId;
    private boolean selected;
    private ConstraintLayout container;


    public CircleConfigurableImage(Context context, String configId) {
        super(context);
        this.context = context;
        this.configId = configId;
        initView(null, 0);
    }

    public CircleConfigurableImage(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(attrs, 0);
    }

    private void initView(AttributeSet attrs, int defStyle) {
        View.inflate(getContext(), R.layout.configurable_circle_image, this);
        colorImage = findViewById(R.id.colorImage);
        notNowImage = findViewById(R.id.notNowImage);
        ttImage = findViewById(R.id.ttImage);
        container = findViewById(R.id.container);
    }

    private void loadImage(String url){
        // Uses the context from the id constructor and replaces whatever colorImage currently
        // shows.
        Glide.with(context)
                .load(url)
                .into(colorImage);
    }

    @Override
    public boolean getIsSelected() {
        return selected;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    @Override
    public String getConfigLabel() {
        return label;
    }

    @Override
    public String getConfigId() {
        return configId;
    }

    public void setInTT(boolean istrue) {
        ttImage.setVisibility(istrue ? VISIBLE : GONE);
    }

    public void setNotNow(boolean istrue) {
        notNowImage.setVisibility(istrue ? VISIBLE : GONE);
        // An id of "-1" shows the marker whatever istrue is.
        if (configId.equals("-1")) {
            notNowImage.setVisibility(VISIBLE);
        }
    }

    public void setImage(String imageUrl) {
        if (imageUrl != null && !imageUrl.isEmpty()) {
            // The context must be a MainActivity or the cast throws. While the activity is
            // finishing, no load is started.
            if (!((MainActivity) context).isFinishing()) {
                // Posts to the current thread's looper, so the load starts after the current
                // message finishes rather than inside this call.
                new Handler().post(() -> loadImage(imageUrl));
            }
        }
    }

    public void setImageColor(ArrayList<String> colors) {
        // Prefixes each entry with '#', so entries are read as bare hex digits; for example
        // "FF0000" becomes "#FF0000" for Color.parseColor.
        ArrayList<String> normalList = new ArrayList<>();
        for (int i = 0; i < colors.size(); i++) {
            try {
                normalList.add("#" + colors.get(i));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (normalList.size() == 0) {
            // цвет не указан
        } else if (normalList.size() == 1) {
            // One color tints the grain drawable with SRC_IN, keeping its shape but replacing its
            // colors. If anything here throws, such as an unparsable color, a plain white
            // ColorDrawable is shown instead.
            try {
                Drawable drawable = getResources().getDrawable(R.drawable.grain, null);
                drawable.setColorFilter(Color.parseColor(normalList.get(0)),
                        PorterDuff.Mode.SRC_IN);
                colorImage.setImageDrawable(drawable);
            } catch (Exception e) {
                colorImage.setImageDrawable(new ColorDrawable(Color.parseColor("#FFFFFF")));
            }
        } else {
            // With two or more colors, only the first two are used, drawn top to bottom in an
            // oval. For example, [FF0000, 0000FF, 00FF00] gives red fading to blue and ignores
            // green. If either color fails to parse, both become white.
            int[] colorss;
            try {
                colorss = new int[]{
                        Color.parseColor(normalList.get(0)),
                        Color.parseColor(normalList.get(1))
                };
            } catch (Exception e) {
                colorss = new int[]{
                        Color.parseColor("#FFFFFF"),
                        Color.parseColor("#FFFFFF")
                };
            }

            GradientDrawable gradientPaint;
            gradientPaint = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colorss);
            gradientPaint.setShape(GradientDrawable.OVAL);

            colorImage.setImageDrawable(gradientPaint);
        }
    }

    @Override
    public void setSelected(boolean selected) {
        // Does not call super.setSelected, so only the container's selected state changes, along
        // with the field read by getIsSelected.
        this.selected = selected;
        container.setSelected(selected);
    }
}
