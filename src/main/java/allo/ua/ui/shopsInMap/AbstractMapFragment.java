/*
 * Hosts a Google map inside a fragment, clusters marker items on it that subclasses supply, and
 * asks for location permission. A subclass calls initMap with its root view, and the map view then
 * requests the map asynchronously. When the map arrives, onMapReady stores it, starts the
 * permission check and builds the cluster manager and renderer, then notifies the
 * MapSetupCallback. googleMap and clusterManager stay null until that point, so addMarker may only
 * be used after the callback, while clearMarkers, moveCamera and animateCamera check for null
 * themselves. The permission outcome switches the my-location layer on or off and, when the stored
 * answer changes, reports consent to analytics.
 */
package allo.ua.ui.shopsInMap;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterManager;

import base.BaseFragment;

import allo.ua.R;
import allo.ua.data.models.CustomMarkerItem;
import allo.ua.ui.shopsInMap.utils.MapDataType;
import allo.ua.ui.widget.CustomGoogleMapView;
import allo.ua.utils.LogUtil;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import app.map.ClusterMarkerRenderer;

import java.util.Collection;

import app.permission.LocationPermissionManager;
import app.permission.PermissionHelper;
import app.permission.PermissionResult;
import app.prefs.AppPrefs;
import app.analytics2.DorsalinTracker;

public abstract class AbstractMapFragment extends BaseFragment implements ClusterManager.OnClusterClickListener<CustomMarkerItem>, PermissionHelper.PermissionCallback {

  private CustomGoogleMapView mapView = null;
  protected boolean locationRequested;
  /**
   * Handed to ClusterMarkerRenderer in setupMap, so a subclass sets it before the map becomes
   * ready.
   */
  protected MapDataType mapDataType;
  private MapSetupCallback mapSetupCallback;
  public GoogleMap googleMap;
  public ClusterManager<CustomMarkerItem> clusterManager;
  private ClusterMarkerRenderer markerRenderer;
  /**
   * Request code 9005 must match the check in onRequestPermissionsResult; results carrying any
   * other code never reach this manager.
   */
  protected LocationPermissionManager permissionHelper = new LocationPermissionManager(9005, this);
  /**
   * Built by the abstract factory while this class's fields initialise, which runs before the
   * subclass's own field initialisers, and installed as the item click listener in setupMap.
   */
  private ClusterManager.OnClusterItemClickListener<CustomMarkerItem> clusterRenderer = createClusterRenderer();
  public abstract ClusterManager.OnClusterItemClickListener<CustomMarkerItem> createClusterRenderer();


  /**
   * Invoked at the end of setupMap, the first moment clusterManager exists and markers can be
   * added.
   */
  public interface MapSetupCallback {
    void onMapSetupComplete();
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    if (requestCode == 9005) {

      permissionHelper.onRequestResult(requestCode, permissions, grantResults, this.requireActivity());
    }
  }

  /**
   * Grows one bounds box around every item and animates to it with 80 px padding. For example,
   * items at (50.4, 30.5) and (50.5, 30.6) give south-west (50.4, 30.5) and north-east (50.5,
   * 30.6); the builder needs at least one point before build().
   */
  private void fitCameraToMarkers(Collection<CustomMarkerItem> items) {
    LatLngBounds.Builder builder = new LatLngBounds.Builder();
    for (CustomMarkerItem marker : items) {
      builder.include(new LatLng(marker.getLatitude(), marker.getLongitude()));
    }
    animateCameraSafely(CameraUpdateFactory.newLatLngBounds(builder.build(), 80));
  }

  /**
   * The map is stored first because checkLocationPermission can call onGranted synchronously
   * before API 23, and that path reads googleMap; setupMap runs after the permission request has
   * started.
   */
  private void onMapReady(GoogleMap googleMap) {
    this.googleMap = googleMap;
    checkLocationPermission();
    setupMap();
  }

  // re-clusters only when the camera's d value differs from the last seen position
  private void onCameraChanged(CameraPosition[] currentCamera) {
    CameraPosition camera = googleMap.getCameraPosition();
    // A lambda can only capture an effectively final local, so the last position lives in a
    // one-slot array. The first idle (null) always re-clusters; later ones only when zoom differs,
    // so panning at the same zoom keeps the current clusters.
    if (currentCamera[0] == null || currentCamera[0].zoom != camera.zoom) {
      currentCamera[0] = googleMap.getCameraPosition();
      clusterManager.cluster();
    }
  }

  @Override
  public boolean onClusterClick(Cluster<CustomMarkerItem> cluster) {
    // Zooms to the cluster's members; returning true tells the ClusterManager the click is
    // handled, so no default action follows.
    fitCameraToMarkers(cluster.getItems());
    return true;
  }

  private void setupMap() {
    // Removes anything drawn earlier so a repeated setup starts from an empty map.
    googleMap.clear();

    googleMap.getUiSettings().setScrollGesturesEnabledDuringRotateOrZoom(true);
    googleMap.getUiSettings().setRotateGesturesEnabled(true);
    googleMap.getUiSettings().setAllGesturesEnabled(true);
    googleMap.getUiSettings().setCompassEnabled(true);
    googleMap.getUiSettings().setScrollGesturesEnabled(true);
    // The button only shows once the my-location layer is enabled, which the permission callbacks
    // decide.
    googleMap.getUiSettings().setMyLocationButtonEnabled(true);
    googleMap.getUiSettings().setIndoorLevelPickerEnabled(false);
    googleMap.getUiSettings().setMapToolbarEnabled(false);


    clusterManager = new ClusterManager<>(getHostContext(), googleMap);
    // Starts as null so the first camera idle always triggers clustering.
    final CameraPosition[] currentCamera = {null};
    googleMap.setOnCameraIdleListener(() -> onCameraChanged(currentCamera));
    // Marker taps go to the cluster manager, which routes them to the cluster or item listener set
    // below.
    googleMap.setOnMarkerClickListener(clusterManager);

    clusterManager.setOnClusterClickListener(this::onClusterClick);
    clusterManager.setOnClusterItemClickListener(clusterRenderer);

    markerRenderer = new ClusterMarkerRenderer(getHostContext(), mapDataType, googleMap, clusterManager);
    clusterManager.setRenderer(markerRenderer);

    // Last step, so the callback sees a map with its cluster manager and renderer already in
    // place.
    mapSetupCallback.onMapSetupComplete();
  }

  private void checkLocationPermission() {
    // Runtime permission requests exist only from API 23; earlier versions grant at install, so
    // the granted path runs directly with no result object.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      permissionHelper.requestPermissions(this);
    } else {
      onGranted(null);
    }
  }

  private void saveLocationSetting(boolean isGranted) {
    // Reports only when nothing has been stored yet or the stored answer differs. For example,
    // stored "true" with isGranted false reports and stores "false", while a second grant in a row
    // reports nothing.
    if (AppPrefs.getInstance().getLocationAnalyticsSent().isEmpty() ||
            !AppPrefs.getInstance().getLocationAnalyticsSent().equals(String.valueOf(isGranted))) {
      analyticsTracker.get().updateGeolocationState(isGranted);
      analyticsTracker.get().trackGeolocationToggle(isGranted);
      DorsalinTracker.INSTANCE.trackConsent(isGranted, "location");
      AppPrefs.getInstance().setLocationAnalyticsSent(String.valueOf(isGranted));
    }
  }

  /**
   * Declares SecurityException because the map refuses the location layer without permission;
   * callers catch and log it. With no map yet, a toast is shown instead.
   */
  private void setMyLocationEnabled(boolean enabled) throws SecurityException {
    if (googleMap != null) {
      googleMap.setMyLocationEnabled(enabled);
    } else {
      Toast.makeText(getActivity(), R.string.abstract_map_fragment_get_activity, Toast.LENGTH_SHORT).show();
    }
  }

  @Override
  public void onGranted(PermissionResult permissionResult) {
    saveLocationSetting(true);
    try {
      setMyLocationEnabled(true);
    } catch (SecurityException e) {
      LogUtil.logException(e);
    }
  }

  @Override
  public void onDenied(PermissionResult permissionResult) {
    // Unlike a permanent denial, a plain denial neither stores nor reports consent.
    try {
      setMyLocationEnabled(false);
    } catch (SecurityException e) {
      LogUtil.logException(e);
    }
  }

  @Override
  public void onPermanentlyDenied(PermissionResult permissionResult) {
    saveLocationSetting(false);
    try {
      setMyLocationEnabled(false);
    } catch (SecurityException e) {
      LogUtil.logException(e);
    }
  }

  /**
   * Jumps without animation; nothing happens before the map is ready.
   */
  protected void moveCamera(final LatLng newTarget, final int zoom) {
    if (googleMap != null) {
      final CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(newTarget, zoom);
      googleMap.moveCamera(cameraUpdate);
    }
  }

  protected void animateCamera(final LatLng newTarget, final int zoom) {
    if (googleMap != null) {
      final CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(newTarget, zoom);
      googleMap.animateCamera(cameraUpdate);
    }
  }

  /**
   * Returns true only when the fragment is visible and the animation started; an
   * IllegalStateException from the map is logged and yields false. There is no null check on
   * googleMap here, unlike moveCamera.
   */
  protected boolean animateCameraSafely(CameraUpdate cameraUpdate) {
    if (isVisible()) {
      try {
        googleMap.animateCamera(cameraUpdate);
        return true;
      } catch (IllegalStateException e) {
        LogUtil.logMessageWithTagAndThrowable("BaseMapFragment", "animateTo", e);
      }
    }
    return false;
  }

  protected void addMarker(CustomMarkerItem markerItem) {
    // Only queues the item; the manager draws items when cluster() runs, which onCameraChanged
    // does on camera idle.
    clusterManager.addItem(markerItem);
  }

  protected void clearMarkers() {
    if (clusterManager != null) {
      clusterManager.clearItems();
    }
  }

  /**
   * The root view must contain google_map_view. The map view gets onCreate with the saved state
   * before the async request, and the callback is stored first so setupMap can call it.
   */
  public void initMap(Bundle savedInstanceState, View rootView, MapSetupCallback onMapSetupComplete) {
    mapView = rootView.findViewById(R.id.google_map_view);
    LogUtil.logInfo("mapView.onCreate()");
    mapView.onCreate(savedInstanceState);
    mapSetupCallback = onMapSetupComplete;
    mapView.getMapAsync(this::onMapReady);
  }

  @Override
  public void onDestroy() {
    // Nulling mapView makes the later lifecycle forwards skip it.
    if (mapView != null) {
      LogUtil.logInfo("mapView.onDestroy()");
      mapView.onDestroy();
      mapView = null;
    }
    super.onDestroy();
  }

  @Override
  public void onLowMemory() {
    if (mapView != null) {
      mapView.onLowMemory();
    }
    super.onLowMemory();
  }

  @Override
  public void onPause() {
    if (mapView != null) {
      LogUtil.logInfo("mapView.onPause()");

      mapView.onPause();
    }
    super.onPause();
  }

  @Override
  public void onResume() {
    // Resume forwards after super and pause before it, so the map view is active only while the
    // fragment is.
    super.onResume();
    if (mapView != null) {
      LogUtil.logInfo("mapView.onResume()");

      mapView.onResume();
    }
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    if (mapView != null) {
      mapView.onSaveInstanceState(outState);
    }

    super.onSaveInstanceState(outState);
  }
}
