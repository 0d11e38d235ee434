/*
 * Binds the question_item2 layout, a ConstraintLayout root with two images and two text views.
 * inflate creates the layout and passes its root to bind. bind uses the root itself as container
 * and looks up the four children in order. It returns an instance when all are found and throws a
 * NullPointerException naming the first missing id otherwise.
 */
package app.ui.binding;

import allo.ua.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class QuestionItem2 implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * The same view as the root: bind assigns the root to both.
   */
  public final ConstraintLayout container;

  public final AppCompatImageView iconImage;

  /**
   * Holds the view found under R.id.iconImage_2, which must be an AppCompatImageView.
   */
  public final AppCompatImageView arrowImage;

  public final AppCompatTextView questionText;

  /**
   * Holds the view found under R.id.titleText_23.
   */
  public final AppCompatTextView answerText;

  private QuestionItem2(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout container,
      @NonNull AppCompatImageView iconImage, @NonNull AppCompatImageView arrowImage,
      @NonNull AppCompatTextView questionText, @NonNull AppCompatTextView answerText) {
    this.rootView = rootView;
    this.container = container;
    this.iconImage = iconImage;
    this.arrowImage = arrowImage;
    this.questionText = questionText;
    this.answerText = answerText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuestionItem2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, with parent used only for layout params. Attaching happens below when the
    // flag is set.
    View root = inflater.inflate(R.layout.question_item2, parent, false);
    // With a true flag, parent must be non-null for addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuestionItem2 bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Cast before the lookups, so a non-ConstraintLayout root fails with ClassCastException
      // before any child is checked.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.iconImageView;
      // The generic result is cast to AppCompatImageView. A view of another class here throws
      // ClassCastException, not the missing-view error.
      AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.iconImage_2;
      AppCompatImageView arrowImage = ViewBindings.findChildViewById(rootView, id);
      if (arrowImage == null) {
        break missingId;
      }

      id = R.id.questionText;
      AppCompatTextView questionText = ViewBindings.findChildViewById(rootView, id);
      if (questionText == null) {
        break missingId;
      }

      id = R.id.titleText_23;
      // The search stays inside this root, so the same id used in other layouts cannot be matched.
      AppCompatTextView answerText = ViewBindings.findChildViewById(rootView, id);
      if (answerText == null) {
        break missingId;
      }

      return new QuestionItem2((ConstraintLayout) rootView, container, iconImage, arrowImage,
          questionText, answerText);
    }
    // id names the failed lookup. If questionText is absent, the message names R.id.questionText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
