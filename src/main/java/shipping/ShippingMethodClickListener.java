package shipping;

/**
 * Listens to a delivery method row's action button; DeliveryMethodsViewFactory takes one, and its
 * only caller, DeliveryFragment, passes none.
 */
public interface ShippingMethodClickListener {
}
