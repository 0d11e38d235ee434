package styleable;

import allo.ua.R;

/**
 * The attribute set of the custom-font widgets (allo/ua/ui/widget/CustomFont*): index 0 is the
 * font type.
 */
public final class CustomFontStyleable {
    public static final int[] ATTRS = R.styleable.CustomFont;

    private CustomFontStyleable() {
    }
}
