/*
 * Rectangular selectable option showing a text label and optional extra text, with a
 * ShadowBorderView shown only while selected. Clicks on the inner container are forwarded to a
 * ConfigurableViewMain with this button as the item. The container also carries this button as its
 * tag.
 */
package allo.ua.ui.widget.configurable;

import allo.ua.R;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

public class ConfigurableButton extends ConfigItemView {

    private Context context;
    private AppCompatTextView labelView;
    private AppCompatTextView additionalTextView;
    private String configId;
    private boolean selected;
    private ConstraintLayout container;
    private ShadowBorderView borderView;


    public ConfigurableButton(Context context, String configId) {
        super(context);
        this.context = context;
        this.configId = configId;
        initView(null, 0);
    }

    public ConfigurableButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(attrs, 0);
    }

    private void initView(AttributeSet attrs, int defStyle) {
        View.inflate(getContext(), R.layout.configurable_button, this);
        container = findViewById(R.id.container);
        // In this layout the label text view has the id colorImage; setLabel and getConfigLabel
        // both go through it.
        labelView = findViewById(R.id.colorImage);
        additionalTextView = findViewById(R.id.additionalTextView);
        borderView = findViewById(R.id.borderView);
        // Lets code that holds only the container get back to this button through getTag.
        container.setTag(this);

        // Draws this view and its children in a software layer rather than with hardware
        // acceleration.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    @Override
    public String getConfigId() {
        return configId;
    }

    @Override
    public String getConfigLabel() {
        return labelView.getText().toString();
    }

    @Override
    public boolean getIsSelected() {
        return selected;
    }

    /**
     * Makes the extra text visible on every call, even for null or empty text, and nothing here
     * hides it again.
     */
    public void setAdditionalText(String additionalText) {
        additionalTextView.setText(additionalText);
        additionalTextView.setVisibility(VISIBLE);
    }

    public void setClickListener(ConfigurableViewMain listener) {
        container.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes this button rather than the clicked container, so the listener can read
                // its id and selection.
                listener.handleItemClick(ConfigurableButton.this);
            }
        });
    }

    public void setLabel(String label) {
        labelView.setText(label);
    }

    /**
     * Only ever sets the highlight color. Passing false leaves the current color unchanged, and an
     * id of "-1" forces the highlight regardless of the argument.
     */
    public void setNotNow(boolean notNow) {
        if (notNow) {
            labelView.setTextColor(context.getResources().getColor(R.color.new_color_fa7814));
        }
        if (configId.equals("-1")) {
            labelView.setTextColor(context.getResources().getColor(R.color.new_color_fa7814));
        }
    }

    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
        container.setSelected(selected);
        // The border is the only visual change here besides the container's selected state.
        if (selected) {
            borderView.setVisibility(VISIBLE);
        } else {
            borderView.setVisibility(View.GONE);
        }
    }
}
