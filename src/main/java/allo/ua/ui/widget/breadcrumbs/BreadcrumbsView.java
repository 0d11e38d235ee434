/*
 * Deprecated breadcrumb bar that inflates a layout holding a list and a bottom divider, and binds
 * both at construction. Setting breadcrumbs stores the given list and hides the bar.
 */
package allo.ua.ui.widget.breadcrumbs;

import allo.ua.R;
import allo.ua.data.models.BreadcrumbsModel;
import allo.ua.utils.ViewUtil;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class BreadcrumbsView extends FrameLayout {

    @BindView(R.id.rv_billing_breadcrumbs)
    protected RecyclerView mBreadcrumbs;

    @BindView(R.id.bottom_divider)
    protected View bottomDivider;

    private List<BreadcrumbsModel> crumbs = new ArrayList<>();
    private float dividerAlpha = 0.2f;

    public BreadcrumbsView(@NonNull Context context) {
        super(context);
        inflateLayout();
    }

    public BreadcrumbsView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflateLayout();
    }

    private void inflateLayout() {
        View.inflate(getContext(), R.layout.view_breadcrumbs, this);
        // Binding right after inflating, in both constructors, sets the two fields as soon as the
        // view is built.
        ButterKnife.bind(this, this);
    }

    public void setBreadcrumbs(List<BreadcrumbsModel> crumbs) {
        // The list is kept by reference, and false is passed to ViewUtil.setVisibleOrGone for the
        // whole bar whatever the list holds.
        this.crumbs = crumbs;
        ViewUtil.setVisibleOrGone(false, this);
    }
}
