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
    public static final int[] profileItemAttrs = R.styleable.ProfileItem;
    public static final int[] settingsItemAttrs = R.styleable.SettingsItem;
    public static final int[] titleImageArrowItemAttrs = R.styleable.TitleImageArrowItem;
    public static final int[] ExpandableTextView = R.styleable.ExpandableTextView;
    public static final int[] AutoResizeTextView = R.styleable.AutoResizeTextView;
    public static final int[] CustomItemView = R.styleable.CustomItemView;
    public static final int[] CustomPhoneLinkView = R.styleable.CustomPhoneLinkView;
    public static final int[] AddQuetionOrReviewCommonFieldView = R.styleable.AddQuetionOrReviewCommonFieldView;
    public static final int[] p = R.styleable.NotificationWithTooltipCustomView;

    private ItemStyleables() {
    }
}
