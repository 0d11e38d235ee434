/*
 * Pairs each product availability status with an Android string resource id.
 */
package badges;

import allo.ua.R;

public enum AvailabilityStatus
{
    AVAILABLE(R.string.product_availability_status_available),
    RESERVATION(R.string.product_availability_status_reservation);

    /**
     * A string resource id, not the text itself, so a Context must resolve it.
     */
    private int text;

    AvailabilityStatus(int text)
    {
        this.text = text;
    }

    public int getText()
    {
        return text;
    }
}
