/*
 * Wraps an already inflated card view and holds direct references to four of its descendants: an
 * ArcProgressBar and three AppCompatTextViews. The static bind method is the only way to get an
 * instance. It looks up each child by resource ID in a fixed order and either returns a binding
 * with every field set or throws, so a returned binding never has a null view field.
 */
package app.ui.binding;

import allo.ua.R;
import allo.ua.ui.review_and_questions.views.ArcProgressBar;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ArcProgressCardBinding implements ViewBinding {
  private final CardView root;

  public final ArcProgressBar progressBar;

  public final AppCompatTextView titleLabel;

  public final AppCompatTextView valueLabel;

  public final AppCompatTextView subtitleLabel;

  private ArcProgressCardBinding(CardView root, ArcProgressBar progressBar,
      AppCompatTextView titleLabel, AppCompatTextView valueLabel,
      AppCompatTextView subtitleLabel) {
    this.root = root;
    this.progressBar = progressBar;
    this.titleLabel = titleLabel;
    this.valueLabel = valueLabel;
    this.subtitleLabel = subtitleLabel;
  }

  @Override
  public CardView getRoot() {
    return root;
  }

  /**
   * There is no inflate counterpart, so the caller inflates the layout itself and passes its root
   * here. That root must be a CardView, or the cast in the return statement throws
   * ClassCastException.
   */
  public static ArcProgressCardBinding bind(View rootView) {
    int id;
    // Leaves the block with the ID of the first view that is missing.
    missingId: {
      id = R.id.arc_progress_bar_card;
      ArcProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.title_card;
      AppCompatTextView titleLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      id = R.id.value_card;
      AppCompatTextView valueLabel = ViewBindings.findChildViewById(rootView, id);
      if (valueLabel == null) {
        break missingId;
      }

      id = R.id.title_text;
      AppCompatTextView subtitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (subtitleLabel == null) {
        break missingId;
      }

      return new ArcProgressCardBinding((CardView) rootView, progressBar, titleLabel, valueLabel,
          subtitleLabel);
    }
    // Execution gets here only through a break, so id still holds the ID whose lookup returned
    // null and the message names that view. If only title_card is absent, the first two lookups
    // pass, the second one breaks, and the name resolved is that of R.id.title_card.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
