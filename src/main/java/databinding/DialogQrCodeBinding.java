/*
 * Binds the dialog_qr_code layout: a FrameLayout root with a close image, two text views, a
 * placeholder view and the QR image. The only inflate overload takes a parent and an attach flag,
 * then hands the tree to bind. bind looks up btn_close, date_text, description_text, sceleton and
 * image_qr in that order. The binding is created only when all five exist, so each public field is
 * non-null for its lifetime.
 */
package databinding;

import allo.ua.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds R.layout.dialog_qr_code: close button, name and phone texts, the QR image and its
 * loading placeholder.
 */
public final class DialogQrCodeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView btnClose;

  @NonNull
  public final AppCompatTextView dateText;

  @NonNull
  public final AppCompatTextView descriptionText;

  /**
   * Declared as plain View, so only View methods such as visibility control are available without
   * a cast.
   */
  @NonNull
  public final View sceleton;

  @NonNull
  public final AppCompatImageView imageQr;

  private DialogQrCodeBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView btnClose,
      @NonNull AppCompatTextView dateText, @NonNull AppCompatTextView descriptionText,
      @NonNull View sceleton, @NonNull AppCompatImageView imageQr) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.dateText = dateText;
    this.descriptionText = descriptionText;
    this.sceleton = sceleton;
    this.imageQr = imageQr;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogQrCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing null as parent is allowed when attachToParent is false; with true, addView on a null
    // parent throws.
    View root = inflater.inflate(R.layout.dialog_qr_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogQrCodeBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, and the break exits with it naming the view that was
    // not found. For example, when date_text is absent the message names date_text even though
    // btn_close was found.
    missingId: {
      id = R.id.btn_close;
      AppCompatImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }
      id = R.id.date_text;
      AppCompatTextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }
      id = R.id.description_text;
      AppCompatTextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }
      id = R.id.sceleton;
      View sceleton = ViewBindings.findChildViewById(rootView, id);
      if (sceleton == null) {
        break missingId;
      }
      id = R.id.image_qr;
      AppCompatImageView imageQr = ViewBindings.findChildViewById(rootView, id);
      if (imageQr == null) {
        break missingId;
      }
      return new DialogQrCodeBinding((FrameLayout) rootView, btnClose, dateText, descriptionText,
          sceleton, imageQr);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
