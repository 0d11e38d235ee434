/*
 * Binds CategoriesFragment: the constructor finds the required RecyclerView in the inflated view
 * and stores it in the fragment's field, and unbind clears that field again.
 */
package allo.ua.ui.category;

import allo.ua.R;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CategoriesFragment_ViewBinding implements Unbinder
{
	private CategoriesFragment target;

	public CategoriesFragment_ViewBinding(CategoriesFragment target, View source)
	{
		this.target = target;

		target.categoriesListView = Utils.findRequiredViewAsType(source, R.id.categoriesListView, "field 'categoriesListView'", RecyclerView.class);
	}

	@Override
	public void unbind()
	{
		CategoriesFragment target = this.target;
		// A second unbind finds target already null and throws, so a binding can be released only
		// once.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.categoriesListView = null;
	}
}
