package app.ui.binding;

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
    public final FragmentContainerView fragmentContainer;
    public final ScrollingPagerIndicator pagerIndicator;
    public final BrasaTiaView topBrasaTia;
    public final LoyaltyRegView loyaltyReg;
    public final MainPopupBanner popupBanner;
    public final MainMiniBannerView miniBanner;
    public final BrasaTiaView bottomBrasaTia;
    public final PromoBlockView promoBlock;
    public final NestedScrollView nestedScroll;
    public final ViewPager2 viewPager;
    public final ViewedProductsView viewedProducts;

    /**
     * Private so that bind is the only way to build an instance. Parameters are positional and
     * several share a type, so their order must stay in step with the call at the end of bind.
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

    /**
     * Narrows the View return type of ViewBinding to FrameLayout so callers need no cast.
     */
    @NonNull
    @Override
    public FrameLayout getRoot() {
        return root;
    }

    /**
     * Checks all 22 required views in a fixed order. The first absent one aborts with a
     * NullPointerException naming its resource, and no binding is built. The FrameLayout cast of
     * rootView happens only after every lookup has passed.
     */
    @NonNull
    public static MainScreenBinding bind(@NonNull View rootView) {
        // Holds the failing ID only long enough to resolve its name for the message.
        int id;
        // The generic lookup is cast at this assignment, so a view of the wrong class under this
        // ID throws ClassCastException here instead of reaching the null check.
        TelsaRoMainView mainView = ViewBindings.findChildViewById(rootView, 2131361954);
        if (mainView == null) {
            id = 2131361954;
            String name = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + name);
        }

        // Declared as plain View, so any view class carrying this ID satisfies the lookup.
        View divider = ViewBindings.findChildViewById(rootView, 2131362080);
        if (divider == null) {
            id = 2131362080;
            String name = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + name);
        }

        BannerPromoView bannerPromo = ViewBindings.findChildViewById(rootView, 2131362083);
        if (bannerPromo == null) {
            id = 2131362083;
            String name = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + name);
        }

        BrasaTiaView brasaTia = ViewBindings.findChildViewById(rootView, 2131362113);
        if (brasaTia == null) {
            id = 2131362113;
            String name = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + name);
        }

        BestPropositionView bestProposition = ViewBindings.findChildViewById(rootView, 2131362114);
        if (bestProposition == null) {
            id = 2131362114;
            String name = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + name);
        }

        View placeholder = ViewBindings.findChildViewById(rootView, 2131362130);
        if (placeholder == null) {
            id = 2131362130;
            String name = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + name);
        }

        RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, 2131362395);
        if (recyclerView == null) {
            id = 2131362395;
            String name = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + name);
        }

        AppCompatImageView logoImage = ViewBindings.findChildViewById(rootView, 2131362819);
        if (logoImage == null) {
            id = 2131362819;
            String name = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + name);
        }

        AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, 2131362822);
        if (titleText == null) {
            id = 2131362822;
            String name = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + name);
        }

        AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, 2131362834);
        if (subtitleText == null) {
            id = 2131362834;
            String name = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + name);
        }

        FeedbackView feedback = ViewBindings.findChildViewById(rootView, 2131362944);
        if (feedback == null) {
            id = 2131362944;
            String name = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + name);
        }

        FragmentContainerView fragmentContainer =
                ViewBindings.findChildViewById(rootView, 2131363012);
        if (fragmentContainer == null) {
            id = 2131363012;
            String name = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + name);
        }

        ScrollingPagerIndicator pagerIndicator = ViewBindings.findChildViewById(rootView, 2131363363);
        if (pagerIndicator == null) {
            id = 2131363363;
            String name = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + name);
        }

        // Same class as brasaTia and bottomBrasaTia, so only the ID tells them apart.
        // Swapping two of these IDs would compile but wire each field to the other view.
        BrasaTiaView topBrasaTia = ViewBindings.findChildViewById(rootView, 2131363518);
        if (topBrasaTia == null) {
            id = 2131363518;
            String name = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + name);
        }

        LoyaltyRegView loyaltyReg = ViewBindings.findChildViewById(rootView, 2131363610);
        if (loyaltyReg == null) {
            id = 2131363610;
            String name = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + name);
        }

        MainPopupBanner popupBanner = ViewBindings.findChildViewById(rootView, 2131363618);
        if (popupBanner == null) {
            id = 2131363618;
            String name = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + name);
        }

        MainMiniBannerView miniBanner = ViewBindings.findChildViewById(rootView, 2131363709);
        if (miniBanner == null) {
            id = 2131363709;
            String name = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + name);
        }

        BrasaTiaView bottomBrasaTia = ViewBindings.findChildViewById(rootView, 2131363835);
        if (bottomBrasaTia == null) {
            id = 2131363835;
            String name = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + name);
        }

        PromoBlockView promoBlock = ViewBindings.findChildViewById(rootView, 2131364103);
        if (promoBlock == null) {
            id = 2131364103;
            String name = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + name);
        }

        NestedScrollView nestedScroll = ViewBindings.findChildViewById(rootView, 2131364314);
        if (nestedScroll == null) {
            id = 2131364314;
            String name = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + name);
        }

        ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, 2131365057);
        if (viewPager == null) {
            id = 2131365057;
            String name = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + name);
        }

        ViewedProductsView viewedProducts = ViewBindings.findChildViewById(rootView, 2131365100);
        if (viewedProducts == null) {
            id = 2131365100;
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

    /**
     * Inflates with the parent for layout params but without attaching, so bind always gets the
     * inflated root and not the parent. A null parent together with attachToParent true throws at
     * addView.
     */
    @NonNull
    public static MainScreenBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(2131558654, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
}
