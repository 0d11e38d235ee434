/*
 * Common base for selectable option items, so callers can read any item's id, label and selection
 * without knowing its concrete type.
 */
package allo.ua.ui.widget.configurable;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public abstract class ConfigItemView extends LinearLayout {
    public ConfigItemView(Context context) {
        super(context);
    }

    public ConfigItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public abstract boolean getIsSelected();

    public abstract String getConfigLabel();

    public abstract String getConfigId();

    /**
     * Redeclared abstract so each item must supply its own selection handling in place of View's.
     */
    @Override
    public abstract void setSelected(boolean selected);
}
