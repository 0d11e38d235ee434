/*
 * Gathers the twenty-two required child views of the main screen layout, many of them custom
 * widget classes, into final fields of a binding rooted in a FrameLayout. inflate inflates the
 * layout without attaching it, optionally adds it to parent, and hands the root to bind. bind
 * looks up every child by ID in a fixed sequence and throws NullPointerException with the resource
 * name of the first one not found. It casts the root only when it finally calls the private
 * constructor. The widgets are only located here; none of their own methods are called.
 */
package app.ui.binding;

import allo.ua.R;
import allo.ua.ui.allo_cyratec.view.TelsaRoMainView;
import allo.ua.ui.feedback.FeedbackView;
import allo.ua.ui.main.main_popup.MainPopupBanner;
import allo.ua.ui.main.main_screen.new_main.best_proposition.BestPropositionView;
import allo.ua.ui.main.main_screen.new_main.mini_banner.MainMiniBannerView;
import allo.ua.ui.product_card.viewed.ViewedProductsView;
import allo.ua.ui.promo.banner_main.BannerPromoView;
import allo.ua.ui.promo_block.LoyaltyRegView;
import allo.ua.ui.promo_block.PromoBlockView;
import allo.ua.ui.widget.leaders.BrasaTiaView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

/**
 * View binding for the main screen layout.
 */
public final class MainScreenBinding implements ViewBinding {

    /** The root view for this binding. */
    @NonNull
    private final FrameLayout root;

    /**
     * Each field is assigned once from bind and is never null, since bind throws before
     * construction when any view is missing. The three BrasaTiaView fields come from three
     * different IDs and so refer to three distinct views.
     */
    public final TelsaRoMainView mainView;
    /**
     * divider and placeholder are both plain View, so any view class under their IDs is accepted.
     * Every other field's lookup also requires the found view to be an instance of its declared
     * class, or assignment throws ClassCastException.
     */
    public final View divider;
    public final BannerPromoView bannerPromo;
    public final BrasaTiaView brasaTia;
    public final BestPropositionView bestProposition;
    public final View placeholder;
    public final RecyclerView recyclerView;
    public final AppCompatImageView logoImage;
    public final AppCompatTextView titleText;
    public final AppCompatTextView subtitleText;
    public final FeedbackView feedback;
    /**
     * The binding only holds this container and adds no fragment to it.
     */
    public final FragmentContainerView fragmentContainer;
    /**
     * Held as found; bind does not attach it to viewPager or recyclerView, so any pairing is left
     * to callers.
     */
    public final ScrollingPagerIndicator pagerIndicator;
    public final BrasaTiaView topBrasaTia;
    public final LoyaltyRegView loyaltyReg;
    public final MainPopupBanner popupBanner;
    public final MainMiniBannerView miniBanner;
    public final BrasaTiaView bottomBrasaTia;
    public final PromoBlockView promoBlock;
    /**
     * Found by ID like the others, so reaching nestedScroll through this field says nothing about
     * which of the other fields sit inside it.
     */
    public final NestedScrollView nestedScroll;
    public final ViewPager2 viewPager;
    public final ViewedProductsView viewedProducts;

    /**
     * Takes twenty-three parameters in a fixed order that bind must match argument for argument.
     * Private, so every instance has passed all of bind's null checks.
     */
    private MainScreenBinding(@NonNull FrameLayout root,
                              TelsaRoMainView mainView,
                              View divider,
                              BannerPromoView bannerPromo,
                              BrasaTiaView brasaTia,
                              BestPropositionView bestProposition,
                              View placeholder,
                              RecyclerView recyclerView,
                              AppCompatImageView logoImage,
                              AppCompatTextView titleText,
                              AppCompatTextView subtitleText,
                              FeedbackView feedback,
                              FragmentContainerView fragmentContainer,
                              ScrollingPagerIndicator pagerIndicator,
                              BrasaTiaView topBrasaTia,
                              LoyaltyRegView loyaltyReg,
                              MainPopupBanner popupBanner,
                              MainMiniBannerView miniBanner,
                              BrasaTiaView bottomBrasaTia,
                              PromoBlockView promoBlock,
                              NestedScrollView nestedScroll,
                              ViewPager2 viewPager,
                              ViewedProductsView viewedProducts) {
        this.root = root;
        this.mainView = mainView;
        this.divider = divider;
        this.bannerPromo = bannerPromo;
        this.brasaTia = brasaTia;
        this.bestProposition = bestProposition;
        this.placeholder = placeholder;
        this.recyclerView = recyclerView;
        this.logoImage = logoImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.feedback = feedback;
        this.fragmentContainer = fragmentContainer;
        this.pagerIndicator = pagerIndicator;
        this.topBrasaTia = topBrasaTia;
        this.loyaltyReg = loyaltyReg;
        this.popupBanner = popupBanner;
        this.miniBanner = miniBanner;
        this.bottomBrasaTia = bottomBrasaTia;
        this.promoBlock = promoBlock;
        this.nestedScroll = nestedScroll;
        this.viewPager = viewPager;
        this.viewedProducts = viewedProducts;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static MainScreenBinding bind(@NonNull View rootView) {
        // Set only on a failing branch, to the ID whose name goes into the exception message.
        int id;
        // A view whose class differs from the declared type makes this generic assignment throw
        // ClassCastException before the null check is reached.
        TelsaRoMainView mainView = ViewBindings.findChildViewById(rootView, R.id.mainView);
        if (mainView == null) {
            id = R.id.mainView;
            String name = rootView.getResources().getResourceName(id);
            // The first missing view ends bind here, so the remaining twenty-one lookups are
            // skipped and the message names only this ID.
            throw new NullPointerException("Missing required view with ID: " + name);
        }

        View divider = ViewBindings.findChildViewById(rootView, R.id.divider_4);
        if (divider == null) {
            id = R.id.divider_4;
            String name = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + name);
        }

        BannerPromoView bannerPromo = ViewBindings.findChildViewById(rootView, R.id.bannerPromo);
        if (bannerPromo == null) {
            id = R.id.bannerPromo;
            String name = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + name);
        }

        BrasaTiaView brasaTia = ViewBindings.findChildViewById(rootView, R.id.brasaTia);
        if (brasaTia == null) {
            id = R.id.brasaTia;
            String name = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + name);
        }

        BestPropositionView bestProposition = ViewBindings.findChildViewById(rootView, R.id.bestProposition);
        if (bestProposition == null) {
            id = R.id.bestProposition;
            String name = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + name);
        }

        View placeholder = ViewBindings.findChildViewById(rootView, R.id.placeholder);
        if (placeholder == null) {
            id = R.id.placeholder;
            String name = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + name);
        }

        RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recyclerView_2);
        if (recyclerView == null) {
            id = R.id.recyclerView_2;
            String name = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + name);
        }

        AppCompatImageView logoImage = ViewBindings.findChildViewById(rootView, R.id.logoImage);
        if (logoImage == null) {
            id = R.id.logoImage;
            String name = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + name);
        }

        AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, R.id.titleText_8);
        if (titleText == null) {
            id = R.id.titleText_8;
            String name = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + name);
        }

        AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, R.id.subtitleText_6);
        if (subtitleText == null) {
            id = R.id.subtitleText_6;
            String name = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + name);
        }

        FeedbackView feedback = ViewBindings.findChildViewById(rootView, R.id.feedback);
        if (feedback == null) {
            id = R.id.feedback;
            String name = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + name);
        }

        // The search runs only under the root's children, so these IDs must belong to views inside
        // this layout's tree, not to the root itself.
        FragmentContainerView fragmentContainer =
                ViewBindings.findChildViewById(rootView, R.id.fragmentContainer);
        if (fragmentContainer == null) {
            id = R.id.fragmentContainer;
            String name = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + name);
        }

        ScrollingPagerIndicator pagerIndicator = ViewBindings.findChildViewById(rootView, R.id.pagerIndicator_2);
        if (pagerIndicator == null) {
            id = R.id.pagerIndicator_2;
            String name = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + name);
        }

        // Same class as brasaTia and bottomBrasaTia, so only the ID tells them apart.
        // Swapping two of these IDs would compile but wire each field to the other view.
        BrasaTiaView topBrasaTia = ViewBindings.findChildViewById(rootView, R.id.topBrasaTia);
        if (topBrasaTia == null) {
            id = R.id.topBrasaTia;
            String name = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + name);
        }

        LoyaltyRegView loyaltyReg = ViewBindings.findChildViewById(rootView, R.id.loyaltyReg);
        if (loyaltyReg == null) {
            id = R.id.loyaltyReg;
            String name = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + name);
        }

        MainPopupBanner popupBanner = ViewBindings.findChildViewById(rootView, R.id.popupBanner);
        if (popupBanner == null) {
            id = R.id.popupBanner;
            String name = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + name);
        }

        MainMiniBannerView miniBanner = ViewBindings.findChildViewById(rootView, R.id.miniBanner);
        if (miniBanner == null) {
            id = R.id.miniBanner;
            String name = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + name);
        }

        // If one ID appeared on two views in the tree, findChildViewById would return the first
        // match in child order, so each BrasaTiaView ID is expected to occur once.
        BrasaTiaView bottomBrasaTia = ViewBindings.findChildViewById(rootView, R.id.bottomBrasaTia);
        if (bottomBrasaTia == null) {
            id = R.id.bottomBrasaTia;
            String name = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + name);
        }

        PromoBlockView promoBlock = ViewBindings.findChildViewById(rootView, R.id.promoBlock);
        if (promoBlock == null) {
            id = R.id.promoBlock;
            String name = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + name);
        }

        NestedScrollView nestedScroll = ViewBindings.findChildViewById(rootView, R.id.nestedScroll);
        if (nestedScroll == null) {
            id = R.id.nestedScroll;
            String name = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + name);
        }

        ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, R.id.viewPager);
        if (viewPager == null) {
            id = R.id.viewPager;
            String name = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + name);
        }

        // This is the last lookup; once it passes, all twenty-two required children are known to
        // be non-null and the constructor call follows.
        ViewedProductsView viewedProducts = ViewBindings.findChildViewById(rootView, R.id.viewedProducts);
        if (viewedProducts == null) {
            id = R.id.viewedProducts;
            String name = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + name);
        }

        // Three BrasaTiaView, two AppCompatTextView and two plain View arguments share types.
        // A reordering here would still compile but bind the wrong views.
        return new MainScreenBinding((FrameLayout) rootView, mainView, divider, bannerPromo,
                brasaTia, bestProposition, placeholder, recyclerView, logoImage, titleText,
                subtitleText, feedback, fragmentContainer, pagerIndicator, topBrasaTia,
                loyaltyReg, popupBanner, miniBanner, bottomBrasaTia, promoBlock, nestedScroll,
                viewPager, viewedProducts);
    }

    @NonNull
    public static MainScreenBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that the inflater returns this layout's FrameLayout root, which
        // bind casts, instead of returning parent.
        View view = inflater.inflate(R.layout.main_screen, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true, since addView is called on
            // it directly.
            parent.addView(view);
        }
        // Because bind runs after addView, a missing child throws while the view is already
        // attached to parent.
        return bind(view);
    }
}
