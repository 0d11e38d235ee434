/*
 * Two seller kinds, PRODUCT and PARTNER, as a plain enum.
 */
package badges;

public enum SellerType
{
    PRODUCT,
    PARTNER
}
