/*
 * Shows the details card of one shop or pickup point on the map: title, address, phone, weight
 * limit, delivery date, grouped working hours, and buttons for directions, calling, moving to the
 * map, closing and getting the order in store. The caller sets the shop, the getInStore flag and
 * the MapDataType together through setShop or setShopWithLastItemCount. setShop calls the
 * overridden invalidate, which runs bind to fill the views, and bind's switches on the data type
 * then hide or retitle parts of the card per mode. One shared click listener routes taps to
 * Utils.openMapsRoute, the dialer or the registered OnLayoutActionListener.
 */
package allo.ua.ui.shopsInMap;

import allo.ua.R;
import allo.ua.ui.shopsInMap.models.MapShop;
import allo.ua.ui.shopsInMap.utils.MapDataType;
import allo.ua.ui.widget.SpecialLabelView;
import allo.ua.utils.CollectionUtils;
import allo.ua.utils.LogUtil;
import allo.ua.utils.Utils;
import allo.ua.utils.ViewUtil;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.Html;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import checkout2.ShopScheduleBuilder;

import it.sephiroth.android.library.xtooltip.ClosePolicy;
import it.sephiroth.android.library.xtooltip.Tooltip;

import java.util.List;
import java.util.Map;

import schedule.ScheduleDay;

public class MarkerLayout extends LinearLayout {
    /**
     * used when show shop with getInStore button
     */
    @BindView(R.id.button_get_in_store)
    TextView vButtonGetInStore;
    /**
     * Chooses which of bind's two switch blocks runs; setGetInStore changes it without rebinding.
     */
    private boolean getInStore;
    /**
     * bind switches on this, so it must be set before a shop is bound.
     */
    private MapDataType dataType;
    /**
     * Receives the move-to-map, close and get-in-store taps; the click listener calls it with no
     * null test, so it must be registered before those buttons can be tapped.
     */
    private OnLayoutActionListener listener;
    /**
     * is shop layout showed now
     */
    boolean showing = false;
    /**
     * Does need to show close button
     */
    private boolean showCloseButton;
    /**
     * The shop that every bind and click reads; invalidate skips bind while it is null.
     */
    private MapShop shop;
    @BindView(R.id.ll_get_direction)
    LinearLayout llGetDirection;

    @BindView(R.id.ll_call)
    LinearLayout llCall;
    @BindView(R.id.tv_weight_limit)
    TextView tvWeightLimit;

    @BindView(R.id.tv_title)
    AppCompatTextView vTextViewTitle;
    @BindView(R.id.tv_address)
    AppCompatTextView vTextViewAddress;
    @BindView(R.id.button_move_to_map)
    ImageView vButtonMoveToMap;
    @BindView(R.id.button_get_direction)
    ImageView vButtonGetDirection;
    @BindView(R.id.shop_phone_tv)
    AppCompatTextView vTextViewShopPhone;
    @BindView(R.id.button_call)
    ImageView vButtonCall;
    @BindView(R.id.ll_weight_limit)
    LinearLayout llMaxWeight;
    @BindView(R.id.tv_working_hours)
    TextView tvWorkingHours;
    @BindView(R.id.tv_delivery_date)
    TextView tvDeliveryDate;
    @BindView(R.id.ll_working_hours)
    LinearLayout llWorkingHours;
    @BindView(R.id.layout_last_item)
    LinearLayout lastItemLayout;
    @BindView(R.id.tv_last_item)
    AppCompatTextView lastItemTextView;
    @BindView(R.id.iv_tooltip)
    AppCompatImageView lastItemTooltip;
    @BindView(R.id.button_close)
    AppCompatImageButton vButtonClose;
    @BindView(R.id.ll_small_direction)
    LinearLayout llSmallDirection;
    @BindView(R.id.ll_working_container)
    LinearLayout llWorkingContainer;
    @BindView(R.id.ll_get_in_store_info)
    LinearLayout llGetInStoreInfo;
    @BindView(R.id.ll_shop_map_info)
    LinearLayout vShopInfoScreen;
    @BindView(R.id.tv_working_without_light)
    SpecialLabelView workingWithoutLightTextView;

    /**
     * Set only through setShopWithLastItemCount; at 2 or more the last-item row stays hidden
     * whatever the shop's text.
     */
    private int lastItemCount;
    /**
     * Shared by the card's buttons and told apart by view id; the small direction icon and the
     * direction row both open the maps route to the shop's coordinates.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            switch (v.getId()) {
                case R.id.button_get_direction:
                case R.id.ll_get_direction:
                    Utils.openMapsRoute(shop.getLatitude(), shop.getLongitude(), getContext());
                    break;
                case R.id.button_move_to_map:
                    listener.onMoveToMap();
                    break;
                case R.id.button_get_in_store:
                    listener.onGetInStore();
                    break;
                case R.id.button_close:
                    listener.onClose();
                    break;
                case R.id.button_call:
                    try {
                        Intent callIntent = new Intent(Intent.ACTION_DIAL);
                        // The first three characters of the phone string are dropped before
                        // dialing, e.g. "abc1234" dials "1234"; a string shorter than three
                        // characters throws StringIndexOutOfBoundsException, which is only logged
                        // with the shop id.
                        callIntent.setData(Uri.parse("tel:" + shop.getPhone().substring(3)));
                        getContext().startActivity(callIntent);
                    } catch (ActivityNotFoundException activityException) {
                        Toast.makeText(getContext(), R.string.require_phone_permission, Toast.LENGTH_LONG).show();
                        LogUtil.logThrowableWithTag("Call failed", activityException);
                    } catch (StringIndexOutOfBoundsException e) {
                        LogUtil.logMessage("Phone Exception. Shop ID:" + shop.getShopId());
                    }
                    break;
            }
        }
    };

    public void setShowing(boolean showing) {
        this.showing = showing;
    }

    public MarkerLayout(Context context) {
        super(context);
        init();
    }

    private View createRow(String day, String time) {
        View v = LayoutInflater.from(getContext()).inflate(R.layout.layout_working_row, null);
        final AppCompatTextView focusedTextView = v.findViewById(R.id.first_tv);
        final AppCompatTextView secondTextView = v.findViewById(R.id.second_tv);

        focusedTextView.setText(day);
        secondTextView.setText(time);

        return v;
    }

    /**
     * On API 30 the tooltip is shifted up by the status bar height
     */
    private int getStatusBarOffset() {
        int statusBarHeight = 0;
        // Only Android 11 (API 30) gets an offset: the status bar height, found by name among the
        // system dimens, is negated and used as the tooltip's vertical anchor offset, e.g. a 63 px
        // bar gives -63. Other versions, or a missing resource, give 0.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.R) {
            int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                statusBarHeight = getResources().getDimensionPixelSize(resourceId);
            }
            statusBarHeight = statusBarHeight * -1;
        }
        return statusBarHeight;
    }

    /**
     * Days that share the same hours and form a sequence are shown as one row
     */
    private void renderWorkingHours() {

        // Rows from an earlier bind are removed first, so rebinding does not stack duplicates.
        llWorkingContainer.removeAllViews();

        // The loop below works complexSchedule down to empty, and the lists in splitSchedule,
        // looked up by each day's time string, hold the same ScheduleDay objects and shrink
        // alongside it.
        List<ScheduleDay> complexSchedule = new ShopScheduleBuilder().buildSchedule(shop);

        Map<String, List<ScheduleDay>> splitSchedule = CollectionUtils.groupByKey(complexSchedule);

        String dayHeader;
        // Each pass takes the first remaining day and its same-time group. E.g. with Mon–Fri
        // sharing one time, Sat another and Sun off: Mon's group holds five consecutive days, so
        // one range row is added and all five are removed; Sat and then Sun get single rows.
        while (complexSchedule.size() > 0) {

            ScheduleDay first = complexSchedule.get(0);
            List<ScheduleDay> subList = splitSchedule.get(first.getTime());

            // A missing or empty group ends the loop; without this the same first day would never
            // be removed and the loop would not finish.
            if (subList == null || subList.isEmpty()) {
                break;
            }

            String workingTime;
            // A day off shows "-" instead of its time, in single and range rows alike.
            if (first.isDayOff()) {
                workingTime = "-";
            } else {
                workingTime = first.getTime();
            }

            // A day gets its own row when it is flagged separate, is alone with its time, or its
            // group is not consecutive by CollectionUtils.isConsecutive. Only this day is removed
            // from both lists, so the rest of a non-consecutive group is handled as each reaches
            // the front; e.g. Mon and Wed sharing a time with Tue different give three single
            // rows.
            if (first.isSeparate() || subList.size() == 1 || !CollectionUtils.isConsecutive(subList)) {
                dayHeader = getResources().getString(R.string.day_of_week, first.getDayName(getContext()));
                View aView = createRow(dayHeader, workingTime);
                llWorkingContainer.addView(aView);
                complexSchedule.remove(first);
                subList.remove(first);
            } else {
                // The range header uses the group's first and last entries in list order, and the
                // whole group leaves the schedule at once.
                ScheduleDay firstInInterval = subList.get(0);
                ScheduleDay lastInInterval = subList.get(subList.size() - 1);
                dayHeader = getResources().getString(R.string.working_hours_title,
                        firstInInterval.getDayName(getContext()),
                        lastInInterval.getDayName(getContext()));

                View aView = createRow(dayHeader, workingTime);
                llWorkingContainer.addView(aView);
                complexSchedule.removeAll(subList);
            }
        }
    }

    /**
     * Inflates the card into this layout and binds the annotated fields; both constructors call
     * it, so the views exist before any setShop.
     */
    private void init() {
        int id = R.layout.layout_map_marker;
        inflate(getContext(), id, this);
        ButterKnife.bind(this);

        vButtonCall.setOnClickListener(clickListener);
        vButtonGetDirection.setOnClickListener(clickListener);
        llGetDirection.setOnClickListener(clickListener);
        vButtonClose.setOnClickListener(clickListener);
        vButtonGetInStore.setOnClickListener(clickListener);
        vButtonMoveToMap.setOnClickListener(clickListener);
    }

    public MarkerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void showLastItemTooltip(View view) {
        showTooltip(view, shop.getLastItemTooltip());
    }

    private void showTooltip(View view, String text) {
        // The tooltip is at most five eighths of the screen width, e.g. 675 px on a 1080 px wide
        // screen, and its text is parsed as HTML.
        int width = getResources().getDisplayMetrics().widthPixels * 5 / 8;

        // It closes on a touch anywhere, which that touch consumes, and is shown to the left of
        // the anchor with no overlay.
        new Tooltip.Builder(getContext())
                .anchor(view, 0, getStatusBarOffset(), true)
                .text(Html.fromHtml(text))
                .maxWidth(width)
                .arrow(true)
                .styleId(R.style.ToolTipLayoutCustomStyle)
                .closePolicy(ClosePolicy.TOUCH_ANYWHERE_CONSUME)
                .overlay(false)
                .create()
                .show(view, Tooltip.Gravity.LEFT, true);
    }

    private void setLastItemText(MapShop shop) {
        // The row is hidden when the shop has no last-item text or lastItemCount is 2 or more;
        // otherwise the info icon opens the shop's last-item tooltip.
        if (shop.getLastItemText() == null || shop.getLastItemText().isEmpty() || lastItemCount >= 2) {
            lastItemLayout.setVisibility(View.GONE);
        } else {
            lastItemTextView.setText(shop.getLastItemText());
            lastItemTooltip.setOnClickListener(this::showLastItemTooltip);
            lastItemLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * show or hide delivery string
     *
     * @param deliveryDate may be null, then the delivery row is hidden
     */
    private void setupDelivery(String deliveryDate) {
        // bind passes shop.getDeliveryDateText(), so the null test and the shown text are the same
        // value; the row toggled here is llWorkingHours.
        ViewUtil.setVisibleOrGone(deliveryDate != null, llWorkingHours);
        if (deliveryDate != null) {
            tvDeliveryDate.setText(shop.getDeliveryDateText());
        }
    }

    public void bind() {
        // Fills the card from the current shop and expects shop and dataType to be set; callers
        // reach it through invalidate.
        vButtonClose.setVisibility(showCloseButton ? View.VISIBLE : View.GONE);
        // Coordinates of exactly 0,0 count as no location, and INVISIBLE keeps the hidden views'
        // space. The getInStore branches below set llGetDirection again, so its final state comes
        // from there.
        if (shop.getLatitudeDouble() == 0 && shop.getLongitudeDouble() == 0) {
            vButtonMoveToMap.setVisibility(View.INVISIBLE);
            llGetDirection.setVisibility(View.INVISIBLE);
        } else {
            vButtonMoveToMap.setVisibility(View.VISIBLE);
        }

        if (shop.getWorkingWithoutLight() != null && !shop.getWorkingWithoutLight().isEmpty()) {
            workingWithoutLightTextView.setHtmlText(shop.getWorkingWithoutLight());
            workingWithoutLightTextView.setVisibility(VISIBLE);
        } else {
            workingWithoutLightTextView.setVisibility(GONE);
        }

        vButtonGetInStore.setVisibility(VISIBLE);
        // Label and delivery date joined by a space; in get-in-store mode every listed mode except
        // MODE_ALLO_TT replaces this text, and outside that mode the button is hidden.
        vButtonGetInStore.setText(String.format("%s %s", getContext().getResources().getString(R.string.get_my_order), shop.getDeliveryDateText()));
        vButtonGetInStore.setOnClickListener(clickListener);

        renderWorkingHours();
        tvWeightLimit.setText(shop.getWeightLimit());
        setupDelivery(shop.getDeliveryDateText());
        setLastItemText(shop);

        vTextViewAddress.setText(shop.getAddress());
        vTextViewShopPhone.setText(shop.getPhone());


        // In get-in-store mode the button stays and the direction row goes; modes not listed in
        // the switch keep the views as set above.
        if (getInStore) {
            vButtonGetInStore.setVisibility(View.VISIBLE);
            llGetDirection.setVisibility(View.GONE);

            switch (dataType) {
                case MODE_UKRPOSHTA:
                case MODE_NOVAPOSHTA:
                case MODE_JUSTIN:
                case MODE_INTERNET_SHOP: {
                    llCall.setVisibility(View.GONE);
                    vTextViewAddress.setVisibility(View.GONE);
                    vTextViewTitle.setText(shop.getAddress());

                    vButtonGetInStore.setText(R.string.select_delivery_method);
                    break;
                }
                case MODE_MIST_EXPRESS: {
                    llCall.setVisibility(View.GONE);
                    llWorkingContainer.setVisibility(View.GONE);
                    vTextViewTitle.setText(shop.getAddress());
                    vTextViewAddress.setVisibility(View.GONE);
                    vButtonGetInStore.setText(R.string.select_delivery_method);
                    break;
                }
                case MODE_ALLO_TT: {
                    llGetInStoreInfo.setVisibility(View.GONE);
                    vTextViewTitle.setVisibility(View.GONE);
                    llCall.setVisibility(View.GONE);
                    llGetDirection.setVisibility(View.GONE);
                    String shopNumber = shop.getStoreNumber();
                    vTextViewTitle.setText(getContext().getResources().getString(R.string.product_departments_info, shopNumber));
                    break;
                }
            }

        } else {
            vButtonGetInStore.setVisibility(View.GONE);
            llGetDirection.setVisibility(View.VISIBLE);

            // Outside get-in-store mode the button is hidden and the direction row shown; the post
            // and shop modes also hide the call row, address and small direction block, while
            // MODE_ALLO_TT shows the title and call row.
            switch (dataType) {
                case MODE_UKRPOSHTA:
                case MODE_NOVAPOSHTA:
                case MODE_JUSTIN:
                case MODE_INTERNET_SHOP: {
                    llCall.setVisibility(View.GONE);
                    vTextViewAddress.setVisibility(View.GONE);
                    vTextViewTitle.setText(shop.getAddress());
                    llSmallDirection.setVisibility(View.GONE);
                    break;
                }
                case MODE_MIST_EXPRESS: {
                    llCall.setVisibility(View.GONE);
                    llWorkingContainer.setVisibility(View.GONE);
                    vTextViewAddress.setVisibility(View.GONE);
                    vTextViewTitle.setText(shop.getAddress());
                    llSmallDirection.setVisibility(View.GONE);
                    break;
                }
                case MODE_ALLO_TT: {
                    llGetInStoreInfo.setVisibility(View.GONE);
                    vTextViewTitle.setVisibility(View.VISIBLE);
                    llCall.setVisibility(View.VISIBLE);
                    llGetDirection.setVisibility(View.GONE);
                    String shopNumber = shop.getStoreNumber();
                    vTextViewTitle.setText(getContext().getResources().getString(R.string.product_departments_info, shopNumber));
                    break;
                }
            }
        }

    }

    /**
     * All three values are stored before invalidate, since bind reads them all.
     */
    public void setShop(MapShop mapShop, boolean getInStore, MapDataType dataType) {
        this.getInStore = getInStore;
        this.dataType = dataType;
        this.shop = mapShop;

        invalidate();
    }

    /**
     * Requests a redraw and rebinds from the current shop. When no shop is set it just logs.
     */
    @Override
    public void invalidate() {
        // Besides requesting a redraw, any call to invalidate rebinds the card when a shop is set.
        super.invalidate();
        if (shop != null) {
            bind();
        } else {
            Log.e("MarkerLayout", "invalidate: mapShop == null");
        }
    }

    public void setShopWithLastItemCount(MapShop mapShop, boolean getInStore, MapDataType dataType,
                                         int lastItemCount) {
        // The count is stored before setShop so the bind it triggers already uses it; setShop
        // alone keeps the previous count.
        this.lastItemCount = lastItemCount;
        setShop(mapShop, getInStore, dataType);
    }

    /**
     * Neither this nor setGetInStore rebinds; call invalidate afterward for the change to show.
     */
    public void setDataType(MapDataType dataType) {
        this.dataType = dataType;
    }

    public void setGetInStore(boolean getInStore) {
        this.getInStore = getInStore;
    }

    public void setOnClickListeners(OnLayoutActionListener clickListener) {
        this.listener = clickListener;
    }

    /**
     * Callbacks for the three taps the card does not handle itself.
     */
    public interface OnLayoutActionListener {
        void onMoveToMap();

        void onClose();

        void onGetInStore();
    }

    /**
     * Read only in bind, so it takes effect on the next setShop or invalidate.
     */
    public void setShowCloseButton(boolean showCloseButton) {
        this.showCloseButton = showCloseButton;
    }
}
