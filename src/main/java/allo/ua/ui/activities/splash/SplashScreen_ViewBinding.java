/*
 * Looks up SplashScreen's four required views by id under the given root and stores them in its
 * fields. unbind clears those fields and marks the binding spent, so a second call throws. Each
 * lookup fails when its id is missing, so the bound layout must contain all four.
 */
package allo.ua.ui.activities.splash;

import allo.ua.R;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SplashScreen_ViewBinding implements Unbinder {
  private SplashScreen target;

  public SplashScreen_ViewBinding(SplashScreen target, View source) {
    this.target = target;

    target.vTextCheckInternet = Utils.findRequiredViewAsType(source, R.id.textCheckInternet, "field 'vTextCheckInternet'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.progressBarCircle = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressBarCircle'", ProgressBar.class);
    target.logoStart = Utils.findRequiredViewAsType(source, R.id.logo, "field 'logoStart'", ImageView.class);
  }

  @Override
  public void unbind() {
    SplashScreen target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vTextCheckInternet = null;
    target.progressBar = null;
    target.progressBarCircle = null;
    target.logoStart = null;
  }
}
