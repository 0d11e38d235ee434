/*
 * Gives typed access to the header text and four item views of the best_propositions layout.
 * inflate builds the layout and passes its root to bind. bind looks up each child by id in a fixed
 * order. It either returns one instance holding all five views and the root, or it throws with the
 * name of the first id it could not find. The instance only holds references and keeps no other
 * state.
 */
package app.ui.binding;

import allo.ua.R;
import allo.ua.ui.main.main_screen.new_main.best_proposition.BestPropositionItemView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BestPropositionsBinding implements ViewBinding {
  /**
   * The view that bind received, kept as the layout root. bind casts it to ConstraintLayout only
   * after every child lookup has succeeded.
   */
  private final ConstraintLayout rootView;

  /**
   * Holds the view found under R.id.indicatorContainer, which bind requires to be an
   * AppCompatTextView.
   */
  public final AppCompatTextView headerText;

  public final BestPropositionItemView firstItem;

  public final BestPropositionItemView secondItem;

  public final BestPropositionItemView thirdItem;

  public final BestPropositionItemView fourthItem;

  private BestPropositionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView headerText, @NonNull BestPropositionItemView firstItem,
      @NonNull BestPropositionItemView secondItem, @NonNull BestPropositionItemView thirdItem,
      @NonNull BestPropositionItemView fourthItem) {
    this.rootView = rootView;
    this.headerText = headerText;
    this.firstItem = firstItem;
    this.secondItem = secondItem;
    this.thirdItem = thirdItem;
    this.fourthItem = fourthItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BestPropositionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params from it. The false flag stops the
    // inflater from attaching, so the returned view is the layout root and not the parent.
    View root = inflater.inflate(R.layout.best_propositions, parent, false);
    // When the flag is true, parent must be non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BestPropositionsBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // break skips the return, so control reaches the throw below only after a lookup returned
    // null. For example, a missing secondItem_2 leaves id equal to R.id.secondItem_2.
    missingId: {
      id = R.id.indicatorContainer;
      // findChildViewById searches the root's descendants, not the root itself. Its generic result
      // is cast to the local's type, so a view of another class throws ClassCastException instead
      // of breaking out.
      AppCompatTextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.firstItem_2;
      BestPropositionItemView firstItem = ViewBindings.findChildViewById(rootView, id);
      if (firstItem == null) {
        break missingId;
      }

      id = R.id.secondItem_2;
      BestPropositionItemView secondItem = ViewBindings.findChildViewById(rootView, id);
      if (secondItem == null) {
        break missingId;
      }

      id = R.id.thirdItem;
      BestPropositionItemView thirdItem = ViewBindings.findChildViewById(rootView, id);
      if (thirdItem == null) {
        break missingId;
      }

      id = R.id.fourthItem;
      BestPropositionItemView fourthItem = ViewBindings.findChildViewById(rootView, id);
      if (fourthItem == null) {
        break missingId;
      }

      return new BestPropositionsBinding((ConstraintLayout) rootView, headerText, firstItem,
          secondItem, thirdItem, fourthItem);
    }
    // getResourceName turns the int id into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
