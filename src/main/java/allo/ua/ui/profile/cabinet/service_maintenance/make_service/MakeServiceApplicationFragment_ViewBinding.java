package allo.ua.ui.profile.cabinet.service_maintenance.make_service;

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
  private MakeServiceApplicationFragment target;

  public MakeServiceApplicationFragment_ViewBinding(
      MakeServiceApplicationFragment target, View source) {
    this.target = target;

    // Each id here must match the id in the field's @BindView annotation. Changing one without the
    // other binds the wrong view.
    target.productsListView = Utils.findRequiredViewAsType(source, 2131363900, "field 'productsListView'", RecyclerView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, 2131364406, "field 'scrollView'", NestedScrollView.class);
    target.showMoreButton = Utils.findRequiredViewAsType(source, 2131364449, "field 'showMoreButton'", AppCompatTextView.class);
    target.noOrdersTextView =
        Utils.findRequiredViewAsType(source, 2131363805, "field 'noOrdersTextView'", AppCompatTextView.class);
    // divider, errorBorder and errorText are declared as plain View, so they need no type.
    target.divider = Utils.findRequiredView(source, 2131362705, "field 'divider'");
    target.cancelButton = Utils.findRequiredViewAsType(source, 2131362372, "field 'cancelButton'", AppCompatTextView.class);
    target.buttonNext = Utils.findRequiredViewAsType(source, 2131363959, "field 'buttonNext'", Button.class);
    target.imeiText = Utils.findRequiredViewAsType(source, 2131363311, "field 'imeiText'", TextInputEditText.class);
    target.serviceSurname = Utils.findRequiredViewAsType(source, 2131364407, "field 'serviceSurname'", TextInputLayout.class);
    target.serviceName = Utils.findRequiredViewAsType(source, 2131364400, "field 'serviceName'", TextInputLayout.class);
    target.serviceMiddlename =
        Utils.findRequiredViewAsType(source, 2131364399, "field 'serviceMiddlename'", TextInputLayout.class);
    target.servicePassSn = Utils.findRequiredViewAsType(source, 2131364404, "field 'servicePassSn'", TextInputLayout.class);
    target.servicePassNum = Utils.findRequiredViewAsType(source, 2131364403, "field 'servicePassNum'", TextInputLayout.class);
    target.servicePassAddress =
        Utils.findRequiredViewAsType(source, 2131364401, "field 'servicePassAddress'", TextInputLayout.class);
    target.servicePassDate = Utils.findRequiredViewAsType(source, 2131364402, "field 'servicePassDate'", TextInputLayout.class);
    target.serviceInn = Utils.findRequiredViewAsType(source, 2131364398, "field 'serviceInn'", TextInputLayout.class);
    target.serviceCity = Utils.findRequiredViewAsType(source, 2131364392, "field 'serviceCity'", TextInputLayout.class);
    target.serviceAddress = Utils.findRequiredViewAsType(source, 2131364388, "field 'serviceAddress'", TextInputLayout.class);
    target.servicePhone = Utils.findRequiredViewAsType(source, 2131364405, "field 'servicePhone'", AppCompatTextView.class);
    target.serviceEmail = Utils.findRequiredViewAsType(source, 2131364396, "field 'serviceEmail'", TextInputLayout.class);
    target.serviceIMEI = Utils.findRequiredViewAsType(source, 2131364397, "field 'serviceIMEI'", TextInputLayout.class);
    target.errorBorder = Utils.findRequiredView(source, 2131362816, "field 'errorBorder'");
    target.errorText = Utils.findRequiredView(source, 2131364039, "field 'errorText'");
  }

  @Override
  public void unbind() {
    MakeServiceApplicationFragment target = this.target;
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a second unbind call throws IllegalStateException instead of
    // running twice.
    this.target = null;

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
