/*
 * Looks up FloatingMenuView's overlay and speed-dial views by id and stores them in its fields;
 * unbind clears them.
 */
package allo.ua.ui.widget;

import allo.ua.R;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.leinardi.android.speeddial.SpeedDialOverlayLayout;
import com.leinardi.android.speeddial.SpeedDialView;

public class FloatingMenuView_ViewBinding implements Unbinder {
    private FloatingMenuView target;

    public FloatingMenuView_ViewBinding(FloatingMenuView target, View source) {
        this.target = target;

        target.overlayFloatingMenu = Utils.findRequiredViewAsType(source, R.id.overlay_floating_menu, "field 'overlayFloatingMenu'", SpeedDialOverlayLayout.class);
        // Each lookup throws if the id is missing or the view has another type, so the layout must
        // contain both.
        target.floatingMenu = Utils.findRequiredViewAsType(source, R.id.floating_menu, "field 'floatingMenu'", SpeedDialView.class);
    }

    @Override
    public void unbind() {
        FloatingMenuView target = this.target;
        // The target reference is cleared before the fields, so any second unbind reaches this
        // check and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.overlayFloatingMenu = null;
        target.floatingMenu = null;
    }
}
