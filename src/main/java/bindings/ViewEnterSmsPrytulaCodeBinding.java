/*
 * ViewEnterSmsPrytulaCodeBinding gives typed access to the views of one layout. Both inflate
 * methods create the layout detached and then pass the root to bind. bind finds each required
 * child by id, in a fixed order. The first child that is missing stops the search, and an
 * exception naming that id's resource is thrown. If all ten children are found, the private
 * constructor stores them together with the root.
 */
package bindings;

import allo.ua.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds R.layout.view_enter_sms_prytula_code: a ConstraintLayout with editText, cursor, bgSymbol1Outline, bgSymbol2Outline, bgSymbol3Outline, bgSymbol4Outline, symbol1, symbol2, symbol3, symbol4.
 */
public final class ViewEnterSmsPrytulaCodeBinding implements ViewBinding {
  /**
   * The root is private and is read only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is final and non-null. It is set once, in the private constructor, which
   * only bind can reach.
   */
  @NonNull
  public final AppCompatEditText editText;

  @NonNull
  public final View cursor;

  @NonNull
  public final View bgSymbol1Outline;

  @NonNull
  public final View bgSymbol2Outline;

  @NonNull
  public final View bgSymbol3Outline;

  @NonNull
  public final View bgSymbol4Outline;

  @NonNull
  public final AppCompatTextView symbol1;

  @NonNull
  public final AppCompatTextView symbol2;

  @NonNull
  public final AppCompatTextView symbol3;

  @NonNull
  public final AppCompatTextView symbol4;

  private ViewEnterSmsPrytulaCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatEditText editText,
      @NonNull View cursor,
      @NonNull View bgSymbol1Outline,
      @NonNull View bgSymbol2Outline,
      @NonNull View bgSymbol3Outline,
      @NonNull View bgSymbol4Outline,
      @NonNull AppCompatTextView symbol1,
      @NonNull AppCompatTextView symbol2,
      @NonNull AppCompatTextView symbol3,
      @NonNull AppCompatTextView symbol4) {
    this.rootView = rootView;
    this.editText = editText;
    this.cursor = cursor;
    this.bgSymbol1Outline = bgSymbol1Outline;
    this.bgSymbol2Outline = bgSymbol2Outline;
    this.bgSymbol3Outline = bgSymbol3Outline;
    this.bgSymbol4Outline = bgSymbol4Outline;
    this.symbol1 = symbol1;
    this.symbol2 = symbol2;
    this.symbol3 = symbol3;
    this.symbol4 = symbol4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEnterSmsPrytulaCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflater has no parent to resolve the root's layout parameters
    // against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEnterSmsPrytulaCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The layout is always inflated detached and added by hand only when attachToParent is true. A
    // null parent together with attachToParent set to true throws when addView is called.
    View root = inflater.inflate(R.layout.view_enter_sms_prytula_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEnterSmsPrytulaCodeBinding bind(@NonNull View rootView) {
    // id always holds the id of the latest lookup, so the error message names the child that was
    // not found.
    int id;
    // Every failed lookup breaks out of this labelled block to the throw below. Reaching the
    // return inside the block means all ten views were found.
    missingId: {
      id = R.id.edit_text;
      AppCompatEditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.cursor;
      View cursor = ViewBindings.findChildViewById(rootView, id);
      if (cursor == null) {
        break missingId;
      }

      id = R.id.bg_symbol1_outline;
      View bgSymbol1Outline = ViewBindings.findChildViewById(rootView, id);
      if (bgSymbol1Outline == null) {
        break missingId;
      }

      id = R.id.bg_symbol2_outline;
      View bgSymbol2Outline = ViewBindings.findChildViewById(rootView, id);
      if (bgSymbol2Outline == null) {
        break missingId;
      }

      id = R.id.bg_symbol3_outline;
      View bgSymbol3Outline = ViewBindings.findChildViewById(rootView, id);
      if (bgSymbol3Outline == null) {
        break missingId;
      }

      id = R.id.bg_symbol4_outline;
      View bgSymbol4Outline = ViewBindings.findChildViewById(rootView, id);
      if (bgSymbol4Outline == null) {
        break missingId;
      }

      id = R.id.symbol1;
      AppCompatTextView symbol1 = ViewBindings.findChildViewById(rootView, id);
      if (symbol1 == null) {
        break missingId;
      }

      id = R.id.symbol2;
      AppCompatTextView symbol2 = ViewBindings.findChildViewById(rootView, id);
      if (symbol2 == null) {
        break missingId;
      }

      id = R.id.symbol3;
      AppCompatTextView symbol3 = ViewBindings.findChildViewById(rootView, id);
      if (symbol3 == null) {
        break missingId;
      }

      id = R.id.symbol4;
      AppCompatTextView symbol4 = ViewBindings.findChildViewById(rootView, id);
      if (symbol4 == null) {
        break missingId;
      }
      // The cast expects the root of the layout to be a ConstraintLayout. Any other root type
      // fails here with a ClassCastException.
      return new ViewEnterSmsPrytulaCodeBinding((ConstraintLayout) rootView, editText, cursor, bgSymbol1Outline, bgSymbol2Outline, bgSymbol3Outline, bgSymbol4Outline, symbol1, symbol2, symbol3, symbol4);
    }
    // getResourceName returns the full "package:type/name" form of the id, so the message says
    // exactly which id is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
