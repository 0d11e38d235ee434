package allo.ua.ui.widget.action_view.action;

/**
 * An icon an ActionView can show.
 */
public abstract class Action {
    public abstract int getIconRes();
}
