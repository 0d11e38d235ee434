/*
 * A LinearLayout that adds the test_image layout as its children only when built with XML
 * attributes.
 */
package allo.ua.ui.widget.configurable;

import allo.ua.R;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class TestItemView extends LinearLayout {

    /**
     * Built from code, the view stays empty because only the attribute constructor inflates.
     */
    public TestItemView(Context context) {
        super(context);
    }

    private void inflateTestImage(AttributeSet attrs, int defStyleAttr) {
        // Passing this as root attaches the inflated views directly as children.
        View.inflate(getContext(), R.layout.test_image, this);
    }

    public TestItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateTestImage(attrs, 0);
    }
}
