/*
 * Exposes one drawable resource id through a static constant.
 */
package drawable;

import allo.ua.R;

public final class ResourceIds {
    public static final int resourceId = R.drawable.ic_rating_star_active;
}
