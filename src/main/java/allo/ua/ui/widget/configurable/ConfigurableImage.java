/*
 * Rectangular selectable option showing an image, a text label, two overlay markers, and a
 * ShadowBorderView shown only while selected. The image is either loaded from a URL with rounded
 * corners or built from one or two hex colors. Clicks on the container reach a
 * ConfigurableViewMain with this item. The color and marker logic is the same as in
 * CircleConfigurableImage; this view adds the visible label, the border and the URL transform.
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

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.bitmap.CenterInside;

import java.util.ArrayList;

public class ConfigurableImage extends ConfigItemView {
    private ImageView colorImage;
    private ImageView ttImage;
    private ImageView notNowImage;
    private AppCompatTextView labelView;
    /**
     * Kept alongside labelView so getConfigLabel returns exactly the string last passed to
     * setLabel.
     */
    private String label;

    /**
     * Set only by the id constructor. loadImage and setImage depend on context, and setnotNow
     * depends on configId.
     */
    private Context context;
    private String configId;
    private boolean selected;
    private ShadowBorderView borderView;
    private ConstraintLayout container;


    public ConfigurableImage(Context context, String configId) {
        super(context);
        this.context = context;
        this.configId = configId;
        initView(null, 0);
    }

    public ConfigurableImage(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(attrs, 0);
    }

    private void initView(AttributeSet attrs, int defStyle) {
        View.inflate(getContext(), R.layout.configurable_image, this);
        colorImage = findViewById(R.id.colorImage);
        notNowImage = findViewById(R.id.notNowImage);
        ttImage = findViewById(R.id.ttImage);
        labelView = findViewById(R.id.labelView);
        container = findViewById(R.id.container);
        borderView = findViewById(R.id.borderView);
        // Renders in a software layer instead of with hardware acceleration.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    private void loadImage(String url) {
        // CenterInside first scales the image down to fit without cropping, then RoundedCorners
        // rounds the result with a 48 pixel radius, in that order.
        Glide.with(context)
                .load(url)
                .transform(new CenterInside(), new RoundedCorners(48))
                .into(colorImage);
    }

    @Override
    public boolean getIsSelected() {
        return selected;
    }

    public void setClickListener(ConfigurableViewMain listener) {
        container.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands the listener this item rather than the container view.
                listener.handleItemClick(ConfigurableImage.this);
            }
        });
    }

    public void setLabel(String label) {
        this.label = label;
        labelView.setText(label);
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

    public void setnotNow(boolean istrue) {
        notNowImage.setVisibility(istrue ? VISIBLE : GONE);
        // An id of "-1" keeps the marker visible even when istrue is false.
        if (configId.equals("-1")) {
            notNowImage.setVisibility(VISIBLE);
        }
    }

    public void setImage(String imageUrl) {
        if (imageUrl != null && !imageUrl.isEmpty()) {
            // Requires the context to be a MainActivity. While the activity is finishing, no load
            // is started.
            if (!((MainActivity) context).isFinishing()) {
                // Deferred to the current thread's looper, so the request starts after the current
                // message.
                new Handler().post(() -> loadImage(imageUrl));
            }
        }
    }

    public void setImageColor(ArrayList<String> colors) {
        // Builds '#'-prefixed strings, so "00FF00" becomes "#00FF00". An input that already starts
        // with '#' becomes "##..." and fails to parse below.
        ArrayList<String> normalList = new ArrayList<>();
        for (int i = 0; i < colors.size(); i++) {
            try {
                normalList.add("#" + colors.get(i));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // With no colors, colorImage keeps showing whatever it had before.
        if (normalList.size() == 0) {
        } else if (normalList.size() == 1) {
            // With one color, the grain drawable is tinted through SRC_IN, or plain white is shown
            // if loading or parsing throws.
            try {
                Drawable drawable = getResources().getDrawable(R.drawable.grain, null);
                drawable.setColorFilter(Color.parseColor(normalList.get(0)),
                        PorterDuff.Mode.SRC_IN);
                colorImage.setImageDrawable(drawable);
            } catch (Exception e) {
                colorImage.setImageDrawable(new ColorDrawable(Color.parseColor("#FFFFFF")));
            }
        } else {
            // Only the first two colors count, drawn top to bottom in an oval. A parse failure in
            // either turns both white; for example [ZZ, 0000FF] gives an all-white oval.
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
        this.selected = selected;
        container.setSelected(selected);
        // The border appears only while selected. The container's selected state is mirrored too,
        // but super.setSelected is not called.
        if (selected) {
            borderView.setVisibility(VISIBLE);
        } else {
            borderView.setVisibility(View.GONE);
        }
    }
}
