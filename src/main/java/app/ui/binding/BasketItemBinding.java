/*
 * Wraps an inflated basket_item view tree in one object that holds typed references to its child
 * views, so callers read fields instead of searching for views. inflate builds the tree from the
 * layout resource and hands its root to bind. bind finds each required child by id and casts it to
 * its widget type. It then either returns a new instance holding them all or throws a
 * NullPointerException that names the first id it could not find. getRoot returns the root
 * FrameLayout that bind was given.
 */
package app.ui.binding;

import allo.ua.R;
import allo.ua.ui.basket.informer.BasketInformersView;
import allo.ua.ui.basket.view.BasketDeleteFavoriteView;
import allo.ua.ui.gift.views.GiftsBlockView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

/**
 * Instances cannot change after creation: every field is final and is set once by the private
 * constructor, and only bind calls that constructor.
 */
public final class BasketItemBinding implements ViewBinding {
    /**
     * The view passed to bind, cast to FrameLayout and exposed through getRoot; bind also passes
     * this same object as the rightFrame argument, so the two fields refer to one view.
     */
    private final FrameLayout rootLayout;

    /**
     * Like every public view field here, this is non-null in any constructed binding, because bind
     * throws before construction if a lookup returns null. Field names match their lookup ids
     * except titleText, warrantyText and rightFrame.
     */
    public final View topDivider;
    public final View bottomDivider;
    public final ConstraintLayout contentLayout;
    public final FrameLayout leftFrame;
    /**
     * Never looked up by id: bind fills it with the root view itself, so rightFrame == getRoot(),
     * and a change made through it, such as padding or visibility, applies to the whole item.
     */
    public final FrameLayout rightFrame;
    /**
     * ConstraintLayout Barrier helpers draw nothing; each sits at the outer edge of the views it
     * references, so views constrained to a barrier move when those referenced views change size
     * or visibility.
     */
    public final Barrier topBarrier;
    public final Barrier middleBarrier;
    public final Barrier bottomBarrier;
    public final AppCompatImageView productImage;
    /**
     * Filled from R.id.productName, not from an id named titleText, so a missing title is reported
     * under productName.
     */
    public final AppCompatTextView titleText;
    public final View firstSeparator;
    public final View secondSeparator;
    public final AppCompatImageView thumbnailImage;
    public final View thirdSeparator;
    public final AppCompatImageView closeImage;
    /**
     * The one AppCompatEditText among these references; because bind casts to this exact class, a
     * plain EditText declared at this id would fail with ClassCastException.
     */
    public final AppCompatEditText quantityInput;
    public final BasketDeleteFavoriteView deleteFavoriteView;
    public final View fourthSeparator;
    public final GiftsBlockView giftsBlock;
    /**
     * ConstraintLayout Group helpers: setting visibility on a Group applies it to every view the
     * group references, so toggling one of these shows or hides a whole set of item views
     * together.
     */
    public final Group firstGroup;
    public final Group secondGroup;
    /**
     * A Material ShapeableImageView, unlike productImage, thumbnailImage, closeImage and
     * badgeImage, which are held as AppCompatImageView.
     */
    public final ShapeableImageView photoImage;
    public final BasketInformersView informersView;
    public final AppCompatTextView priceText;
    public final AppCompatTextView oldPriceText;
    public final AppCompatTextView discountText;
    public final AppCompatTextView bonusText;
    public final AppCompatTextView ratingText;
    public final AppCompatTextView reviewCountText;
    public final AppCompatTextView ratingStarsText;
    public final AppCompatTextView deliveryText;
    public final AppCompatTextView pickupText;
    public final AppCompatImageView badgeImage;
    public final View badgeSeparator;
    public final AppCompatTextView sellerText;
    /**
     * Filled from R.id.subtitleText, so a missing view here is reported under subtitleText and the
     * name warrantyText never appears in an error message.
     */
    public final AppCompatTextView warrantyText;
    public final AppCompatTextView extraText;
    public final View footerSeparator;

    /**
     * Private, so bind is the only way to obtain a binding; it stores each argument as given and
     * checks nothing, relying on bind to have rejected every null lookup. Arguments follow field
     * order, with the root passed again in the rightFrame slot.
     */
    private BasketItemBinding(FrameLayout rootLayout,
                              View topDivider,
                              View bottomDivider,
                              ConstraintLayout contentLayout,
                              FrameLayout leftFrame,
                              FrameLayout rightFrame,
                              Barrier topBarrier,
                              Barrier middleBarrier,
                              Barrier bottomBarrier,
                              AppCompatImageView productImage,
                              AppCompatTextView titleText,
                              View firstSeparator,
                              View secondSeparator,
                              AppCompatImageView thumbnailImage,
                              View thirdSeparator,
                              AppCompatImageView closeImage,
                              AppCompatEditText quantityInput,
                              BasketDeleteFavoriteView deleteFavoriteView,
                              View fourthSeparator,
                              GiftsBlockView giftsBlock,
                              Group firstGroup,
                              Group secondGroup,
                              ShapeableImageView photoImage,
                              BasketInformersView informersView,
                              AppCompatTextView priceText,
                              AppCompatTextView oldPriceText,
                              AppCompatTextView discountText,
                              AppCompatTextView bonusText,
                              AppCompatTextView ratingText,
                              AppCompatTextView reviewCountText,
                              AppCompatTextView ratingStarsText,
                              AppCompatTextView deliveryText,
                              AppCompatTextView pickupText,
                              AppCompatImageView badgeImage,
                              View badgeSeparator,
                              AppCompatTextView sellerText,
                              AppCompatTextView warrantyText,
                              AppCompatTextView extraText,
                              View footerSeparator) {
        this.rootLayout = rootLayout;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
        this.contentLayout = contentLayout;
        this.leftFrame = leftFrame;
        this.rightFrame = rightFrame;
        this.topBarrier = topBarrier;
        this.middleBarrier = middleBarrier;
        this.bottomBarrier = bottomBarrier;
        this.productImage = productImage;
        this.titleText = titleText;
        this.firstSeparator = firstSeparator;
        this.secondSeparator = secondSeparator;
        this.thumbnailImage = thumbnailImage;
        this.thirdSeparator = thirdSeparator;
        this.closeImage = closeImage;
        this.quantityInput = quantityInput;
        this.deleteFavoriteView = deleteFavoriteView;
        this.fourthSeparator = fourthSeparator;
        this.giftsBlock = giftsBlock;
        this.firstGroup = firstGroup;
        this.secondGroup = secondGroup;
        this.photoImage = photoImage;
        this.informersView = informersView;
        this.priceText = priceText;
        this.oldPriceText = oldPriceText;
        this.discountText = discountText;
        this.bonusText = bonusText;
        this.ratingText = ratingText;
        this.reviewCountText = reviewCountText;
        this.ratingStarsText = ratingStarsText;
        this.deliveryText = deliveryText;
        this.pickupText = pickupText;
        this.badgeImage = badgeImage;
        this.badgeSeparator = badgeSeparator;
        this.sellerText = sellerText;
        this.warrantyText = warrantyText;
        this.extraText = extraText;
        this.footerSeparator = footerSeparator;
    }

    /**
     * Inflates basket_item and binds it in one call. Parent may be null only when attachToParent
     * is false; in that case the root is returned detached for the caller to attach later.
     */
    public static BasketItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToParent false lets the parent generate the root's
        // LayoutParams while inflate still returns the item root itself; inflating with true would
        // return the parent, which bind cannot use.
        View root = inflater.inflate(R.layout.basket_item, parent, false);
        // Attaching is done by hand after inflation, so a true flag with a null parent reaches
        // parent.addView and throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any addView, so if a child is missing the exception is thrown with the
        // root already attached to parent.
        return bind(root);
    }

    /**
     * Validates and captures every required child of an already inflated root, which may come from
     * inflate or from elsewhere as long as its root is a FrameLayout. Lookups run in a fixed order
     * inside nested if/else blocks. The first null result records its id in resId and skips every
     * deeper block, so only that id is reported even when later views are also missing.
     */
    public static BasketItemBinding bind(View rootView) {
        // Assigned by exactly one failing branch; the success path returns from the innermost
        // block, so the code after the nesting runs only on failure and resId is always set there.
        int resId;


        // ViewBindings.findChildViewById searches below rootView and skips rootView itself, which
        // is why the root is cast directly further down instead of being looked up by id.
        View topDivider = ViewBindings.findChildViewById(rootView, R.id.topDivider);
        if (topDivider == null) {
            resId = R.id.topDivider;
        } else {


            // Every lookup starts from the same rootView, so a view is matched anywhere in the
            // tree beneath it, not only among direct children.
            View bottomDivider = ViewBindings.findChildViewById(rootView, R.id.bottomDivider);
            if (bottomDivider == null) {
                resId = R.id.bottomDivider;
            } else {


                // The cast runs before the null check; casting null succeeds in Java, so only a
                // non-null view of another class throws, as ClassCastException rather than the
                // missing-view exception.
                ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.contentLayout);
                if (contentLayout == null) {
                    resId = R.id.contentLayout;
                } else {


                    // leftFrame is searched for by id, but its counterpart rightFrame is not; that
                    // slot is filled with the root cast just below.
                    FrameLayout leftFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.leftFrame);
                    if (leftFrame == null) {
                        resId = R.id.leftFrame;
                    } else {
                        // The root is cast here, after four lookups have passed; if rootView is
                        // not a FrameLayout, bind stops with ClassCastException at this point
                        // instead of continuing to the remaining lookups.
                        final FrameLayout rootLayout = (FrameLayout) rootView;

                        Barrier topBarrier = (Barrier) ViewBindings.findChildViewById(rootView, R.id.topBarrier);
                        if (topBarrier == null) {
                            resId = R.id.topBarrier;
                        } else {

                            Barrier middleBarrier = (Barrier) ViewBindings.findChildViewById(rootView, R.id.middleBarrier);
                            if (middleBarrier == null) {
                                resId = R.id.middleBarrier;
                            } else {

                                Barrier bottomBarrier = (Barrier) ViewBindings.findChildViewById(rootView, R.id.bottomBarrier);
                                if (bottomBarrier == null) {
                                    resId = R.id.bottomBarrier;
                                } else {

                                    AppCompatImageView productImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.productImage);
                                    if (productImage == null) {
                                        resId = R.id.productImage;
                                    } else {

                                        // Searches R.id.productName and keeps the result as
                                        // titleText; the id, not the field name, is what the
                                        // failure message would show.
                                        AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.productName);
                                        if (titleText == null) {
                                            resId = R.id.productName;
                                        } else {

                                            View firstSeparator = ViewBindings.findChildViewById(rootView, R.id.firstSeparator);
                                            if (firstSeparator == null) {
                                                resId = R.id.firstSeparator;
                                            } else {

                                                View secondSeparator = ViewBindings.findChildViewById(rootView, R.id.secondSeparator);
                                                if (secondSeparator == null) {
                                                    resId = R.id.secondSeparator;
                                                } else {

                                                    AppCompatImageView thumbnailImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.thumbnailImage);
                                                    if (thumbnailImage == null) {
                                                        resId = R.id.thumbnailImage;
                                                    } else {

                                                        View thirdSeparator = ViewBindings.findChildViewById(rootView, R.id.thirdSeparator);
                                                        if (thirdSeparator == null) {
                                                            resId = R.id.thirdSeparator;
                                                        } else {

                                                            AppCompatImageView closeImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.closeImage);
                                                            if (closeImage == null) {
                                                                resId = R.id.closeImage;
                                                            } else {

                                                                // Example: if every view up to closeImage is found
                                                                // and this returns null, resId becomes
                                                                // R.id.quantityInput and all enclosing else blocks
                                                                // are skipped. The message then reads "Missing
                                                                // required view with ID: " followed by a name of the
                                                                // form package:id/quantityInput, and
                                                                // deleteFavoriteView and later ids are never
                                                                // searched.
                                                                AppCompatEditText quantityInput = (AppCompatEditText) ViewBindings.findChildViewById(rootView, R.id.quantityInput);
                                                                if (quantityInput == null) {
                                                                    resId = R.id.quantityInput;
                                                                } else {

                                                                    // Cast to the app's BasketDeleteFavoriteView class;
                                                                    // the layout must declare that class or a subclass
                                                                    // at this id, or the cast throws. The same holds for
                                                                    // giftsBlock and informersView below.
                                                                    BasketDeleteFavoriteView deleteFavoriteView = (BasketDeleteFavoriteView) ViewBindings.findChildViewById(rootView, R.id.deleteFavoriteView);
                                                                    if (deleteFavoriteView == null) {
                                                                        resId = R.id.deleteFavoriteView;
                                                                    } else {

                                                                        View fourthSeparator = ViewBindings.findChildViewById(rootView, R.id.fourthSeparator);
                                                                        if (fourthSeparator == null) {
                                                                            resId = R.id.fourthSeparator;
                                                                        } else {

                                                                            GiftsBlockView giftsBlock = (GiftsBlockView) ViewBindings.findChildViewById(rootView, R.id.giftsBlock);
                                                                            if (giftsBlock == null) {
                                                                                resId = R.id.giftsBlock;
                                                                            } else {

                                                                                Group firstGroup = (Group) ViewBindings.findChildViewById(rootView, R.id.firstGroup);
                                                                                if (firstGroup == null) {
                                                                                    resId = R.id.firstGroup;
                                                                                } else {

                                                                                    Group secondGroup = (Group) ViewBindings.findChildViewById(rootView, R.id.secondGroup);
                                                                                    if (secondGroup == null) {
                                                                                        resId = R.id.secondGroup;
                                                                                    } else {

                                                                                        // ShapeableImageView extends AppCompatImageView, so
                                                                                        // a plain AppCompatImageView declared at photoImage
                                                                                        // would fail this cast even though it would satisfy
                                                                                        // the other image lookups.
                                                                                        ShapeableImageView photoImage = (ShapeableImageView) ViewBindings.findChildViewById(rootView, R.id.photoImage);
                                                                                        if (photoImage == null) {
                                                                                            resId = R.id.photoImage;
                                                                                        } else {

                                                                                            BasketInformersView informersView = (BasketInformersView) ViewBindings.findChildViewById(rootView, R.id.informersView);
                                                                                            if (informersView == null) {
                                                                                                resId = R.id.informersView;
                                                                                            } else {

                                                                                                AppCompatTextView priceText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.priceText);
                                                                                                if (priceText == null) {
                                                                                                    resId = R.id.priceText;
                                                                                                } else {

                                                                                                    AppCompatTextView oldPriceText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.oldPriceText);
                                                                                                    if (oldPriceText == null) {
                                                                                                        resId = R.id.oldPriceText;
                                                                                                    } else {

                                                                                                        AppCompatTextView discountText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.discountText);
                                                                                                        if (discountText == null) {
                                                                                                            resId = R.id.discountText;
                                                                                                        } else {

                                                                                                            AppCompatTextView bonusText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.bonusText);
                                                                                                            if (bonusText == null) {
                                                                                                                resId = R.id.bonusText;
                                                                                                            } else {

                                                                                                                AppCompatTextView ratingText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.ratingText);
                                                                                                                if (ratingText == null) {
                                                                                                                    resId = R.id.ratingText;
                                                                                                                } else {

                                                                                                                    AppCompatTextView reviewCountText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.reviewCountText);
                                                                                                                    if (reviewCountText == null) {
                                                                                                                        resId = R.id.reviewCountText;
                                                                                                                    } else {

                                                                                                                        AppCompatTextView ratingStarsText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.ratingStarsText);
                                                                                                                        if (ratingStarsText == null) {
                                                                                                                            resId = R.id.ratingStarsText;
                                                                                                                        } else {

                                                                                                                            AppCompatTextView deliveryText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.deliveryText);
                                                                                                                            if (deliveryText == null) {
                                                                                                                                resId = R.id.deliveryText;
                                                                                                                            } else {

                                                                                                                                AppCompatTextView pickupText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.pickupText);
                                                                                                                                if (pickupText == null) {
                                                                                                                                    resId = R.id.pickupText;
                                                                                                                                } else {

                                                                                                                                    AppCompatImageView badgeImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.badgeImage);
                                                                                                                                    if (badgeImage == null) {
                                                                                                                                        resId = R.id.badgeImage;
                                                                                                                                    } else {

                                                                                                                                        View badgeSeparator = ViewBindings.findChildViewById(rootView, R.id.badgeSeparator);
                                                                                                                                        if (badgeSeparator == null) {
                                                                                                                                            resId = R.id.badgeSeparator;
                                                                                                                                        } else {

                                                                                                                                            AppCompatTextView sellerText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.sellerText);
                                                                                                                                            if (sellerText == null) {
                                                                                                                                                resId = R.id.sellerText;
                                                                                                                                            } else {

                                                                                                                                                // Searches R.id.subtitleText and stores the result
                                                                                                                                                // as warrantyText.
                                                                                                                                                AppCompatTextView warrantyText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.subtitleText);
                                                                                                                                                if (warrantyText == null) {
                                                                                                                                                    resId = R.id.subtitleText;
                                                                                                                                                } else {

                                                                                                                                                    AppCompatTextView extraText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.extraText);
                                                                                                                                                    if (extraText == null) {
                                                                                                                                                        resId = R.id.extraText;
                                                                                                                                                    } else {

                                                                                                                                                        // The last lookup; reaching it means every earlier
                                                                                                                                                        // one succeeded, because each lookup sits inside the
                                                                                                                                                        // else branch of the previous null check.
                                                                                                                                                        View footerSeparator = ViewBindings.findChildViewById(rootView, R.id.footerSeparator);
                                                                                                                                                        if (footerSeparator == null) {
                                                                                                                                                            resId = R.id.footerSeparator;
                                                                                                                                                        } else {

                                                                                                                                                            // rootView is cast again for the rootLayout
                                                                                                                                                            // argument, and the local rootLayout from the
                                                                                                                                                            // earlier cast fills the rightFrame slot, so both
                                                                                                                                                            // arguments are the same FrameLayout object.
                                                                                                                                                            return new BasketItemBinding((FrameLayout) rootView, topDivider, bottomDivider, contentLayout, leftFrame, rootLayout, topBarrier, middleBarrier, bottomBarrier, productImage, titleText, firstSeparator, secondSeparator, thumbnailImage, thirdSeparator, closeImage, quantityInput, deleteFavoriteView, fourthSeparator, giftsBlock, firstGroup, secondGroup, photoImage, informersView, priceText, oldPriceText, discountText, bonusText, ratingText, reviewCountText, ratingStarsText, deliveryText, pickupText, badgeImage, badgeSeparator, sellerText, warrantyText, extraText, footerSeparator);
                                                                                                                                                        }
                                                                                                                                                    }
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a failed lookup. getResourceName turns the numeric id into its
        // package:type/entry form so that the message is readable.
        String missingId = rootView.getResources().getResourceName(resId);
        // Throws a NullPointerException rather than returning, so a partially filled binding is
        // never handed out; callers that must tolerate an incomplete layout have to catch this
        // exception.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Overrides ViewBinding.getRoot with the narrower FrameLayout return type, so callers get the
     * root without casting; it is the same view stored in rightFrame.
     */
    @Override
    public FrameLayout getRoot() {
        return rootLayout;
    }
}
