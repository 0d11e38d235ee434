/*
 * Shows a side-by-side comparison table for products saved for comparison, grouped by category.
 * After the view is created, loadProducts fetches the start category's portal and any products
 * passed in, saves new ones to the comparison repository, and turns every stored category holding
 * at least two products into a spinner entry. Loading a category's products from the API leads to
 * rebuildTable, which clears the views, collects groups and labels into groupNames,
 * attributeGroups and rowLabels, and lets fillTable draw the count, rating and price rows, one
 * label row per group and one row per attribute. The group tab hides rows whose values match
 * across products, and the all tab redraws the full table.
 */
package comparison;

import app.cart.CartRepository;
import app.comparison.ComparisonRepository;
import app.comparison.ComparisonRepositoryImpl;
import app.repository.PortalRepository;
import app.repository.PortalSource;
import app.ui.cart.BaseCartFragment;

import allo.ua.R;
import allo.ua.data.api.ApiManager;
import allo.ua.data.api.BaseApiCall;
import allo.ua.data.models.BaseResponse;
import allo.ua.data.models.Category;
import allo.ua.data.models.CategoryForComparison;
import allo.ua.data.models.CompareResponse;
import allo.ua.data.models.basket_cart.AddProductBasketResponse;
import allo.ua.data.models.basket_cart.CartResponse;
import allo.ua.data.models.portalCategory.PortalResponse;
import allo.ua.data.models.productCard.Attribute;
import allo.ua.data.models.productCard.CardAttributes;
import allo.ua.data.models.productCard.Product;
import allo.ua.data.models.productCard.ProductCardList;
import allo.ua.data.room.model.ComparisonProduct;
import allo.ua.ui.activities.main.MainActivity;
import allo.ua.ui.activities.report.ReportAboutInStockActivity;
import allo.ua.ui.checkout.models.ValidationError;
import allo.ua.ui.product_card.ProductCardFragment;
import allo.ua.utils.DialogHelper;
import allo.ua.utils.LayoutHelper;
import allo.ua.utils.LogUtil;
import allo.ua.utils.Utils;
import allo.ua.utils.toolbar.ToolbarConfig;
import allo.ua.utils.toolbar.ToolbarController;

import app.adapter.CategoryAdapter;
import app.callbacks.FragmentNavigator;
import app.database.DatabaseManager;
import app.dialog2.CustomDialogBuilder;
import app.logging.Logger;
import app.prefs.AppPrefs;
import app.schedulers.AndroidSchedulers;
import app.view.MainView;
import app.view.ViewAttachListener;

import analytics2.AnalyticPage;
import clicks.ClickHelper;
import org.greenrobot.eventbus.EventBus;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;
import kotlin.Pair;
import io.reactivex.rxjava3.schedulers.Schedulers;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/**
 * Besides the cart base, it receives the view-attach callback for clicks inside table cells, plain
 * clicks for the two tab headers and touches for the linked scroll panels.
 */
public class ComparisonFragment extends BaseCartFragment
    implements ViewAttachListener, View.OnClickListener, View.OnTouchListener {
    private final int fixedColumnCount = 3;
    private ScrollView productScroll;
    private ScrollView headerScroll;
    private HorizontalScrollView horizontalScroll;
    private Spinner categorySpinner;
    private LayoutHelper layoutHelper;
    /**
     * Category whose products are compared; -1 when no CATEGORY argument was given, which makes
     * loadPortal skip its request. loadProducts and the spinner listener overwrite it.
     */
    int categoryId;
    /**
     * Latest touch point, written by scrollByTouch and copied into downX and downY on each move so
     * the next move scrolls only by its own step.
     */
    private float touchX;
    private float touchY;
    /**
     * Point of the previous touch event; the scroll amount is this minus the current point.
     */
    private float downX;
    private float downY;
    /**
     * Tag of the last view passed to onViewAttached; its index selects the product in products.
     */
    LayoutHelper.ColumnInfo columnInfo;
    ComparisonRepository comparisonRepository = ComparisonRepositoryImpl.INSTANCE;
    private Product selectedProduct;
    PortalSource portalApi = PortalRepository.INSTANCE;
    /**
     * Parallel to groupNames: entry i is a one-key map from groupNames[i] to that group's
     * attribute labels, in first-seen order without duplicates.
     */
    private ArrayList<HashMap<String, ArrayList<String>>> attributeGroups = new ArrayList<>();
    private ArrayList<Product> products = new ArrayList<>();
    /**
     * Labels of the rows drawn after the count, rating and price rows, group names and attribute
     * labels in draw order; hideEqualRows maps a label back to its child index through it.
     */
    private ArrayList<String> rowLabels = new ArrayList<>();
    private ArrayList<String> groupNames = new ArrayList<>();
    /**
     * Filled by MeasureRowHeightsRunnable; equalizeRowHeights reads it only after that thread is
     * joined.
     */
    private final ArrayList<Integer> rowHeights = new ArrayList<>();
    private LinearLayout fixedColumns;
    private LinearLayout nameColumn;
    private LinearLayout productColumns;
    /**
     * Tab header views: 0 is the all tab and 1 the group tab; switchTab colors the selected one.
     */
    private View[] allButtons = new View[2];
    /**
     * Product ids from the PRODUCTS_ID argument, passed to the product-card request in
     * loadProducts; stays empty when the argument is absent.
     */
    private ArrayList<Integer> productIdsFilter = new ArrayList<>();
    /**
     * True while the all tab is selected; switchTab acts only when the requested tab differs from
     * it.
     */
    private boolean isAnyTab = true;

    private BaseApiCall<BaseResponse> responseCallback = new BaseApiCall<BaseResponse>() {
    };

    /**
     * Attribute collection runs on a separate thread that is joined at once, so groupNames and
     * attributeGroups are complete before fillTable reads them. If the join is interrupted,
     * fillTable is skipped, the error is logged and the interrupt flag is restored.
     */
    private synchronized void rebuildTable() {
        clearTable();
        try {
            Thread collectAttributesThread = new Thread(new CollectAttributesRunnable());
            collectAttributesThread.start();
            collectAttributesThread.join();
            fillTable();
        } catch (InterruptedException e) {
            LogUtil.logMessageWithTagAndThrowable("ComparisonFragment", "draw", e);
            Thread.currentThread().interrupt();
        }
    }

    /**
     * Draws rows in the order rowLabels records them: the three leading rows, then for each group
     * a label row followed by one row per attribute, with the label in nameColumn and the product
     * values in productColumns. Rows then get matching heights and the loading dialog is hidden.
     */
    private void fillTable() {
        layoutHelper.addCountRow(products);
        layoutHelper.addRatingRow(products);
        layoutHelper.addPriceRow(products);
        for (int i = 0; i < groupNames.size(); i++) {
            layoutHelper.addLabelRow(nameColumn, productColumns, groupNames.get(i), products.size());
            rowLabels.add(groupNames.get(i));
            // The index found here equals i, because collectGroupNames never adds a name twice.
            ArrayList<String> attributes = attributeGroups.get(groupNames.indexOf(groupNames.get(i))).get(
                groupNames.get(i));
            for (int j = 0; j < attributes.size(); j++) {
                rowLabels.add(attributes.get(j));
                TextView view = layoutHelper.createTextView(attributes.get(j),
                    ContextCompat.getColor(getHostContext(), R.color.header_bg_main));
                view.setGravity(Gravity.START
                    | Gravity.CENTER_VERTICAL);
                nameColumn.addView(view);
                // The group name goes along with the label because the same label can appear in
                // more than one group.
                productColumns.addView(layoutHelper.createTextColumn(layoutHelper.collectAttributeValues(products,
                    attributes.get(j), groupNames.get(i))));
            }
        }
        equalizeRowHeights();
        DialogHelper.getInstance().hideLoadingIfActive(getHostContext());
    }

    @Override
    public void refreshIfPending() {
        // After the base refresh, the toolbar is set to the back state with the comparison title;
        // this is skipped when no toolbar controller is available.
        super.refreshIfPending();
        ToolbarController toolbarController = getToolbarManager();
        if (toolbarController != null) {
            toolbarController
                .setMenuCallback(ToolbarConfig.ToolbarState.BACK_STATE)
                .setTitleText(ToolbarConfig.ToolbarElement.TITLE_TOOLBAR, getString(R.string.comparison));
        }
    }

    @Override
    public String getLogTag() {
        return "ComparisonFragment";
    }

    @Override
    protected String getScreenName() {
        return "Compare";
    }

    /**
     * Runs collectAttributes off the calling thread for rebuildTable, which waits for it to
     * finish.
     */
    private class CollectAttributesRunnable implements Runnable {

        @Override
        public void run() {
            collectAttributes();
        }
    }

    /**
     * Replaces rowHeights with the heights LayoutHelper compares between nameColumn and
     * productColumns, holding the list's lock while writing.
     */
    private class MeasureRowHeightsRunnable implements Runnable {

        @Override
        public void run() {
            synchronized (rowHeights) {
                rowHeights.clear();
                rowHeights.addAll(layoutHelper.compareRowHeights(nameColumn, productColumns));
            }
        }
    }

    /**
     * Measuring runs on a separate thread that is joined before the loop reads rowHeights; an
     * interrupted join is logged and the loop still runs with whatever the list holds.
     */
    private void equalizeRowHeights() {
        int columnsCount = productColumns.getChildCount();

        Thread thread = new Thread(new MeasureRowHeightsRunnable());
        thread.start();

        try {
            thread.join();
        } catch (InterruptedException ex) {
            LogUtil.logMessageWithTagAndThrowable("ComparisonFragment", "equalizeHeights", ex);
            Thread.currentThread().interrupt();
        }

        // Element k of rowHeights is used as the height of child k + 3. The three fixed rows keep
        // their own height.
        int rowIndex = 0;
        for (int i = 3; i < columnsCount; i++) {
            LinearLayout productColumn = (LinearLayout) productColumns.getChildAt(i);
            int rowsCount = productColumn.getChildCount();
            // One LayoutParams per row, made of the helper's column width and the measured height,
            // shared by every text cell of that row; other child types keep their own params.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(layoutHelper.getColumnWidth(),
                rowHeights.get(rowIndex));
            layoutParams.gravity = Gravity.START
                | Gravity.TOP;
            for (int j = 0; j < rowsCount; j++) {
                if (productColumn.getChildAt(j) instanceof AppCompatTextView) {
                    AppCompatTextView cell = (AppCompatTextView) productColumn.getChildAt(j);
                    cell.setGravity(Gravity.START
                        | Gravity.TOP);
                    cell.setLayoutParams(layoutParams);
                }
            }
            // Child i of nameColumn is the label beside this row; besides the height, it gets the
            // product column width as its minimum width.
            View firstTextView = nameColumn.getChildAt(i);
            // The label takes the same height as its product row.
            LinearLayout.LayoutParams paramsHeader = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                rowHeights.get(rowIndex));
            firstTextView.setMinimumWidth(
                (int) getResources().getDimension(R.dimen.product_col_width));
            firstTextView.setLayoutParams(paramsHeader);
            rowIndex++;
        }
    }

    /**
     * Walks every product's attribute groups and hides, in both nameColumn and productColumns,
     * each row whose attribute reports isDifferent() as false. Groups with null values are
     * skipped.
     */
    private void hideEqualRows() {
        ArrayList<Integer> processedRows = new ArrayList<>();
        for (int i = 0; i < products.size(); i++) {
            ArrayList<CardAttributes> attrs = products.get(i).getAttributes();
            for (int j = 0; j < attrs.size(); j++) {
                List<Attribute> labels = attrs.get(j).groupValues;
                if (labels == null) {
                    continue;
                }
                for (int k = 0; k < labels.size(); k++) {
                    // Plus 3 skips the count, rating and price rows; see fillTable.
                    // The label is looked up after its own group row, since labels can repeat
                    // across groups.
                    int groupRow = rowLabels.indexOf(attrs.get(j).groupName) + 1;
                    // For rowLabels [Screen, Size, Type, Memory, Size], label Size in group Memory
                    // gives groupRow 4, position 0 in the sublist and index 0 + 4 + 3 = 7, while
                    // the Screen group's Size maps to 4.
                    int index = rowLabels.subList(groupRow, rowLabels.size()).indexOf(labels.get(k).label)
                        + groupRow + 3;
                    // processedRows keeps each row from being processed again when several
                    // products report the same label.
                    if (!labels.get(k).isDifferent() && !processedRows.contains(index)) {
                        processedRows.add(index);
                        // getChildAt returns null for an index out of range; the resulting
                        // exception is caught and logged so the remaining rows are still
                        // processed.
                        try {
                            nameColumn.getChildAt(index).setVisibility(View.GONE);
                            productColumns.getChildAt(index).setVisibility(View.GONE);
                        } catch (Exception ex) {
                            LogUtil.logMessageWithTagAndThrowable("ComparisonFragment", "equalsProducts", ex);
                        }
                    }
                }
            }
        }
    }


    /**
     * With empty arguments, onCreateView leaves categoryId at -1 and productIdsFilter empty.
     */
    public static ComparisonFragment newInstance() {
        Bundle args = new Bundle();
        ComparisonFragment fragment = new ComparisonFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The id is read back under the CATEGORY key in onCreateView and used by loadPortal.
     */
    public static ComparisonFragment newInstanceForCategory(int categoryId) {
        Bundle args = new Bundle();
        args.putInt("CATEGORY", categoryId);
        ComparisonFragment fragment = new ComparisonFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Deprecated
    public static ComparisonFragment newInstanceFromCategory(Category category) {
        Bundle args = new Bundle();
        args.putInt("CATEGORY", category.getCategoryId());
        ComparisonFragment fragment = new ComparisonFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Products passed here are added to the comparison repository by loadProducts when not already
     * stored.
     */
    public static ComparisonFragment newInstanceForProducts(ArrayList<Integer> productsId) {
        Bundle args = new Bundle();
        args.putIntegerArrayList("PRODUCTS_ID", productsId);
        ComparisonFragment fragment = new ComparisonFragment();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Records each distinct group name in first-seen order across all products and creates its
     * empty label list in attributeGroups at the same index.
     */
    private void collectGroupNames() {
        for (int i = 0; i < products.size(); i++) {
            ArrayList<CardAttributes> attrs = products.get(i).getAttributes();
            for (int k = 0; k < attrs.size(); k++) {
                String groupName = attrs.get(k).groupName;
                if (!groupNames.contains(groupName)) {
                    groupNames.add(groupName);
                    HashMap<String, ArrayList<String>> groupMap = new HashMap<>();
                    groupMap.put(groupName, new ArrayList<>());
                    attributeGroups.add(groupMap);
                }
            }
        }
    }

    /**
     * Must run after collectGroupNames, since each group's list is found by the group's index
     * there. Labels are appended once per group in first-seen order.
     */
    private void collectGroupValues() {
        for (int i = 0; i < products.size(); i++) {
            ArrayList<CardAttributes> attrs = products.get(i).getAttributes();
            for (int k = 0; k < attrs.size(); k++) {
                String groupName = attrs.get(k).groupName;
                List<Attribute> attributes = attrs.get(k).groupValues;
                int index = groupNames.indexOf(groupName);
                if (attributes == null) {
                    continue;
                }
                for (int j = 0; j < attributes.size(); j++) {
                    String label = attributes.get(j).label;
                    if (!attributeGroups.get(index).get(groupName)
                        .contains(label)) {
                        attributeGroups.get(index)
                            .get(groupName)
                            .add(label);
                    }
                }
            }
        }
    }

    private void collectAttributes() {
        collectGroupNames();
        collectGroupValues();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState) {
        // Retaining the instance keeps fields such as products and categoryId across activity
        // recreation.
        setRetainInstance(true);
        View v = inflater.inflate(R.layout.fragment_comparison, container, false);
        if (getArguments() != null) {
            // -1 means no start category; loadPortal then returns an empty portal without a
            // request.
            categoryId = getArguments().getInt("CATEGORY", -1);
            ArrayList<Integer> ids = getArguments().getIntegerArrayList("PRODUCTS_ID");
            if (ids != null) {
                productIdsFilter = ids;
            }
        }
        FrameLayout allTabLayout = v.findViewById(R.id.all_row_layout);
        FrameLayout groupTabLayout = v.findViewById(R.id.group_row_layout);
        // Both tab layouts report to onClick, which passes the clicked id to switchTab.
        ClickHelper.bindClick(allTabLayout, this);
        ClickHelper.bindClick(groupTabLayout, this);
        allButtons[0] = v.findViewById(R.id.button_all);
        allButtons[1] = v.findViewById(R.id.button_by_group);
        headerScroll = v.findViewById(R.id.right_panel);
        productScroll = v.findViewById(R.id.center_panel);
        horizontalScroll = v.findViewById(R.id.horizontalScroll);
        fixedColumns = v.findViewById(R.id.llNames);
        nameColumn = v.findViewById(R.id.llHeadNames);
        productColumns = v.findViewById(R.id.llProductColumns);
        categorySpinner = v.findViewById(R.id.spinner_category);
        hideContainer(v.findViewById(R.id.back_panel_fagment_comparison));
        return v;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("CATEGORY", categoryId);
    }


    @Override
    public void onPause() {
        super.onPause();
        // The spinner position is kept in the arguments Bundle so onResume can restore it.
        getArguments().putSerializable("position_of_comparison", categorySpinner.getSelectedItemPosition());
    }

    @Override
    public void onResume() {
        super.onResume();

        if (getArguments() != null) {
            // Falls back to the first entry when no position was stored; showCategories stores 0
            // after filling the spinner.
            categorySpinner.setSelection(getArguments().getInt("position_of_comparison", 0));

        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadProducts();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                scrollByTouch(v, event);
                downX = touchX;
                downY = touchY;
                break;
            case MotionEvent.ACTION_UP:
                scrollByTouch(v, event);
                break;
        }
        return true;
    }

    /**
     * The scroll amount is previous minus current point, so a finger moving from y 300 to 260
     * gives a delta of 40. The horizontal panel follows only when the touch did not come from the
     * product panel.
     */
    private void scrollByTouch(View view, MotionEvent event) {
        touchX = event.getX();
        touchY = event.getY();
        productScroll.smoothScrollBy((int) (downX - touchX), (int) (downY - touchY));
        headerScroll.smoothScrollBy((int) (downX - touchX), (int) (downY - touchY));
        if (view.getId() != R.id.center_panel) {
            horizontalScroll.smoothScrollBy((int) (downX - touchX), (int) (downY - touchY));
        }
    }

    /**
     * Finds selectedProduct's column in the first row of productColumns and changes the background
     * of its add_basket_button; nothing changes when the product is no longer in products.
     */
    private void updateBasketState() {
        int index = products.indexOf(selectedProduct);
        if (index < 0) {
            return;
        }
        LinearLayout child = (LinearLayout) productColumns.getChildAt(0);
        View firstProductColumn =
            child.getChildAt(index);
        View buyButton = firstProductColumn.findViewById(R.id.add_basket_button);
        ((ImageButton) buyButton).setBackgroundResource(
            R.drawable.button_change_shape);
        showErrorToast(true);
    }

    @Override
    public void onViewAttached(View v) {
        // The clicked view's tag is a LayoutHelper.ColumnInfo whose index points into products, so
        // each case reads the product of that column.
        columnInfo = (LayoutHelper.ColumnInfo) v.getTag();
        switch (v.getId()) {
            case R.id.add_basket_button:
                // Preorder items without a positive price open the in-stock report screen with
                // request 1001, answered in onActivityResult. Other items go to the cart, or, when
                // the cart already holds them, the fragment stack is trimmed and 10001 is posted
                // on the event bus.
                if (products.get(columnInfo.index).isPreorder() && products.get(columnInfo.index)
                    .getPrice() <= 0) {
                    Intent intent = new Intent(getHostContext(), ReportAboutInStockActivity.class);
                    intent.putExtra("product_id", products.get(columnInfo.index)
                        .getProductId());
                    intent.putExtra("preorder_without_price", true);
                    startActivityForResult(intent, 1001);

                } else {
                    if (CartRepository.INSTANCE.containsProduct(products.get(columnInfo.index)
                        .getProductId())) {
                        stayOnlyCurrentFragment();
                        EventBus.getDefault().post(10001);
                    } else {
                        addToBasket(products.get(columnInfo.index));
                    }
                }

                break;
            case R.id.add_await_button:
                LogUtil.logDebug(this, "Click AWAIT");
                showInStockReport(products.get(columnInfo.index));
                break;
            case R.id.product_img:
            case R.id.header_product_img:
                analyticsTracker.get().trackProductSelected(products.get(columnInfo.index), "Comparison",
                    columnInfo.index);
                replaceFragment(
                    ProductCardFragment.Companion.newInstance(products.get(columnInfo.index).getProductId()),
                    true);
                break;
            case R.id.remove_product:
                if (columnInfo != null) {
                    // The repository entry is removed through the product before products.remove
                    // drops it, so the order of these calls matters. With fewer than two products
                    // left, the rest are also removed from this category and the screen goes back;
                    // otherwise the table is rebuilt.
                    layoutHelper.removeColumnAt(productColumns, columnInfo.index);
                    comparisonRepository.removeProduct(products.get(columnInfo.index).getProductIdDependOnType(),
                        categoryId);
                    products.remove(columnInfo.index);
                    if (products.size() < 2) {
                        for (Product p : products) {
                            comparisonRepository.removeProduct(p.getProductIdDependOnType(),
                                categoryId);
                        }
                        dispatchBackPress();
                    } else {
                        rebuildTable();
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1000 comes from showInStockReport and rebuilds the table; 1001 comes from the
        // preorder path in onViewAttached and shows a confirmation dialog. Results other than
        // RESULT_OK are ignored.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1000) {
                rebuildTable();
            } else if (requestCode == 1001) {
                new CustomDialogBuilder()
                    .message(getString(R.string.app_preorder_without_price_set_success_message))
                    .cancelable(true)
                    .show(requireActivity());
            }
        }
    }

    private void showInStockReport(final Product product) {
        // The await check is keyed by the user's email, or by the default id when no email is
        // stored. An awaited product only shows a toast; with a non-empty email the id goes to
        // addItemToBasket; otherwise the report screen opens with request 1000.
        String email = AppPrefs.getInstance().getUserEmail();
        if (email == null) {
            email = String.valueOf(AppPrefs.getInstance().defaultId);
        }
        if (DatabaseManager.peekInstance().isProductAwaitedByUser(email, product.getProductId())) {
            Toast.makeText(
                getHostContext(),
                getHostContext().getString(R.string.app_awaiting_for_this),
                Toast.LENGTH_SHORT).show();
        } else if (!TextUtils.isEmpty(AppPrefs.getInstance()
            .getUserEmail())) {
            addItemToBasket(product.getProductId());
        } else {
            Intent intent = new Intent(getHostContext(), ReportAboutInStockActivity.class);
            intent.putExtra("product_id", product.getProductId());
            startActivityForResult(intent, 1000);
        }
    }

    public void addToBasket(Product product) {
        // selectedProduct is set before the request; onCartResult gets the product together with
        // the response or the error.
        selectedProduct = product;
        addDisposable(
            addProductToBasketSimple(product)
                .subscribe(
                    (result, err) -> onCartResult(product, result, err)
                ));
    }


    private void loadProducts() {
        // Pairs the start category's portal with the cards for productIdsFilter; both fall back to
        // empty responses when their request fails. The maps then store new products, build the
        // category list and fill in missing names, and the final subscriber runs on the main
        // thread.
        addDisposable(
            Single
                .zip(
                    loadPortal(),
                    ApiManager.getInstance()
                        .getProductCardsByIds(productIdsFilter, getResponseCallback())
                        .onErrorResumeNext(err -> {
                            return Single.just(new ProductCardList());
                        }),
                    Pair::new
                )
                .subscribeOn(Schedulers.computation())
                .map(pair -> {
                    ProductCardList res = pair.getSecond();
                    if (res != null
                        && res.getProduct() != null
                        && !res.getProduct().isEmpty()) {
                        // The start category becomes that of the first returned product.
                        categoryId = res.getProduct().get(0).getCategoryId();
                        for (Product p : res.getProduct()) {
                            // Adds products that are not in the comparison list yet under their own category
                            if (!isInComparison(p.getProductIdDependOnType(), p.getCategoryId())) {
                                comparisonRepository.addProduct(p.getProductIdDependOnType(),
                                    p.getCategoryId(),
                                    "")
                                    .subscribe();
                                // The host is vibrated through MainView for each newly added
                                // product when it is a FragmentNavigator.
                                if (getHostContext() instanceof FragmentNavigator) {
                                    ((MainView) getHostContext()).vibrate();
                                }
                            }
                        }
                    }
                    return pair;
                })
                .map(pair -> {
                    PortalResponse portal = pair.getFirst();
                    HashSet<Integer> categoryIds = comparisonRepository.getAllCategoryIds();
                    ArrayList<CategoryForComparison> withNoCategoryName = new ArrayList<>();
                    ArrayList<CategoryForComparison> listOfCategoryNames = new ArrayList<>();
                    // Each key from getAllCategoryIds is used as a category id here. It is compared
                    // with categoryId and passed as the category's id.
                    for (Integer groupCategoryId : categoryIds) {
                        List<ComparisonProduct> groupProducts = comparisonRepository.getProducts(groupCategoryId);
                        // Only categories holding at least two stored products become spinner
                        // entries.
                        if (groupProducts.size() >= 2) {
                            // The portal name applies only to the category it was fetched for; any
                            // other category takes the first non-blank name stored on its
                            // products.
                            String title = categoryId == groupCategoryId && portal.getResult() != null
                                && !portal.getResult().getName().isBlank() ?
                                portal.getResult()
                                    .getName() : "";
                            if (title.isBlank()) {
                                for (ComparisonProduct p : groupProducts) {
                                    if (!p.getName()
                                        .isBlank()) {
                                        title = p.getName();
                                        break;
                                    }
                                }
                            }
                            CategoryForComparison category = new CategoryForComparison(groupCategoryId, title,
                                groupProducts.size());
                            category.setProductIdsList(comparisonRepository.getProductIds(groupCategoryId));
                            // Unnamed categories wait for loadMissingCategoryNames; the current
                            // category goes to the front so it is selected first.
                            if (title.isBlank()) {
                                withNoCategoryName.add(category);
                            } else if (categoryId == groupCategoryId) {
                                listOfCategoryNames.add(0,
                                    category);
                            } else {
                                listOfCategoryNames.add(
                                    category);
                            }
                        }
                    }
                    return new Pair<>(listOfCategoryNames, withNoCategoryName);
                })
                .map(pair -> {
                    ArrayList<CategoryForComparison> listOfCategoryNames = pair.getFirst();
                    ArrayList<CategoryForComparison> withNoCategoryName = pair.getSecond();
                    // Names are fetched here, blocking, and resolved categories are appended to
                    // listOfCategoryNames in place. The first entry then becomes categoryId,
                    // matching the spinner's initial selection in showCategories.
                    if (withNoCategoryName.size() > 0) {
                        loadMissingCategoryNames(withNoCategoryName, listOfCategoryNames);
                    }
                    if (listOfCategoryNames.size() > 0) {
                        categoryId = listOfCategoryNames.get(0).getCategoryId();
                    }
                    return listOfCategoryNames;
                })
                .doOnSubscribe(disposable -> {
                    setLoadingVisible(false);
                })
                .doFinally(() -> hideLoadingDialog())
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((listCategoryNames) -> {
                    // An empty list means no category has two products to compare, so a message is
                    // shown and every fragment but the main one is removed.
                    if (listCategoryNames.isEmpty()) {
                        DialogHelper
                            .getInstance()
                            .showMessageWithFlag(getContext(), getString(R.string.app_nothing_to_compare), true);
                        removeAllExceptMain();
                    } else {
                        showCategories(listCategoryNames);
                    }
                }, LogUtil::logException));
    }

    private Single<PortalResponse> loadCategoryPortal(CategoryForComparison category) throws Exception {
        // Declared to throw, so the map in loadMissingCategoryNames can call it; RxJava turns a
        // thrown exception into a stream error.
        return portalApi.getPortal(category.getCategoryId(), getResponseCallback());
    }

    private void loadMissingCategoryNames(
        ArrayList<CategoryForComparison> withNoCategoryName, ArrayList<CategoryForComparison> listOfCategoryNames) {
            Single.zip(
                Observable
                    .fromIterable(withNoCategoryName)
                    .map(this::loadCategoryPortal)
                    .toList()
                    .blockingGet(),
                results -> {
                    List<PortalResponse> portals = new ArrayList<>();
                    // The zipper receives the results as an Object array; only PortalResponse
                    // entries are kept.
                    for (Object o : results) {
                        if (o instanceof PortalResponse) {
                            portals.add((PortalResponse) o);
                        }
                    }
                    return portals;
                })
                .blockingSubscribe((data) -> {
                    Map<Integer, CategoryForComparison> listMap = new HashMap<>();
                    for (CategoryForComparison item : withNoCategoryName) {
                        listMap.put(item.getCategoryId(), item);
                    }
                    for (PortalResponse item : data) {
                        if (item.getPortalName() == null || item.getCategoryId() == null) {
                            continue;
                        }
                        Integer catId = item.getCategoryId();
                        String catName = item.getPortalName();
                        // Matched by category id; removing the entry afterwards keeps a second
                        // response for the same id from adding the category twice.
                        CategoryForComparison categoryName =
                            listMap.get(catId);
                        if (categoryName != null) {
                            categoryName.setCategoryName(catName);
                            // The fetched name is also saved on the stored products, so later
                            // loads find it as a non-blank product name in loadProducts.
                            List<ComparisonProduct> items = comparisonRepository.getProducts(catId);
                            for (ComparisonProduct product : items) {
                                product.setName(catName);
                            }
                            comparisonRepository.saveProducts(items);
                            listMap.remove(catId);
                            if (categoryId == catId) {
                                listOfCategoryNames.add(0,
                                    categoryName);
                            } else {
                                listOfCategoryNames.add(
                                    categoryName);
                            }
                        }
                    }
                }, Logger::logThrowable);
    }

    void loadCompareProducts(ArrayList<Integer> productsId) {
        // Called for the first category by showCategories and for later choices by
        // CategorySpinnerListener. The table is cleared at once; fillTable or onCompareError hides
        // the progress dialog.
        DialogHelper.getInstance().showProgress(getHostContext());
        clearTable();
        String userId = Utils.getUserId();
        addDisposable(
            ApiManager.getInstance().getCategoryToCompare(userId, productsId, getResponseCallback())
                .subscribe(this::onCompareResponse, this::onCompareError));
    }

    private void onCompareResponse(CompareResponse compareResponse) throws Exception {
        products = compareResponse.getProducts();
        // A null product list is treated as empty, and the table is rebuilt only while the
        // fragment is visible; otherwise it stays cleared.
        if (products == null) {
            products = new ArrayList<>();
        }
        if (isVisible()) {
            rebuildTable();
        }
    }

    private void onCompareError(Throwable throwable) throws Exception {
        DialogHelper.getInstance().hideLoadingIfActive(getHostContext());
        LogUtil.logException(throwable);
    }

    private Single<PortalResponse> loadPortal() {
        // A categoryId of -1 gives an empty portal without a request, and a failed request gives
        // one too, so the portal side does not fail the zip in loadProducts.
        return categoryId == -1 ? Single.just(new PortalResponse()) :
            portalApi
                .getPortal(categoryId, getResponseCallback())
                .onErrorResumeNext((t) -> Single.just(new PortalResponse()));
    }

    private void showCategories(ArrayList<CategoryForComparison> list) {
        // Sets up the table helper and touch handlers, fills the spinner in list order and loads
        // the first category's products. The spinner listener is attached later through post,
        // after entry 0 has been selected.
        if (list.isEmpty()) {
            return;
        }
        setLoadingVisible(false);
        fixedColumns.setOnTouchListener(this);
        productScroll.setOnTouchListener(this);
        layoutHelper = new LayoutHelper(getHostContext(), nameColumn,
            productColumns, this);
        CategoryAdapter adapter = new CategoryAdapter(getHostContext(), list);
        categorySpinner.setAdapter(adapter);
        categorySpinner.setSelection(0);
        if (getArguments() != null) {
            getArguments().putInt("position_of_comparison", categorySpinner.getSelectedItemPosition());
        }
        categorySpinner.post(this::setSpinnerListener);
        hideLoadingDialog();
        loadCompareProducts(list.get(0).getProductIdsList());
    }

    private boolean isInComparison(Integer productId, Integer categoryId) {
        return comparisonRepository.containsProduct(productId, categoryId);
    }

    private void clearTable() {
        // Resets the tab highlight to the all tab without redrawing, removes every row view and
        // clears the collected groups and labels; products and rowHeights are left as they are.
        switchTab(R.id.all_row_layout, false);
        productColumns.removeAllViews();
        nameColumn.removeAllViews();
        groupNames.clear();
        rowLabels.clear();
        attributeGroups.clear();
    }

    private void setSpinnerListener() {
        categorySpinner
            .setOnItemSelectedListener(new CategorySpinnerListener(this));
    }

    /**
     * Handles the result of adding a product to the cart.
     */
    private void onCartResult(Product product, AddProductBasketResponse response, Throwable err) throws Exception {
        // A non-empty error list takes precedence over success, and only errors with code 120025
        // open the purchase dialog. On success, onBuyWithChecks gets the package, accessory and
        // service flags, the cart info is loaded to track the addition, and the product is marked
        // as in the basket before updateBasketState.
        if (response != null) {
            List<ValidationError> list = response.getResult().getErrors();
            if (list != null && !list.isEmpty()) {
                for (ValidationError error : list) {
                    if (error.getCode() == 120025L) {
                        showPurchaseErrorDialog(error, product, false, false);
                    }
                }
            } else if (response.isSuccess()) {
                onBuyWithChecks(product, response.getResult().getHasPackages(),
                    response.getResult().getHasAccessories(),
                    response.getResult().getHasServices());
                loadBasketInfo(cartResponse -> onAddedToCart(product, cartResponse));
                // selectedProduct is set to the product of this response.
                selectedProduct = product;
                selectedProduct.setInBasket(true);
                updateBasketState();
            }
        }
        // An error passed in err is logged whether or not a response came with it.
        if (err != null) {
            LogUtil.logException(err);
        }
    }

    private void onAddedToCart(Product product, CartResponse cartResponse) {
        // Records the cart addition for analytics on the comparison page.
        trackBasketProduct(cartResponse.getResult(), product, "Add to cart",
            null, null, null, null, AnalyticPage.COMPARE);
    }

    private void removeAllExceptMain() {
        // Only a MainActivity host is asked to remove every fragment but its main one; an
        // IllegalStateException from that call is ignored.
        try {
            if (getHostContext() instanceof MainActivity) {
                ((MainActivity)getHostContext()).removeEverythingExceptMainFragment();
            }
        } catch (IllegalStateException err) {
            // Do nothing
        }
    }

    @Override
    public void onClick(View v) {
        switchTab(v.getId(), true);
    }

    private void switchTab(int resourceId, boolean shouldRedraw) {
        // Acts only when the requested tab is not the current one. Going to the group tab hides
        // equal rows in place; going back to the all tab with shouldRedraw removes every row and
        // redraws it with fillTable, since hidden rows are not made visible again otherwise.
        // Without shouldRedraw only the highlight and isAnyTab change.
        switch (resourceId) {
            case R.id.all_row_layout:
                if (!isAnyTab) {
                    allButtons[1].setBackgroundColor(Color.TRANSPARENT);
                    allButtons[0].setBackgroundColor(ContextCompat.getColor(getHostContext(),
                        R.color.tab_color_selected_bg));
                    if (shouldRedraw) {
                        productColumns.removeAllViews();
                        nameColumn.removeAllViews();
                        fillTable();
                    }
                    isAnyTab = true;
                }
                break;
            case R.id.group_row_layout:
                if (isAnyTab) {
                    allButtons[0].setBackgroundColor(Color.TRANSPARENT);
                    allButtons[1].setBackgroundColor(ContextCompat.getColor(getHostContext(),
                        R.color.tab_color_selected_bg));
                    if (shouldRedraw) {
                        hideEqualRows();
                    }
                    isAnyTab = false;
                }
                break;
        }
    }
}
