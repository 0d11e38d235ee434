/*
 * Binds a layout whose root is a CardView holding a rounded-corner container, a frame, a divider,
 * a title and five guidelines. The root is stored twice, as the private rootView and the public
 * cardView, so both refer to one object. inflate creates the layout, optionally attaches it, and
 * hands the root to bind. bind looks up each required child and throws an exception that names the
 * first one absent.
 */
package app.ui.binding;

import allo.ua.R;
import allo.ua.utils.corner.RoundedCornerContainer;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RoundedCardBinding implements ViewBinding {
  private final CardView rootView;

  /**
   * Same object as rootView, because bind casts the root itself instead of looking up a child.
   */
  public final CardView cardView;

  public final RoundedCornerContainer container;

  public final View divider;

  public final FrameLayout layout;

  /**
   * The five guidelines only position other views, yet bind requires every one of them.
   */
  public final Guideline guideBottom;

  public final Guideline guideCenter;

  public final Guideline guideEnd;

  public final Guideline guideStart;

  public final Guideline guideTop;

  public final AppCompatTextView titleView;

  private RoundedCardBinding(CardView rootView, CardView cardView, RoundedCornerContainer container,
      View divider, FrameLayout layout, Guideline guideBottom, Guideline guideCenter,
      Guideline guideEnd, Guideline guideStart, Guideline guideTop, AppCompatTextView titleView) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.container = container;
    this.divider = divider;
    this.layout = layout;
    this.guideBottom = guideBottom;
    this.guideCenter = guideCenter;
    this.guideEnd = guideEnd;
    this.guideStart = guideStart;
    this.guideTop = guideTop;
    this.titleView = titleView;
  }

  @Override
  public CardView getRoot() {
    return rootView;
  }

  /**
   * The lookup order differs from the field order. This matters only for which missing id gets
   * reported, since bind stops at the first failure.
   */
  public static RoundedCardBinding bind(View view) {
    int id;
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(view, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.container;
      RoundedCornerContainer container = ViewBindings.findChildViewById(view, id);
      if (container == null) {
        break missingId;
      }

      // The cast sits between lookups. A root that is not a CardView therefore throws
      // ClassCastException only after divider and container are found, and before the later ids
      // are checked.
      CardView cardView = (CardView) view;

      id = R.id.layout;
      FrameLayout layout = ViewBindings.findChildViewById(view, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.title_view;
      AppCompatTextView titleView = ViewBindings.findChildViewById(view, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.guide_bottom;
      Guideline guideBottom = ViewBindings.findChildViewById(view, id);
      if (guideBottom == null) {
        break missingId;
      }

      id = R.id.guide_center;
      Guideline guideCenter = ViewBindings.findChildViewById(view, id);
      if (guideCenter == null) {
        break missingId;
      }

      id = R.id.guide_end;
      Guideline guideEnd = ViewBindings.findChildViewById(view, id);
      if (guideEnd == null) {
        break missingId;
      }

      id = R.id.guide_start;
      Guideline guideStart = ViewBindings.findChildViewById(view, id);
      if (guideStart == null) {
        break missingId;
      }

      id = R.id.guide_top;
      Guideline guideTop = ViewBindings.findChildViewById(view, id);
      if (guideTop == null) {
        break missingId;
      }

      // The root is passed twice: once cast here as rootView, and once as the cardView from the
      // earlier cast.
      return new RoundedCardBinding((CardView) view, cardView, container, divider, layout,
          guideBottom, guideCenter, guideEnd, guideStart, guideTop, titleView);
    }
    // Example: if divider and container are present but no view has R.id.layout, the break leaves
    // id equal to R.id.layout and the message ends with that id's resource name.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it.
   */
  public static RoundedCardBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so that the inflated card, not parent, is the view returned; parent
    // still supplies layout parameters during inflation.
    View root = inflater.inflate(R.layout.window_rounded_cart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
