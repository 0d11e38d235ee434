/*
 * Connects the fragment's bound view fields to views in its inflated layout and clears them again
 * on unbind. The constructor looks up each id in the source view, and every lookup is required, so
 * an id missing from the layout fails at once with the field's name in the message. unbind sets
 * the fields to null so the retained fragment no longer holds the destroyed views, and it can run
 * only once per binding.
 */
package allo.ua.ui.profile.cabinet.service_maintenance.make_service;

import allo.ua.R;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class MakeServiceApplicationFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null marks a binding that has already been
   * cleared.
   */
  private MakeServiceApplicationFragment target;

  public MakeServiceApplicationFragment_ViewBinding(
      MakeServiceApplicationFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType also casts to the given class, so a view of another type in the
    // layout fails here and not later at use.
    target.productsListView = Utils.findRequiredViewAsType(source, R.id.productsListView, "field 'productsListView'", RecyclerView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView_5, "field 'scrollView'", NestedScrollView.class);
    target.showMoreButton = Utils.findRequiredViewAsType(source, R.id.button_show_more, "field 'showMoreButton'", AppCompatTextView.class);
    target.noOrdersTextView =
        Utils.findRequiredViewAsType(source, R.id.noOrdersTextView, "field 'noOrdersTextView'", AppCompatTextView.class);
    // Looked up as plain View because the fragment declares these fields as View, so no cast is
    // needed.
    target.divider = Utils.findRequiredView(source, R.id.divider_11, "field 'divider'");
    target.cancelButton = Utils.findRequiredViewAsType(source, R.id.cancel_button_text, "field 'cancelButton'", AppCompatTextView.class);
    target.buttonNext = Utils.findRequiredViewAsType(source, R.id.button_service_next, "field 'buttonNext'", Button.class);
    target.imeiText = Utils.findRequiredViewAsType(source, R.id.imeiText, "field 'imeiText'", TextInputEditText.class);
    target.serviceSurname = Utils.findRequiredViewAsType(source, R.id.serviceSurname, "field 'serviceSurname'", TextInputLayout.class);
    target.serviceName = Utils.findRequiredViewAsType(source, R.id.serviceName, "field 'serviceName'", TextInputLayout.class);
    target.serviceMiddlename =
        Utils.findRequiredViewAsType(source, R.id.serviceMiddlename, "field 'serviceMiddlename'", TextInputLayout.class);
    target.servicePassSn = Utils.findRequiredViewAsType(source, R.id.servicePassSn, "field 'servicePassSn'", TextInputLayout.class);
    target.servicePassNum = Utils.findRequiredViewAsType(source, R.id.servicePassNum, "field 'servicePassNum'", TextInputLayout.class);
    target.servicePassAddress =
        Utils.findRequiredViewAsType(source, R.id.servicePassAddress, "field 'servicePassAddress'", TextInputLayout.class);
    target.servicePassDate = Utils.findRequiredViewAsType(source, R.id.servicePassDate, "field 'servicePassDate'", TextInputLayout.class);
    target.serviceInn = Utils.findRequiredViewAsType(source, R.id.serviceInn, "field 'serviceInn'", TextInputLayout.class);
    target.serviceCity = Utils.findRequiredViewAsType(source, R.id.serviceCity, "field 'serviceCity'", TextInputLayout.class);
    target.serviceAddress = Utils.findRequiredViewAsType(source, R.id.serviceAddress, "field 'serviceAddress'", TextInputLayout.class);
    target.servicePhone = Utils.findRequiredViewAsType(source, R.id.servicePhone, "field 'servicePhone'", AppCompatTextView.class);
    target.serviceEmail = Utils.findRequiredViewAsType(source, R.id.serviceEmail, "field 'serviceEmail'", TextInputLayout.class);
    target.serviceIMEI = Utils.findRequiredViewAsType(source, R.id.serviceIMEI, "field 'serviceIMEI'", TextInputLayout.class);
    target.errorBorder = Utils.findRequiredView(source, R.id.errorBorder, "field 'errorBorder'");
    target.errorText = Utils.findRequiredView(source, R.id.errorText, "field 'errorText'");
  }

  @Override
  public void unbind() {
    // Copied to a local before the field is cleared, so the nulling below can still reach the
    // fragment.
    MakeServiceApplicationFragment target = this.target;
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the view fields, so a second unbind call throws instead of clearing twice.
    this.target = null;

    // Dropping every view reference lets the old view hierarchy be released while the fragment
    // instance lives on.
    target.productsListView = null;
    target.scrollView = null;
    target.showMoreButton = null;
    target.noOrdersTextView = null;
    target.divider = null;
    target.cancelButton = null;
    target.buttonNext = null;
    target.imeiText = null;
    target.serviceSurname = null;
    target.serviceName = null;
    target.serviceMiddlename = null;
    target.servicePassSn = null;
    target.servicePassNum = null;
    target.servicePassAddress = null;
    target.servicePassDate = null;
    target.serviceInn = null;
    target.serviceCity = null;
    target.serviceAddress = null;
    target.servicePhone = null;
    target.serviceEmail = null;
    target.serviceIMEI = null;
    target.errorBorder = null;
    target.errorText = null;
  }
}
