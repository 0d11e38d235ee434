/*
 * Binds a title, a rating bar and a count text from a card layout to typed fields. There is no
 * inflate here, so callers must pass an already inflated view whose root is a CardView. bind looks
 * up text_title, text_rating and text_vote_counts in that order and throws a NullPointerException
 * naming the first one it cannot find.
 */
package app.ui.binding;

import allo.ua.R;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * RatingCard 视图绑定
 */
public final class RatingCardBinding implements ViewBinding {
  @NonNull
  private final CardView root;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatRatingBar ratingBar;

  @NonNull
  public final AppCompatTextView count;

  private RatingCardBinding(@NonNull CardView root, @NonNull AppCompatTextView title,
                            @NonNull AppCompatRatingBar ratingBar, @NonNull AppCompatTextView count) {
    this.root = root;
    this.title = title;
    this.ratingBar = ratingBar;
    this.count = count;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return root;
  }

  @NonNull
  public static RatingCardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = app.R.id.text_title;
      // Looked up by id text_title.
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = app.R.id.text_rating;
      AppCompatRatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = app.R.id.text_vote_counts;
      AppCompatTextView count = ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }

      // Reached only when all three children exist. The root is cast to CardView here.
      return new RatingCardBinding((CardView) rootView, title, ratingBar, count);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id appears in the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
