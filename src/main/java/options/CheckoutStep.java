package options;

/**
 * The two checkout steps; the ordinal is the step's page in the checkout pager.
 */
public enum CheckoutStep {
    STEP_ONE,
    STEP_TWO
}
