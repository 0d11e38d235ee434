/*
 * Builds one ConfigurableViewMain for each attribute of a Configurable into a row container owned
 * by a cart fragment. It keeps the created views and the row position for the attribute views,
 * which receive this helper. Each view is created disabled.
 */
package allo.ua.utils;

import app.ui.cart.BaseCartFragment;

import allo.ua.data.models.configurable.Attribute;
import allo.ua.data.models.configurable.Configurable;
import allo.ua.ui.widget.configurable.ConfigurableViewMain;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;

public class ConfigurableHelper {
    private BaseCartFragment listener;
    private LinearLayout container;
    private Activity activity;
    /**
     * Views accumulate across bindConfigurable calls; nothing here clears the list or the
     * container.
     */
    private ArrayList<ConfigurableViewMain> views = new ArrayList<>();
    private int position;

    public ConfigurableHelper(Activity context, LinearLayout layout, BaseCartFragment cartFragment) {
        activity = context;
        container = layout;
        listener = cartFragment;
    }

    public void bindConfigurable(Configurable configurable, int position) {
        // The position is stored even when configurable is null or has no attributes.
        this.position = position;
        if (configurable != null) {
            // A null or empty attribute list adds no views and leaves the container's visibility
            // unchanged.
            if (configurable.getAttributes() != null && configurable.getAttributes().size() != 0) {
                for (Attribute attribute : configurable.getAttributes()) {
                    ConfigurableViewMain confView = new ConfigurableViewMain(activity, attribute, this);
                    confView.setEnabled(false);
                    views.add(confView);
                    // A view that is GONE after construction is not added and hides the whole
                    // container. Later visible views are still added, but into the hidden
                    // container.
                    if (confView.getVisibility() == View.GONE) {
                        container.setVisibility(View.GONE);
                    } else {
                        container.addView(confView);
                    }
                }
            }
        }
    }
    public int getPosition() {
        return position;
    }
}
