/*
 * Turns flags computed by an OrderResponse into checkout condition types. Each private getter asks
 * the order one question and returns its ConditionType when the answer is true, otherwise null.
 * getConditions evaluates them all in a fixed order and returns a new mutable list in which
 * inactive checks remain as null entries.
 */
package allo.ua.ui.checkout.models;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CheckoutConditions {

    /**
     * Read again on every getConditions call, so the results follow the order's current state
     * rather than a snapshot taken in the constructor.
     */
    private OrderResponse order;

    public CheckoutConditions(OrderResponse order){
        this.order = order;
    }

    private CheckoutEnums.ConditionType getAdditionalFieldCondition(){
        return order.hasPaymentFieldErrors() ? CheckoutEnums.ConditionType.ADDITIONAL_FIELD_CONDITION : null;
    }

    private CheckoutEnums.ConditionType getShippingDepartmentCondition() {
        return order.hasShippingFieldErrors() ? CheckoutEnums.ConditionType.SHIPPING_DEPARTMENT_CONDITION : null;
    }

    private CheckoutEnums.ConditionType getDontCallMeCondition() {
        return order.hasNotCallMeErrors() ? CheckoutEnums.ConditionType.DONT_CALL_ME_CONDITION : null;
    }

    private CheckoutEnums.ConditionType getExtraFieldCondition() {
        return order.hasCreditIncomplete() ? CheckoutEnums.ConditionType.ADDITIONAL_FIELD_CONDITION : null;
    }

    private CheckoutEnums.ConditionType getPaymentCondition(){
        return order.hasPaymentNotifications() ? CheckoutEnums.ConditionType.PAYMENT_CONDITION : null;
    }

    private CheckoutEnums.ConditionType getShippingAddressCondition(){
        return order.hasShippingWarning() ? CheckoutEnums.ConditionType.SHIPPING_ADDRESS_CONDITION : null;
    }

    private CheckoutEnums.ConditionType getViseFieldCondition(){
        return order.hasVisaIncomplete() ? CheckoutEnums.ConditionType.VISE_ADDITIONAL_FIELD_CONDITION : null;
    }

    public List<CheckoutEnums.ConditionType> getConditions(){
        // Arrays.asList keeps nulls and positions, so the list always has eight slots and callers
        // must skip the null entries.
        List<CheckoutEnums.ConditionType> conditions = Arrays.asList(
                getPaymentCondition(),
                getShippingAddressCondition(),
                getShippingAddressCondition(),
                getExtraFieldCondition(),
                getAdditionalFieldCondition(),
                getViseFieldCondition(),
                getDontCallMeCondition(),
                getShippingDepartmentCondition()
        );

        // Copied into an ArrayList because the Arrays.asList view has a fixed size; the returned
        // list allows add and remove.
        return new ArrayList<>(conditions);
    }

}
