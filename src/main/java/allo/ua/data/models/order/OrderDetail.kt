/*
 * Holds one order's details as parsed from JSON, with each @SerializedName annotation mapping a
 * snake_case key onto a camelCase property and unannotated properties such as state, total, seller
 * and product matched by their own names. Nested objects for loyalty, carriers, address info,
 * seller, products and transfer fee sit in their own types and are read in the same pass. The
 * class implements Serializable, so an instance can travel through Java serialization, which
 * succeeds only when every nested object it holds is serializable as well.
 */
package allo.ua.data.models.order

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * additionalAddressInfo and seller have no defaults, so the class has no no-argument constructor;
 * Gson then creates instances without running the constructor, which means the default values here
 * apply only to objects built in Kotlin, while a key missing from the JSON leaves its property
 * null, zero or false even where the declared type is non-null. Only codeState and canCancel are
 * var, so they can be changed after parsing; every other property keeps its parsed value.
 */
data class OrderDetail(
    @SerializedName("order_id")
    val orderID: Long = 0,
    @SerializedName("string_id")
    val stringID: String = "",
    val state: String = "",
    @SerializedName("code_state")
    var codeState: String = "",
    @SerializedName("can_pay_order")
    val canPayOrder: Boolean = false,
    @SerializedName("state_credit")
    val stateCredit: String = "",
    @SerializedName("created_at")
    val createdAt: String = "",
    val total: Double = 0.0,
    @SerializedName("qty_ordered")
    val qtyOrdered: Long = 0,
    @SerializedName("shipping_amount")
    val shippingAmount: Double = 0.0,
    @SerializedName("shipping_amount_label")
    val shippingAmountLabel: String = "",
    @SerializedName("shipping_method")
    val shippingMethod: String = "",
    @SerializedName("shipping_description")
    val shippingDescription: String = "",
    @SerializedName("coupon_code")
    val couponCode: String = "",
    @SerializedName("products_discount_amount")
    val productsDiscountAmount: Long = 0,
    @SerializedName("has_route_details")
    val hasRouteDetails: Boolean = false,
    @SerializedName("e_check")
    val eCheck: String = "",
    @SerializedName("total_without_discount")
    val totalWithoutDiscount: Double = 0.0,
    @SerializedName("fishka_amount")
    val fishkaAmount: Double = 0.0,
    @SerializedName("fishka_accrual_points")
    val fishkaAccrualPoints: Double = 0.0,
    @SerializedName("loyalty")
    val loyalty: Loyalty? = null,
    @SerializedName("promo_code_discount")
    val promoCodeDiscount: Long = 0,
    @SerializedName("gift_card_discount")
    val giftCardDiscount: Long = 0,
    @SerializedName("payment_method")
    val paymentMethod: String = "",
    @SerializedName("payment_method_name")
    val paymentMethodName: String = "",
    @SerializedName("show_review_button")
    val showReviewButton: Boolean = false,
    @SerializedName("disable_review_button")
    val disableReviewButton: Boolean = false,
    @SerializedName("carrier_codes")
    val carrierCodes: List<CarrierCode> = arrayListOf(),
    @SerializedName("recipient_name")
    val recipientName: String = "",
    @SerializedName("recipient_telephone")
    val recipientTelephone: String = "",
    @SerializedName("recipient_email")
    val recipientEmail: String? = null,
    @SerializedName("delivery_address")
    val deliveryAddress: String = "",
    @SerializedName("delivery_date")
    val deliveryDate: String? = "",
    @SerializedName("additional_address_info")
    val additionalAddressInfo: AdditionalAddressInfo?,
    val seller: Seller?,
    val product: List<ProductOrder> = arrayListOf(),
    @SerializedName("rise_on_floor")
    val riseOnFloor: Long = 0,
    @SerializedName("can_cancel")
    var canCancel: Boolean? = null,
    @SerializedName("cancel_informer")
    val cancelInformer: String? = null,
    @SerializedName("can_extend_reserve")
    val canExtendReserve: Boolean = false,
    @SerializedName("extend_reserve_informer")
    val extendReserveInformer: String? = null,
    @SerializedName("reserve_order_until")
    val reserveOrderUntil: String? = null,
    @SerializedName("transfer_fee")
    val transferFee: TransferFee? = null,
    @SerializedName("loyalty_applied_points")
    val loyaltyAppliedPoints: Double = 0.0,
    @SerializedName("loyalty_accrual_points")
    val loyaltyAccrualPoints: Double = 0.0,
) : Serializable {
}
