/*
 * Looks up txt_breadcrumb as a TextView, which throws if the id is missing or of another type,
 * then ends by throwing; unbind throws IllegalStateException on every call.
 */
package allo.ua.ui.widget.breadcrumbs;

import allo.ua.R;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class BreadcrumbsViewHolder_ViewBinding implements Unbinder
{
	public BreadcrumbsViewHolder_ViewBinding(final BreadcrumbsViewHolder target, View source)
	{
		TextView txtCrumb = Utils.findRequiredViewAsType(source, R.id.txt_breadcrumb, "field 'mTxtCrumb'", TextView.class);
		// The holder has no mTxtCrumb field, so binding always fails here
		throw null;
	}

	@Override
	public void unbind()
	{
		throw new IllegalStateException("Bindings already cleared.");

	}
}
