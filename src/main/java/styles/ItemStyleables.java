package styles;

import allo.ua.R;

/**
 * The attribute sets the app's custom views read from their layout attributes.
 */
public final class ItemStyleables {
    public static final int[] A = R.styleable.TintableImageView;
    public static final int[] BottomNavBar = R.styleable.BottomNavBar;
    public static final int[] BrasaTiaView = R.styleable.BrasaTiaView;
    public static final int[] CUSTOM_TEXT_VIEW_BUTTON = R.styleable.CustomTextViewButton;
    public static final int[] ItemTextIconView = R.styleable.ItemTextIconView;
    public static final int[] RoundedCornerContainer = R.styleable.RoundedCornerContainer;
    public static final int[] priceTextAttrs = R.styleable.OldNewPriceTextView;

    private ItemStyleables() {
    }
}
