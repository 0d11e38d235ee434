/*
 * Collects references to the required views of the reviews layout, whose root is a
 * CoordinatorLayout holding an app bar, lists, filter buttons, a search form, a gallery and a
 * loading animation. inflate inflates that layout and passes the root to bind. bind finds each
 * required view by id in a fixed order and hands five included blocks to the bind methods of their
 * own holder classes. Only after every lookup succeeds does it cast the root and build the
 * instance. Any missing view ends the whole bind with a NullPointerException naming that id, so no
 * partly filled holder is ever returned.
 */
package app.ui.binding;

import allo.ua.R;
import allo.ua.ui.reviews_gallery.ReviewsGalleryView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;

public final class ReviewsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final FrameLayout bottomSheet;

  /**
   * Holder for the included view found under id block_4_rating. It is stored as its
   * ArcProgressCardBinding rather than as a bare view, so its own children are reachable as
   * fields.
   */
  @NonNull
  public final ArcProgressCardBinding ratingBlock;

  @NonNull
  public final RecyclerView photosList;

  @NonNull
  public final View photosDivider;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final View divider;

  /**
   * Filled from the view with id description, not from an id matching the field name.
   */
  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final Space spaceTop;

  /**
   * Holder for the view under id block_2_header, bound through RatingCardBinding.bind.
   */
  @NonNull
  public final RatingCardBinding headerBlock;

  @NonNull
  public final Space spaceMiddle;

  @NonNull
  public final Space spaceBottom;

  @NonNull
  public final Space spaceEnd;

  /**
   * Holder for the view under id block_search_bar, bound through SearchBarBinding.bind.
   */
  @NonNull
  public final SearchBarBinding footerBlock;

  @NonNull
  public final ConstraintLayout footerLayout;

  @NonNull
  public final ConstraintLayout formLayout;

  /**
   * A ConstraintLayout Group draws nothing itself; it applies its visibility and elevation to the
   * views it references. Changing it therefore affects several views at once.
   */
  @NonNull
  public final Group formGroup;

  @NonNull
  public final AppCompatTextView ratingText;

  /**
   * Filled from the view with id reviews_count.
   */
  @NonNull
  public final AppCompatTextView countText;

  @NonNull
  public final RecyclerView reviewsList;

  @NonNull
  public final AppCompatEditText searchInput;

  @NonNull
  public final RadioButton filterAll;

  @NonNull
  public final LinearLayout reviewsContainer;

  @NonNull
  public final RadioButton filterRecent;

  @NonNull
  public final RadioGroup filterGroup;

  /**
   * A ConstraintLayout Barrier places itself at the outer edge of the views it references, so
   * siblings constrained to it follow whichever of those views extends furthest.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final AppCompatImageView closeIcon;

  @NonNull
  public final AppCompatImageView badgeIcon;

  @NonNull
  public final AppCompatImageView sendIcon;

  @NonNull
  public final Space spaceSend;

  /**
   * Found under id block_3_chip. Unlike the other block_ ids, it is kept as a plain
   * HorizontalScrollView rather than wrapped in a nested holder.
   */
  @NonNull
  public final HorizontalScrollView chipScroll;

  @NonNull
  public final ReviewsGalleryView gallery;

  /**
   * Holder for the view under id block_1_summary, bound through CriteriaCardBinding.bind.
   */
  @NonNull
  public final CriteriaCardBinding summaryBlock;

  /**
   * Holder for the view under id block_5_gallery, bound through ContentDetailBinding.bind.
   */
  @NonNull
  public final ContentDetailBinding galleryBlock;

  /**
   * Filled from the view with id reviews_loading.
   */
  @NonNull
  public final LottieAnimationView loadingAnimation;

  @NonNull
  public final AppCompatTextView footerText;

  @NonNull
  public final AppCompatTextView emptyText;

  /**
   * bind passes all arguments by position, so this parameter list and the call in bind must stay
   * in the same order. Many neighbours share a type, such as Space, View and AppCompatTextView,
   * and a swap between them would still compile while wiring the wrong view to a field.
   */
  private ReviewsBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull FrameLayout bottomSheet, @NonNull ArcProgressCardBinding ratingBlock,
      @NonNull RecyclerView photosList, @NonNull View photosDivider,
      @NonNull AppCompatTextView titleText, @NonNull View divider,
      @NonNull AppCompatTextView subtitleText, @NonNull ConstraintLayout contentLayout,
      @NonNull Space spaceTop, @NonNull RatingCardBinding headerBlock, @NonNull Space spaceMiddle,
      @NonNull Space spaceBottom, @NonNull Space spaceEnd, @NonNull SearchBarBinding footerBlock,
      @NonNull ConstraintLayout footerLayout, @NonNull ConstraintLayout formLayout,
      @NonNull Group formGroup, @NonNull AppCompatTextView ratingText,
      @NonNull AppCompatTextView countText, @NonNull RecyclerView reviewsList,
      @NonNull AppCompatEditText searchInput, @NonNull RadioButton filterAll,
      @NonNull LinearLayout reviewsContainer, @NonNull RadioButton filterRecent,
      @NonNull RadioGroup filterGroup, @NonNull Barrier barrier, @NonNull AppCompatImageView closeIcon,
      @NonNull AppCompatImageView badgeIcon, @NonNull AppCompatImageView sendIcon,
      @NonNull Space spaceSend, @NonNull HorizontalScrollView chipScroll,
      @NonNull ReviewsGalleryView gallery, @NonNull CriteriaCardBinding summaryBlock,
      @NonNull ContentDetailBinding galleryBlock, @NonNull LottieAnimationView loadingAnimation,
      @NonNull AppCompatTextView footerText, @NonNull AppCompatTextView emptyText) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.bottomSheet = bottomSheet;
    this.ratingBlock = ratingBlock;
    this.photosList = photosList;
    this.photosDivider = photosDivider;
    this.titleText = titleText;
    this.divider = divider;
    this.subtitleText = subtitleText;
    this.contentLayout = contentLayout;
    this.spaceTop = spaceTop;
    this.headerBlock = headerBlock;
    this.spaceMiddle = spaceMiddle;
    this.spaceBottom = spaceBottom;
    this.spaceEnd = spaceEnd;
    this.footerBlock = footerBlock;
    this.footerLayout = footerLayout;
    this.formLayout = formLayout;
    this.formGroup = formGroup;
    this.ratingText = ratingText;
    this.countText = countText;
    this.reviewsList = reviewsList;
    this.searchInput = searchInput;
    this.filterAll = filterAll;
    this.reviewsContainer = reviewsContainer;
    this.filterRecent = filterRecent;
    this.filterGroup = filterGroup;
    this.barrier = barrier;
    this.closeIcon = closeIcon;
    this.badgeIcon = badgeIcon;
    this.sendIcon = sendIcon;
    this.spaceSend = spaceSend;
    this.chipScroll = chipScroll;
    this.gallery = gallery;
    this.summaryBlock = summaryBlock;
    this.galleryBlock = galleryBlock;
    this.loadingAnimation = loadingAnimation;
    this.footerText = footerText;
    this.emptyText = emptyText;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReviewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; adding the root to it is done below, and only if
    // attachToParent is true.
    View root = inflater.inflate(R.layout.reviews, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReviewsBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The lookups run in a different order from the fields. That order only decides which id the
      // error names when more than one view is absent. ViewBindings.findChildViewById searches
      // below rootView and skips the root itself.
      id = R.id.reviews_container;
      LinearLayout reviewsContainer = ViewBindings.findChildViewById(rootView, id);
      if (reviewsContainer == null) {
        break missingId;
      }

      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.space_top;
      Space spaceTop = ViewBindings.findChildViewById(rootView, id);
      if (spaceTop == null) {
        break missingId;
      }

      id = R.id.space_middle;
      Space spaceMiddle = ViewBindings.findChildViewById(rootView, id);
      if (spaceMiddle == null) {
        break missingId;
      }

      id = R.id.close_icon;
      AppCompatImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.rating_text;
      AppCompatTextView ratingText = ViewBindings.findChildViewById(rootView, id);
      if (ratingText == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.reviews_count;
      AppCompatTextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.badge_icon;
      AppCompatImageView badgeIcon = ViewBindings.findChildViewById(rootView, id);
      if (badgeIcon == null) {
        break missingId;
      }

      id = R.id.footer_text;
      AppCompatTextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.content_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.empty_text;
      AppCompatTextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.block_4_rating;
      // The included block is first found as a plain View, so the null check here covers only its
      // presence. Checking its inner children is left to the holder's bind.
      View ratingBlock = ViewBindings.findChildViewById(rootView, id);
      if (ratingBlock == null) {
        break missingId;
      }
      // The nested holder is built at once, before the remaining lookups. If that bind throws,
      // none of the checks below run, and its own exception replaces the missing-id message
      // produced at the end of this method.
      ArcProgressCardBinding binding_ratingBlock = ArcProgressCardBinding.bind(ratingBlock);

      id = R.id.description;
      // The id description feeds the field subtitleText. A lookup typed AppCompatTextView relies
      // on the layout declaring a compatible view under that id.
      AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.photos_list;
      RecyclerView photosList = ViewBindings.findChildViewById(rootView, id);
      if (photosList == null) {
        break missingId;
      }

      id = R.id.reviews_loading;
      LottieAnimationView loadingAnimation = ViewBindings.findChildViewById(rootView, id);
      if (loadingAnimation == null) {
        break missingId;
      }

      id = R.id.filter_all;
      RadioButton filterAll = ViewBindings.findChildViewById(rootView, id);
      if (filterAll == null) {
        break missingId;
      }

      id = R.id.filter_group;
      RadioGroup filterGroup = ViewBindings.findChildViewById(rootView, id);
      if (filterGroup == null) {
        break missingId;
      }

      id = R.id.space_bottom;
      Space spaceBottom = ViewBindings.findChildViewById(rootView, id);
      if (spaceBottom == null) {
        break missingId;
      }

      id = R.id.block_2_header;
      View headerBlock = ViewBindings.findChildViewById(rootView, id);
      if (headerBlock == null) {
        break missingId;
      }
      // Built immediately, like the other nested holders, so headerBlock's inner views are checked
      // before block_3_chip is looked up.
      RatingCardBinding binding_headerBlock = RatingCardBinding.bind(headerBlock);

      id = R.id.block_3_chip;
      HorizontalScrollView chipScroll = ViewBindings.findChildViewById(rootView, id);
      if (chipScroll == null) {
        break missingId;
      }

      id = R.id.block_search_bar;
      View footerBlock = ViewBindings.findChildViewById(rootView, id);
      if (footerBlock == null) {
        break missingId;
      }
      // The search bar's own views are resolved by SearchBarBinding. This method only checks that
      // the included root is present.
      SearchBarBinding binding_footerBlock = SearchBarBinding.bind(footerBlock);

      id = R.id.reviews_list;
      RecyclerView reviewsList = ViewBindings.findChildViewById(rootView, id);
      if (reviewsList == null) {
        break missingId;
      }

      id = R.id.photos_divider;
      View photosDivider = ViewBindings.findChildViewById(rootView, id);
      if (photosDivider == null) {
        break missingId;
      }

      id = R.id.space_end;
      Space spaceEnd = ViewBindings.findChildViewById(rootView, id);
      if (spaceEnd == null) {
        break missingId;
      }

      id = R.id.form_layout;
      ConstraintLayout formLayout = ViewBindings.findChildViewById(rootView, id);
      if (formLayout == null) {
        break missingId;
      }

      id = R.id.form_group;
      Group formGroup = ViewBindings.findChildViewById(rootView, id);
      if (formGroup == null) {
        break missingId;
      }

      id = R.id.search_input;
      AppCompatEditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.send_icon;
      AppCompatImageView sendIcon = ViewBindings.findChildViewById(rootView, id);
      if (sendIcon == null) {
        break missingId;
      }

      id = R.id.space_send;
      Space spaceSend = ViewBindings.findChildViewById(rootView, id);
      if (spaceSend == null) {
        break missingId;
      }

      id = R.id.block_1_summary;
      View summaryBlock = ViewBindings.findChildViewById(rootView, id);
      if (summaryBlock == null) {
        break missingId;
      }
      // The summary block is bound between the form lookups and the gallery lookup. The order of
      // checks keeps no grouping by screen region.
      CriteriaCardBinding binding_summaryBlock = CriteriaCardBinding.bind(summaryBlock);

      id = R.id.gallery;
      ReviewsGalleryView gallery = ViewBindings.findChildViewById(rootView, id);
      if (gallery == null) {
        break missingId;
      }

      id = R.id.filter_recent;
      RadioButton filterRecent = ViewBindings.findChildViewById(rootView, id);
      if (filterRecent == null) {
        break missingId;
      }

      id = R.id.bottom_sheet;
      FrameLayout bottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheet == null) {
        break missingId;
      }

      id = R.id.block_5_gallery;
      View galleryBlock = ViewBindings.findChildViewById(rootView, id);
      if (galleryBlock == null) {
        break missingId;
      }
      // The last nested holder. After this, only title_text and footer_layout remain to be
      // checked.
      ContentDetailBinding binding_galleryBlock = ContentDetailBinding.bind(galleryBlock);

      id = R.id.title_text;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.footer_layout;
      ConstraintLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups. A root that is not a CoordinatorLayout
      // passes every check and then fails with ClassCastException. The five nested holders are
      // passed in place of their raw views.
      return new ReviewsBinding((CoordinatorLayout) rootView, appBar, bottomSheet,
          binding_ratingBlock, photosList, photosDivider, titleText, divider, subtitleText,
          contentLayout, spaceTop, binding_headerBlock, spaceMiddle, spaceBottom, spaceEnd,
          binding_footerBlock, footerLayout, formLayout, formGroup, ratingText, countText,
          reviewsList, searchInput, filterAll, reviewsContainer, filterRecent, filterGroup, barrier,
          closeIcon, badgeIcon, sendIcon, spaceSend, chipScroll, gallery, binding_summaryBlock,
          binding_galleryBlock, loadingAnimation, footerText, emptyText);
    }
    // For example, if both barrier and footer_layout are absent, the message names barrier,
    // because it is checked second and footer_layout last.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
