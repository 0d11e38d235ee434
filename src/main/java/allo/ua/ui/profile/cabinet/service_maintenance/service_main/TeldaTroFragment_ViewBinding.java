/*
 * Binds the TeldaTroFragment view fields to the inflated layout. The constructor looks up each of
 * the eight views by id and writes it into the fragment's protected field, and unbind nulls them
 * all once.
 */
package allo.ua.ui.profile.cabinet.service_maintenance.service_main;

import allo.ua.R;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class TeldaTroFragment_ViewBinding implements Unbinder {
  private TeldaTroFragment target;

  public TeldaTroFragment_ViewBinding(TeldaTroFragment target, View source) {
    this.target = target;

    // The lookup fails if the id is missing from the layout or the view has another class, and the
    // quoted field name appears in that error.
    target.formRecycler = Utils.findRequiredViewAsType(source, R.id.applications_list, "field 'formRecycler'", RecyclerView.class);
    // The field is typed as a plain View, so no type check is needed.
    target.mMakeApplication = Utils.findRequiredView(source, R.id.make_application, "field 'mMakeApplication'");
    target.mainTextBlock = Utils.findRequiredViewAsType(source, R.id.pre_info_block, "field 'mainTextBlock'", AppCompatTextView.class);
    target.vNoApplicationsTextView = Utils.findRequiredViewAsType(source, R.id.applications_list_stub, "field 'vNoApplicationsTextView'", AppCompatTextView.class);
    target.warrantyLinkTextView = Utils.findRequiredViewAsType(source, R.id.warranty_link_textview, "field 'warrantyLinkTextView'", AppCompatTextView.class);
    target.openCloseText = Utils.findRequiredViewAsType(source, R.id.maintenance_open_text, "field 'openCloseText'", AppCompatTextView.class);
    target.textLayout = Utils.findRequiredViewAsType(source, R.id.text_layout, "field 'textLayout'", FrameLayout.class);
    target.transLayout = Utils.findRequiredViewAsType(source, R.id.tran_layout, "field 'transLayout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    TeldaTroFragment target = this.target;
    // unbind can succeed only once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared first, so the binder no longer holds the fragment.
    this.target = null;

    // After this, fragment code must expect null views; for example, TeldaTroFragment checks
    // formRecycler for null in onDestroyView.
    target.formRecycler = null;
    target.mMakeApplication = null;
    target.mainTextBlock = null;
    target.vNoApplicationsTextView = null;
    target.warrantyLinkTextView = null;
    target.openCloseText = null;
    target.textLayout = null;
    target.transLayout = null;
  }
}
