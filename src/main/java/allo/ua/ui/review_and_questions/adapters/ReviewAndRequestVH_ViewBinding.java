/*
 * Implements ButterKnife's Unbinder for ReviewAndRequestVH. The constructor looks up the
 * R.id.title view in the source layout as a TextView, and unbind throws IllegalStateException.
 */
package allo.ua.ui.review_and_questions.adapters;

import allo.ua.R;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ReviewAndRequestVH_ViewBinding implements Unbinder {

  public ReviewAndRequestVH_ViewBinding(ReviewAndRequestVH target, View source) {
    Utils.findRequiredViewAsType(source, R.id.title, "field 'mText'", TextView.class);
    throw null;
  }

  @Override
  public void unbind() {
    throw new IllegalStateException("Bindings already cleared.");
  }
}
