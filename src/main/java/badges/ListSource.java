/*
 * Plain enum of five list-source constants, with no fields or methods.
 */
package badges;

public enum ListSource
{
    CATEGORY,
    SEARCH,
    FILTER,
    PARTNER,
    PARTNER_FILTER
}
