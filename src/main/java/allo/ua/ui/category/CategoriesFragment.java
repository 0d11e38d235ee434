/*
 * Shows a top-level catalog as a vertical RecyclerView of menu items and routes a tap on a row to
 * the next screen. onCreate builds a CategoriesPresenterImpl over a MenuRepository, and
 * onCreateView binds the list and hands the current locale to the presenter. showCategories, the
 * CategoriesView callback, installs an adapter over the delivered list and hides the loading
 * dialog. The items field is shared between showCategories and the click listener, which looks
 * rows up by adapter position.
 */
package allo.ua.ui.category;

import allo.ua.R;
import allo.ua.data.models.menu.rightMenu.RightMenuItem;
import allo.ua.ui.products.ProductListCategoryFragment;
import allo.ua.ui.promo.promo_list.PromoListFragment;
import allo.ua.utils.DialogHelper;
import allo.ua.utils.LocaleHelper;
import allo.ua.utils.toolbar.ToolbarConfig;
import allo.ua.utils.toolbar.ToolbarController;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import a0.MenuRepository;

import butterknife.BindView;
import butterknife.ButterKnife;

import g1.CategoriesAdapter;

import java.util.ArrayList;

import base.BaseFragment;

import o2.CategoriesPresenter;
import o2.CategoriesPresenterImpl;
import o2.CategoriesView;

public class CategoriesFragment extends BaseFragment implements CategoriesView
{
	/**
	 * Starts empty and is replaced by showCategories; the click listener indexes it by adapter
	 * position, so it must be the same list the adapter shows.
	 */
	private ArrayList<RightMenuItem> items = new ArrayList<>();

	@BindView(R.id.categoriesListView) protected RecyclerView categoriesListView;

	private CategoriesPresenter      presenter;
	/**
	 * Read from the arguments in onCreate and stays 0 when the fragment has no arguments.
	 */
	private int                      parentCategoryId;

	public CategoriesFragment()
	{
	}

	public static CategoriesFragment newInstance(int parentCategoryId)
	{
		CategoriesFragment fragment = new CategoriesFragment();
		Bundle args = new Bundle();
		// The key must match the one onCreate reads back.
		args.putInt("PARENT_CATEGORY_ID_PARAM", parentCategoryId);
		fragment.setArguments(args);
		return fragment;
	}

	@Override public String getScreenName() {
		return "CategoriesFragment";
	}

	@Override
	public void setupToolbar() {
		super.setupToolbar();
		ToolbarController ctrl = getToolbarController();
		if (ctrl != null) {
			ctrl.setMenuCallback(ToolbarConfig.ToolbarState.NONE)
					.setTitleText(ToolbarConfig.ToolbarElement.FULL_TITLE_TOOLBAR,
							getHostActivity().getString(R.string.catalog));
		}
	}

	@Override public void scrollToTop() {
		// Scrolls only when the list is bound and its adapter has at least one row.
		if (categoriesListView != null
				&& categoriesListView.getAdapter() != null
				&& categoriesListView.getAdapter().getItemCount() > 0) {
			categoriesListView.smoothScrollToPosition(0);
		}
	}

    @Override
    protected String getNavigationSource() {
        return "MegaMenu";
    }

    public void hideLoading()
    {
        DialogHelper.getInstance().hideLoadingIfActive(requireContext());
    }

    @Override
    public void showCategories(ArrayList<RightMenuItem> items)
    {
	    this.items = items;
        categoriesListView.setAdapter(new CategoriesAdapter(getHostActivity(), items, onItemClickListener));
        hideLoading();
    }

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// A retained instance keeps the presenter, items and parentCategoryId across configuration
		// changes, because onCreate does not run again for it.
		setRetainInstance(true);

		parentCategoryId = getArguments() != null ? getArguments().getInt("PARENT_CATEGORY_ID_PARAM") : 0;

		presenter = new CategoriesPresenterImpl(this, new MenuRepository(requireContext()));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View v = inflater.inflate(R.layout.fragment_categories, container, false);
		// Binding fills categoriesListView, so it must happen before the layout manager is set.
		unbinder = ButterKnife.bind(this, v);

		categoriesListView.setLayoutManager(new LinearLayoutManager(getHostActivity()));
		presenter.setLanguage(LocaleHelper.getLocale(getContext()));
		return v;
	}

	@Override
	public void onDestroyView()
	{
		presenter.onDestroy();
		super.onDestroyView();
	}

	private final View.OnClickListener onItemClickListener = new View.OnClickListener()
	{
		@Override
		public void onClick(View v) {
            // Maps the tapped row view back to its index in items.
            int position = categoriesListView.getChildAdapterPosition(v);
            RightMenuItem item = items.get(position);

            // Both analytics events fire on every tap, before and regardless of the deep-link
            // check below.
            analyticsTracker.get().trackNamedEvent("MegaMenu", String.valueOf(item.getMenuItemId()));

	        analyticsTracker.get().trackCatalogView(item.getMenuItemId(), item.getLevel(), item.getDeepLink());

			// only in-app deep links are handled here
			if (item.getDeepLink() != null && item.getDeepLink().contains("shopmobile"))
			{
				// Checks run in order: the promo list first, then a nested subcategory screen when
				// the item has children, then the deep link as a view intent.
				if (item.getIsPromo())
				{
					PromoListFragment fragment = PromoListFragment.newInstance();
					addFragment(fragment, true);
				}
				else if (item.getChildren() != null && !item.getChildren().isEmpty())
				{
					// false marks a first-level screen, so it reports plain Portal as its
					// navigation source.
					CategoriesWithSubcategoriesFragment fragment = CategoriesWithSubcategoriesFragment.newInstance(item, false);
					addFragment(fragment, true);
				}
				else if (item.getDeepLink() != null && !item.getDeepLink().isEmpty())
                {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(item.getDeepLink()));
                    startActivity(intent);
                }
				else
				{
					ProductListCategoryFragment fragment = ProductListCategoryFragment.newCategoryFragment(item.getMenuItemId());
					addFragment(fragment, true);
				}
			}
		}
	};
}
