/*
 * Plain wrapper that only inflates the plus-button layout into itself. It holds no state or
 * listeners, and both constructors do the same work because initView ignores its attribute and
 * style arguments.
 */
package allo.ua.ui.widget.configurable;

import allo.ua.R;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class CircleConfigurablePlusButton extends LinearLayout {
    public CircleConfigurablePlusButton(Context context) {
        super(context);
        initView(null, 0);
    }

    public CircleConfigurablePlusButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(attrs, 0);
    }

    private void initView(AttributeSet attrs, int defStyle) {
        View.inflate(getContext(), R.layout.configurable_circle_button_plus, this);
    }
}
