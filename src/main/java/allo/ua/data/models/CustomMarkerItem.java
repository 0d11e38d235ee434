/*
 * Map point for the Google Maps clustering utility, which calls getPosition to place and group
 * items. getPosition builds a new LatLng from the stored latitude and longitude on every call, so
 * a setter change shows up the next time the clusterer reads it. Title, snippet and z-index are
 * all null. The shop id, store number and marker options are plain data kept for callers.
 */
package allo.ua.data.models;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.clustering.ClusterItem;

public class CustomMarkerItem implements ClusterItem {
    protected double latitude;
    protected double longitude;
    protected MarkerOptions markerOptions;
    private long shopId;
    private String storeNumber;

    /**
     * Goes through the setters rather than writing the fields directly, so a subclass that
     * overrides them takes part in construction.
     */
    public CustomMarkerItem(double latitude, double longitude) {
        setLatitude(latitude);
        setLongitude(longitude);
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public MarkerOptions getMarkerOptions() {
        return markerOptions;
    }

    @Override
    public LatLng getPosition() {
        return new LatLng(latitude, longitude);
    }

    public long getShopId() {
        return shopId;
    }

    @Override
    public String getSnippet() {
        return null;
    }

    public String getStoreNumber() {
        return storeNumber;
    }

    @Override
    public String getTitle() {
        return null;
    }

    /**
     * Returning null gives the clustering library no z-index for this item.
     */
    @Override
    public Float getZIndex() {
        return null;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setMarkerOptions(MarkerOptions markerOptions) {
        this.markerOptions = markerOptions;
    }

    public void setShopId(long shopId) {
        this.shopId = shopId;
    }

    public void setStoreNumber(String storeNumber) {
        this.storeNumber = storeNumber;
    }
}
