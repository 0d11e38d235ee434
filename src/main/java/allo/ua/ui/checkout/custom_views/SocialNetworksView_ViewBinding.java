/*
 * Assigns SocialNetworksView's four button fields from the inflated layout by id and type, and
 * sets them back to null on unbind, which may run only once before it throws.
 */
package allo.ua.ui.checkout.custom_views;

import allo.ua.R;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SocialNetworksView_ViewBinding implements Unbinder {
  private SocialNetworksView target;

  public SocialNetworksView_ViewBinding(SocialNetworksView target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing or the view is not an AppCompatImageButton.
    target.mImageViewFacebook = Utils.findRequiredViewAsType(source, R.id.buttonFacebook, "field 'mImageViewFacebook'", AppCompatImageButton.class);
    target.mImageViewInstagram = Utils.findRequiredViewAsType(source, R.id.buttonInstagram, "field 'mImageViewInstagram'", AppCompatImageButton.class);
    target.mImageViewYoutube = Utils.findRequiredViewAsType(source, R.id.buttonYouTube, "field 'mImageViewYoutube'", AppCompatImageButton.class);
    target.mImageViewTelegram = Utils.findRequiredViewAsType(source, R.id.buttonTelegram, "field 'mImageViewTelegram'", AppCompatImageButton.class);
  }

  @Override
  public void unbind() {
    SocialNetworksView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so the check above throws on any later call.
    this.target = null;

    target.mImageViewFacebook = null;
    target.mImageViewInstagram = null;
    target.mImageViewYoutube = null;
    target.mImageViewTelegram = null;
  }
}
