/*
 * Turns the service API's nested grid responses into lists for the service screens and prepares
 * the order list through a chain of steps. toReturnItems and filterOrders walk
 * containerUserOrders.data.gridData.rowSets, reading each cell through value. They return an empty
 * list when any level of that path is null. copyOrders, mergeOrders and sortOrders each return a
 * new list, so they can be chained. The list is new, but the OrderServiceModel objects inside are
 * shared with the input.
 */
package app.mapper;

import allo.ua.data.models.productCard.ProductImageModel;
import allo.ua.data.models.proxy.ProxySelectModel;
import allo.ua.data.models.teldaTro.OrderServiceModel;
import allo.ua.data.models.teldaTro.OrdersTeldaTroResponse;
import allo.ua.data.models.teldaTro.UserServiceRequestsResponse;
import allo.ua.data.models.teldaTro.order.service.orders.UserOrderResponse;
import allo.ua.data.models.teldaTro.order.service.DataServiceResponse;
import allo.ua.data.models.teldaTro.order.service.form.UserFormServiceResponse;

import app.account.ReturnItem;
import app.prefs.AppPrefs;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Maps the service API's answers to the models the service screens show.
 */
public final class OrderMapper {

    private OrderMapper() {
    }

    /** The user's service requests in the order the server lists them; none when data is absent. */
    public static List<ReturnItem> toReturnItems(UserServiceRequestsResponse response) {
        List<ReturnItem> items = new ArrayList<>();
        if (response == null || response.containerUserOrders == null || response.containerUserOrders.data == null
                || response.containerUserOrders.data.gridData == null || response.containerUserOrders.data.gridData.rowSets == null) {
            return items;
        }
        // The phone is read once from the preferences and put into every item.
        String phone = AppPrefs.getInstance().getUserPhone();
        for (UserFormServiceResponse row : response.containerUserOrders.data.gridData.rowSets) {
            items.add(new ReturnItem(
                    value(row.serviceFormNumberResponse),
                    value(row.orderNumberResponse),
                    value(row.serviceFormDateResponse),
                    value(row.serviceFormProductNameResponse),
                    value(row.serviceFormCodeProductResponse),
                    phone,
                    value(row.serviceFormNumberTTNResponse),
                    value(row.serviceFormNumberReturnResponse)));
        }
        return items;
    }

    /** The found order lines as selectable models, none selected; lines without an order number are left out. */
    public static List<ProxySelectModel<OrderServiceModel>> filterOrders(OrdersTeldaTroResponse response) {
        List<ProxySelectModel<OrderServiceModel>> orders = new ArrayList<>();
        if (response == null || response.containerUserOrders == null || response.containerUserOrders.data == null
                || response.containerUserOrders.data.gridData == null || response.containerUserOrders.data.gridData.rowSets == null) {
            return orders;
        }
        for (UserOrderResponse row : response.containerUserOrders.data.gridData.rowSets) {
            String orderNumber = value(row.orderNumberResponse);
            // A null or empty order number drops the row, so the result can be shorter than
            // rowSets.
            if (orderNumber == null || orderNumber.isEmpty()) continue;
            OrderServiceModel model = new OrderServiceModel();
            model.setOrderNumber(orderNumber);
            model.setOrderType(value(row.orderTypeResponse));
            model.setCompanyNumber(value(row.companyNumberResponse));
            model.setProductNumber(value(row.productNumberResponse));
            model.setProductName(value(row.productNameResponse));
            orders.add(new ProxySelectModel<>(model));
        }
        return orders;
    }

    /** A new list holding the same orders, so the caller's list is not changed by later steps. */
    public static List<ProxySelectModel<OrderServiceModel>> copyOrders(List<ProxySelectModel<OrderServiceModel>> orders) {
        return new ArrayList<>(orders);
    }

    /** Gives each order the image url at its index in images (the images come in the orders' order). */
    public static List<ProxySelectModel<OrderServiceModel>> mergeOrders(List<ProxySelectModel<OrderServiceModel>> orders,
                                                                         List<ProductImageModel> images) {
        // Only the list is copied: setProductUrl changes the same models that the orders argument
        // holds.
        List<ProxySelectModel<OrderServiceModel>> merged = new ArrayList<>(orders);
        // The loop stops at the shorter list and does nothing when images is null. With 3 orders
        // and 2 images, the third order keeps its current url.
        for (int i = 0; i < merged.size() && images != null && i < images.size(); i++) {
            // A null entry leaves that order's url as it was and does not shift later images onto
            // other orders.
            if (images.get(i) != null) merged.get(i).value.setProductUrl(images.get(i).getUrl());
        }
        return merged;
    }

    /** Newest order first (higher order number first). */
    public static List<ProxySelectModel<OrderServiceModel>> sortOrders(List<ProxySelectModel<OrderServiceModel>> orders) {
        List<ProxySelectModel<OrderServiceModel>> sorted = new ArrayList<>(orders);
        // Comparing b to a sorts in descending order. Collections.sort is stable, so orders with
        // equal numbers keep their incoming order.
        Collections.sort(sorted, (a, b) -> Long.compare(number(b.value.getOrderNumber()), number(a.value.getOrderNumber())));
        return sorted;
    }

    private static long number(String text) {
        // All non-digits are stripped, so "SO-001-45" becomes "00145", which parses to 145. A null
        // or digit-free number counts as 0 and sorts after every positive number. Digits beyond
        // long's range make parseLong throw NumberFormatException.
        String digits = text == null ? "" : text.replaceAll("\\D", "");
        return digits.isEmpty() ? 0L : Long.parseLong(digits);
    }

    private static String value(DataServiceResponse field) {
        // A missing cell gives null rather than throwing, so absent fields stay null in the
        // models.
        return field == null ? null : field.value;
    }
}
