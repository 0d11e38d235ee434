/*
 * Holds typed references to the views of the card_balance_shimmer layout so callers can reach them
 * without repeated lookups. inflate builds the view tree from the layout and hands its root to
 * bind. bind looks up each required child by id, binds the nested include through TwoLabelBinding,
 * and passes everything to the private constructor, so every looked-up view stored here is
 * non-null. If any required id is absent, bind throws before an instance exists, and the root must
 * be a ConstraintLayout or the cast in bind fails.
 */
package app.ui.binding;

import allo.ua.R;
import allo.ua.ui.allo_cyratec.profile.TelsaRoCardBalanceView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.shimmer.ShimmerFrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Implements ViewBinding so generic code can reach this layout's root through getRoot without
 * knowing the concrete binding type.
 */
public final class CardBalanceShimmerBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot; it is the view given to bind, cast to
     * ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LottieAnimationView animationView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TelsaRoCardBalanceView firstBalanceView;

    @NonNull
    public final TelsaRoCardBalanceView secondBalanceView;

    @NonNull
    public final View separatorView;

    @NonNull
    public final AppCompatImageView firstIcon;

    @NonNull
    public final Group firstGroup;

    @NonNull
    public final Group secondGroup;

    @NonNull
    public final Group thirdGroup;

    @NonNull
    public final Guideline guideline;

    @NonNull
    public final TextView firstValueText;

    @NonNull
    public final TextView secondValueText;

    @NonNull
    public final AppCompatImageView secondIcon;

    @NonNull
    public final AppCompatImageView thirdIcon;

    /**
     * Stores the nested binding built from the included view rather than the view itself, so the
     * include's own children are reached through this object.
     */
    @NonNull
    public final TwoLabelBinding balanceDetailInclude;

    @NonNull
    public final ShimmerFrameLayout shimmerLayout;

    @NonNull
    public final AppCompatImageView fourthIcon;

    @NonNull
    public final TextView fourthValueText;

    @NonNull
    public final AppCompatImageView fifthIcon;

    /**
     * Private so instances come only from bind, which confirms each view exists before calling;
     * the constructor itself stores the arguments without checking them.
     */
    private CardBalanceShimmerBinding(@NonNull ConstraintLayout rootView,
            @NonNull LottieAnimationView animationView, @NonNull TextView titleText,
            @NonNull TextView subtitleText, @NonNull TelsaRoCardBalanceView firstBalanceView,
            @NonNull TelsaRoCardBalanceView secondBalanceView, @NonNull View separatorView,
            @NonNull AppCompatImageView firstIcon, @NonNull Group firstGroup,
            @NonNull Group secondGroup, @NonNull Group thirdGroup, @NonNull Guideline guideline,
            @NonNull TextView firstValueText, @NonNull TextView secondValueText,
            @NonNull AppCompatImageView secondIcon, @NonNull AppCompatImageView thirdIcon,
            @NonNull TwoLabelBinding balanceDetailInclude,
            @NonNull ShimmerFrameLayout shimmerLayout, @NonNull AppCompatImageView fourthIcon,
            @NonNull TextView fourthValueText, @NonNull AppCompatImageView fifthIcon) {
        this.rootView = rootView;
        this.animationView = animationView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.firstBalanceView = firstBalanceView;
        this.secondBalanceView = secondBalanceView;
        this.separatorView = separatorView;
        this.firstIcon = firstIcon;
        this.firstGroup = firstGroup;
        this.secondGroup = secondGroup;
        this.thirdGroup = thirdGroup;
        this.guideline = guideline;
        this.firstValueText = firstValueText;
        this.secondValueText = secondValueText;
        this.secondIcon = secondIcon;
        this.thirdIcon = thirdIcon;
        this.balanceDetailInclude = balanceDetailInclude;
        this.shimmerLayout = shimmerLayout;
        this.fourthIcon = fourthIcon;
        this.fourthValueText = fourthValueText;
        this.fifthIcon = fifthIcon;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CardBalanceShimmerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToParent false even when attaching, so parent only supplies layout
        // params and the returned view is this layout's root; inflating with true would return the
        // parent instead, and bind would then be given the wrong view.
        View root = inflater.inflate(R.layout.card_balance_shimmer, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly and a null parent throws a NullPointerException here.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CardBalanceShimmerBinding bind(@NonNull View rootView) {
        // id always holds the last id tried, so after a break it names the view that was not
        // found; only the first missing id in lookup order is reported, e.g. if both subtitle_text
        // and guideline are absent, subtitle_text is the one named.
        int id;
        // Each failed lookup breaks out of this labeled block, skipping the return at its end and
        // falling through to the throw below.
        missingId: {
            id = R.id.balance_animation_view;
            LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
            if (animationView == null) {
                break missingId;
            }

            id = R.id.balance_title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.subtitle_text;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.first_balance_view;
            TelsaRoCardBalanceView firstBalanceView = ViewBindings.findChildViewById(rootView, id);
            if (firstBalanceView == null) {
                break missingId;
            }

            id = R.id.second_balance_view;
            TelsaRoCardBalanceView secondBalanceView = ViewBindings.findChildViewById(rootView, id);
            if (secondBalanceView == null) {
                break missingId;
            }

            id = R.id.separator_view;
            View separatorView = ViewBindings.findChildViewById(rootView, id);
            if (separatorView == null) {
                break missingId;
            }

            id = R.id.first_icon;
            AppCompatImageView firstIcon = ViewBindings.findChildViewById(rootView, id);
            if (firstIcon == null) {
                break missingId;
            }

            id = R.id.balance_first_group;
            Group firstGroup = ViewBindings.findChildViewById(rootView, id);
            if (firstGroup == null) {
                break missingId;
            }

            id = R.id.balance_second_group;
            Group secondGroup = ViewBindings.findChildViewById(rootView, id);
            if (secondGroup == null) {
                break missingId;
            }

            id = R.id.third_group;
            Group thirdGroup = ViewBindings.findChildViewById(rootView, id);
            if (thirdGroup == null) {
                break missingId;
            }

            id = R.id.guideline;
            Guideline guideline = ViewBindings.findChildViewById(rootView, id);
            if (guideline == null) {
                break missingId;
            }

            id = R.id.balance_first_value_text;
            TextView firstValueText = ViewBindings.findChildViewById(rootView, id);
            if (firstValueText == null) {
                break missingId;
            }

            id = R.id.balance_second_value_text;
            TextView secondValueText = ViewBindings.findChildViewById(rootView, id);
            if (secondValueText == null) {
                break missingId;
            }

            id = R.id.second_icon;
            AppCompatImageView secondIcon = ViewBindings.findChildViewById(rootView, id);
            if (secondIcon == null) {
                break missingId;
            }

            id = R.id.third_icon;
            AppCompatImageView thirdIcon = ViewBindings.findChildViewById(rootView, id);
            if (thirdIcon == null) {
                break missingId;
            }

            id = R.id.balance_detail_include;
            View balanceDetailInclude = ViewBindings.findChildViewById(rootView, id);
            if (balanceDetailInclude == null) {
                break missingId;
            }
            // Only the include's root is checked here; TwoLabelBinding.bind handles its children,
            // and any exception it throws leaves this method before shimmerLayout and the later
            // ids are looked up.
            TwoLabelBinding binding_balanceDetailInclude = TwoLabelBinding.bind(balanceDetailInclude);

            id = R.id.shimmerLayout;
            ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
            if (shimmerLayout == null) {
                break missingId;
            }

            id = R.id.fourth_icon;
            AppCompatImageView fourthIcon = ViewBindings.findChildViewById(rootView, id);
            if (fourthIcon == null) {
                break missingId;
            }

            id = R.id.balance_fourth_value_text;
            TextView fourthValueText = ViewBindings.findChildViewById(rootView, id);
            if (fourthValueText == null) {
                break missingId;
            }

            id = R.id.fifth_icon;
            AppCompatImageView fifthIcon = ViewBindings.findChildViewById(rootView, id);
            if (fifthIcon == null) {
                break missingId;
            }

            // The cast requires the bound root to be a ConstraintLayout; any other root type
            // raises ClassCastException here, even after every child was found.
            return new CardBalanceShimmerBinding((ConstraintLayout) rootView, animationView,
                    titleText, subtitleText, firstBalanceView, secondBalanceView, separatorView,
                    firstIcon, firstGroup, secondGroup, thirdGroup, guideline, firstValueText,
                    secondValueText, secondIcon, thirdIcon, binding_balanceDetailInclude,
                    shimmerLayout, fourthIcon, fourthValueText, fifthIcon);
        }
        // Reached only through a break; getResourceName turns the numeric id into its
        // package:type/name form so the message names the layout id readably.
        String missingId = rootView.getResources().getResourceName(id);
        // Being unchecked, this exception also propagates out of inflate, so a layout lacking a
        // required id fails at bind time instead of leaving a null field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
