/*
 * Lists the agent's orders with a search filter and a button that starts order creation. onCreate
 * binds views, then initViews wires the buttons and search watcher, then loadOrders fetches orders
 * for agentId. The full result is kept in orders. filteredOrders is the list given to the adapter
 * and is refilled in place, so each change ends with notifyDataSetChanged or a new adapter.
 * Creating an order sends a copied profile to a task whose reply goes to PaymentCallback.
 */
package allo.ua.ui.sbox.activity;

import allo.ua.R;
import allo.ua.ui.activities.base.BaseActivity;
import allo.ua.ui.widget.action_view.ActionView;
import allo.ua.ui.widget.action_view.action.BackAction;
import allo.ua.utils.recycler.WrapContentLinearLayoutManager;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import k7.OrdersAdapter;
import l7.CreateOrderTask;
import l7.LoadOrdersTask;
import m7.PackageFetchCallback;
import n7.AgentProfile;
import n7.Order;
import n7.OrderItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SUOrdersActivity extends BaseActivity {

    @BindView(R.id.tbNavigation)
    ActionView tbNavigation;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;

    private RecyclerView ordersRecycler;
    /**
     * Created only in loadOrders after a successful reply, and replaced by a new one on every
     * reload.
     */
    private OrdersAdapter adapter;
    /**
     * Every order from the last successful load; only loadOrders changes it, and filtering only
     * reads it.
     */
    private List<Order> orders;
    /**
     * The shown list: after onCreate it is never reassigned, only cleared and refilled, and
     * loadOrders passes this same object to the adapter.
     */
    private List<Order> filteredOrders;
    /**
     * Read once in onCreate and placed into every getorders request.
     */
    private String agentId;
    private Button updateButton;
    private Button createOrderButton;
    private TextView emptyView;
    private TextInputLayout searchLayout;

    @Override
    public void onBackPressed() {
        finish();
    }

    private void onNavigationClick(View v) {
        // Hides the soft keyboard before closing so it is not left open.
        hideSoftKeyboard();
        finish();
    }

    /**
     * Builds a new AgentProfile from the shared singleton's fields, with lastUpdate set to the
     * current time in milliseconds, and passes it to CreateOrderTask; PaymentCallback then opens
     * the payment page or shows the error.
     */
    private void onCreateOrderClick(View v) {
        AgentProfile agentProfile = new AgentProfile();

        AgentProfile mainAgentProfile = AgentProfile.getInstance();
        agentProfile.setId(mainAgentProfile.getId());
        agentProfile.setName(mainAgentProfile.getName());
        agentProfile.setPhone(mainAgentProfile.getPhone());
        agentProfile.setLastUpdate(System.currentTimeMillis());
        agentProfile.setEmail(mainAgentProfile.getEmail());
        agentProfile.setAddress(mainAgentProfile.getAddress());
        agentProfile.setCity(mainAgentProfile.getCity());
        agentProfile.setRegion(mainAgentProfile.getRegion());
        agentProfile.setToken(mainAgentProfile.getToken());
        agentProfile.setBalance(mainAgentProfile.getBalance());
        agentProfile.setStatus(mainAgentProfile.getStatus());
        agentProfile.setCompany(mainAgentProfile.getCompany());
        agentProfile.setShop(mainAgentProfile.getShop());
        agentProfile.setLogin(mainAgentProfile.getLogin());
        agentProfile.setPassword(mainAgentProfile.getPassword());
        agentProfile.setRole(mainAgentProfile.getRole());

        new CreateOrderTask(this, new PaymentCallback(this)).execute(agentProfile);
    }

    private void initViews() {
        emptyView = findViewById(R.id.su_tv_emptyorders);
        searchLayout = findViewById(R.id.su_edt_order_search);

        ordersRecycler = findViewById(R.id.su_rv_orders);
        ordersRecycler.setHasFixedSize(true);
        WrapContentLinearLayoutManager orderLayoutManager = new WrapContentLinearLayoutManager(this);
        ordersRecycler.setLayoutManager(orderLayoutManager);

        updateButton = findViewById(R.id.btn_su_update);
        updateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the text fires the search watcher, which restores the full list before
                // the reload replaces it; the field is touched only while visible.
                if (searchLayout.getVisibility() == View.VISIBLE)
                    searchLayout.getEditText().setText("");

                loadOrders();
            }
        });

        createOrderButton = findViewById(R.id.btn_su_createorder);
        createOrderButton.setOnClickListener(this::onCreateOrderClick);

        searchLayout.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) { }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Resets the shown list to all orders on every edit, so afterTextChanged always
                // filters the full list and deleting characters widens the result again.
                filteredOrders.clear();
                filteredOrders.addAll(orders);
            }

            @Override
            public void afterTextChanged(Editable editable) {

                // Copied because filteredOrders is cleared below before the filter reads its
                // input.
                List<Order> tempFilteredOrders = new ArrayList<>(filteredOrders);

                // An empty query shows every order; the empty view then reflects only whether any
                // orders were loaded and keeps whatever text it had.
                if (editable.toString().isEmpty()) {

                    filteredOrders.clear();
                    filteredOrders.addAll(orders);
                    emptyView.setVisibility(orders.isEmpty() ? View.VISIBLE : View.GONE);

                } else {

                    filteredOrders.clear();
                    filteredOrders.addAll(filterOrders(tempFilteredOrders));

                    // filterOrders runs a second time only to test for no matches; its result
                    // equals the list just added.
                    if (filterOrders(tempFilteredOrders).size() == 0) {
                        emptyView.setVisibility(View.VISIBLE);
                        emptyView.setText(R.string.su_empty_orders);
                    } else {
                        emptyView.setVisibility(View.GONE);
                    }
                }

                // Redraws the list from the refilled filteredOrders.
                adapter.notifyDataSetChanged();
            }
        });
    }

    // Keeps the orders whose fields contain the words typed into the search field
    private List<Order> filterOrders(List<Order> filteredOrders) {

        List<Order> filteredOrdersUpdate = new ArrayList<>();

        for (Order order : filteredOrders) {
            // The query is lowercased and split on single spaces; consecutive spaces give an empty
            // keyword, which every field contains, so it always counts.
            String[] wordKeywords = searchLayout.getEditText().getText().toString().toLowerCase().split(" ");
            ArrayList<String> keywords = new ArrayList<>();
            int count = 0;

            for (int i = 0; i < wordKeywords.length; i ++) {
                keywords.add(wordKeywords[i]);
            }

            for (String keyword : keywords) {
                if (order.getClientName().toLowerCase(Locale.getDefault()).contains(keyword)
                        || order.getStatus().toLowerCase(Locale.getDefault()).contains(keyword)
                        || order.getId().toLowerCase(Locale.getDefault()).contains(keyword))
                    count++;
            }

            // Each keyword adds one if it occurs in any field. For example, "ivan new" against client
            // name "Ivan P" and status "new" gives 2 of 2, so the order is kept.
            if (count == keywords.size())
                filteredOrdersUpdate.add(order);

        }

        return filteredOrdersUpdate;
    }

    /**
     * Sends a getorders request for agentId. On a reply whose result is true, it rebuilds orders
     * from the orders array, where each element holds an order object whose nomenclatures become
     * OrderItems.
     */
    private void loadOrders() {
        new LoadOrdersTask(this, new PackageFetchCallback() {
            @Override
            public void onResponse(String response) throws JSONException {
                JSONObject jsonObject = new JSONObject(response);

                // has is checked first, so a reply without result goes to the error branch instead
                // of throwing here.
                if (jsonObject.has("result") && jsonObject.getBoolean("result")) {
                    // Cleared before parsing, so a missing field that throws part way leaves only
                    // the orders parsed so far.
                    orders.clear();

                    JSONArray jsonArray = jsonObject.getJSONArray("orders");

                    for (int i = 0; i < jsonArray.length(); i++) {
                        Order order = new Order();

                        JSONObject order_jsonobject = jsonArray.getJSONObject(i);
                        JSONObject order_json = order_jsonobject.getJSONObject("order");

                        order.setStatus(order_json.getString("status"));
                        order.setId(order_json.getString("id"));
                        order.setClientName(order_json.getString("client_name"));
                        order.setClientPhone(order_json.getString("client_phone"));
                        order.setDate(order_json.getLong("date"));
                        order.setGain(order_json.getDouble("gain"));

                        JSONArray nomenclatures_json = order_json.getJSONArray("nomenclatures");
                        List<OrderItem> nomenclatures = new ArrayList<>();
                        for (int j = 0; j < nomenclatures_json.length(); j++) {
                            JSONObject nomenclature = nomenclatures_json.getJSONObject(j);

                            OrderItem orderItem = new OrderItem();

                            orderItem.setCount(nomenclature.getInt("count"));
                            orderItem.setStatus(nomenclature.getString("status"));
                            orderItem.setPrice(nomenclature.getDouble("price"));
                            orderItem.setId(nomenclature.getString("id"));
                            orderItem.setName(nomenclature.getString("name"));
                            orderItem.setGain(nomenclature.getDouble("gain"));

                            nomenclatures.add(orderItem);
                        }

                        order.setItems(nomenclatures);

                        orders.add(order);
                    }

                    // The search field becomes visible here. The empty view text is set even when
                    // hidden, so a later search with no matches shows it.
                    searchLayout.setVisibility(View.VISIBLE);
                    emptyView.setVisibility(orders.isEmpty() ? View.VISIBLE : View.GONE);
                    emptyView.setText(R.string.su_empty_orders);
                    filteredOrders.clear();
                    filteredOrders.addAll(orders);
                    // A new adapter is built over the refilled filteredOrders on every successful
                    // load.
                    adapter = new OrdersAdapter(filteredOrders);
                    ordersRecycler.setAdapter(adapter);

                } else if (jsonObject.getBoolean("error")) {
                    emptyView.setVisibility(View.VISIBLE);
                    emptyView.setText(jsonObject.getString("errormessage"));
                    searchLayout.setVisibility(View.GONE);
                }
            }
        }).execute("{\"action\":\"getorders\",\"agent_id\":\"" + agentId + "\"}");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.su_activity_orders);

        // Must run before tbNavigation is used below, since the binding sets that field.
        ButterKnife.bind(this);
        tbNavigation.setAction(new BackAction(), 1);
        tbNavigation.setOnClickListener(this::onNavigationClick);
        // Set before initViews and loadOrders, because the watcher and the reply callback use
        // agentId and both lists.
        agentId = AgentProfile.getInstance().getAgentId();
        filteredOrders = new ArrayList<>();
        orders = new ArrayList<>();

        initViews();
        // Until the reply arrives, no adapter is set on the list.
        loadOrders();
    }
}
