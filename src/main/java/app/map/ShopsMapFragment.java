/*
 * Map fragment base that requires subclasses to accept each newly loaded shop list.
 */
package app.map;

import allo.ua.ui.shopsInMap.AbstractMapFragment;
import allo.ua.ui.shopsInMap.models.MapShop;

import java.util.List;

public abstract class ShopsMapFragment extends AbstractMapFragment {

    public abstract void onShopsLoaded(List<MapShop> shops);
}
