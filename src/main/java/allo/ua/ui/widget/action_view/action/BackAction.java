/*
 * Supplies the AppCompat library's back-arrow drawable as the action's icon.
 */
package allo.ua.ui.widget.action_view.action;

/**
 * The back arrow.
 */
public class BackAction extends Action {
    @Override
    public int getIconRes() {
        return androidx.appcompat.R.drawable.abc_ic_ab_back_material;
    }
}
