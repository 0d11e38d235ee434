/*
 * Shows a seller-supplied HTML description, with the seller name as the toolbar title. newInstance
 * stores both strings in the arguments, and onCreate reads the description from them. initViews
 * binds the text view, sets the toolbar and renders the text; onResume sets the toolbar again.
 */
package allo.ua.ui.all_products_seller.view;

import base.BaseFragment;

import allo.ua.R;
import allo.ua.utils.Utils;
import allo.ua.utils.toolbar.ToolbarConfig;
import allo.ua.utils.toolbar.ToolbarController;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

public class DescriptionFragment extends BaseFragment {

    @BindView(R.id.description_text_view)
    protected TextView mDescriptionTextView;
    private String description;

    public static DescriptionFragment newInstance(String description, String title) {
        DescriptionFragment fragment = new DescriptionFragment();
        Bundle bundle = new Bundle();
        bundle.putString("description_tag", description);
        bundle.putString("seller_name", title);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_seller_description;
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        ButterKnife.bind(this, view);
        initToolbar();
        showDescription(description);
        super.initViews(view, savedInstanceState);
    }

    @Override
    public String getFragmentTag() {
        return "DescriptionFragment";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            description = getArguments().getString("description_tag");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The title is set again on every resume, not only when the view is first built.
        initToolbar();
    }

    private void showDescription(String description) {
        // Null or empty text clears the view; any other text is parsed as HTML, so its tags become
        // formatting instead of literal characters.
        mDescriptionTextView.setText(Utils.isNullOrEmpty(description) ? "" : Html.fromHtml(description));
    }

    private void initToolbar() {
        // A missing "seller_name" key gives a null title; only missing arguments give the empty
        // string.
        String title = "";
        if (getArguments() != null) {
            title = getArguments().getString("seller_name");
        }
        ToolbarController tc = getToolbarController();
        if (tc != null) {
            tc.setTitleText(ToolbarConfig.ToolbarElement.TITLE_TOOLBAR, title
                ).setMenuCallback(ToolbarConfig.ToolbarState.BACK_STATE
                );
        }
    }
}
