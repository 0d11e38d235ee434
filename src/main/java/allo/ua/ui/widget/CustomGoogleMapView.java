package allo.ua.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.gms.maps.MapView;

/**
 * The Google map view of the shop map screens (R.id.google_map_view); the screen forwards its
 * lifecycle calls to it.
 */
public class CustomGoogleMapView extends MapView {

    public CustomGoogleMapView(Context context) {
        super(context);
    }

    public CustomGoogleMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomGoogleMapView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
