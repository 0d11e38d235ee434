/*
 * Sets its image from an Action's icon resource and rotates the view by the given degrees.
 * addAction does exactly what setAction does, and each call replaces the icon shown before.
 */
package allo.ua.ui.widget.action_view;

import allo.ua.ui.widget.action_view.action.Action;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * A toolbar button showing one action's icon, turned by the given angle.
 */
public class ActionView extends AppCompatImageView {

    public ActionView(Context context) {
        super(context);
    }

    public ActionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ActionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAction(Action action, int rotation) {
        setImageResource(action.getIconRes());
        // setRotation takes degrees around the view's pivot, so 180 shows the icon upside down.
        setRotation(rotation);
    }

    public void addAction(Action action, int rotation) {
        setAction(action, rotation);
    }
}
