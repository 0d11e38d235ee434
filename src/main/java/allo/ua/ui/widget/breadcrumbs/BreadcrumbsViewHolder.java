/*
 * Deprecated, empty breadcrumb row holder whose only constructor passes a null item view.
 */
package allo.ua.ui.widget.breadcrumbs;

import androidx.recyclerview.widget.RecyclerView;

@Deprecated
public class BreadcrumbsViewHolder extends RecyclerView.ViewHolder
{
	protected BreadcrumbsViewHolder()
	{
		super(null);
	}
}
