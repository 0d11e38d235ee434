/*
 * Draws map marker icons for clustered items by reconfiguring one shared inflated layout and
 * rasterizing it with an IconGenerator, except for data types that use a fixed bitmap. A cluster
 * shows its item count on a cluster background and hides the pin text. A single item shows its
 * store number on a pin drawable chosen from the renderer's MapDataType. The same TextViews and
 * FrameLayout are changed before every makeIcon call, so each render step sets every visibility
 * and background it relies on, and render calls must not interleave.
 */
package app.map

import allo.ua.R
import allo.ua.data.models.CustomMarkerItem
import allo.ua.ui.shopsInMap.utils.MapDataType
import allo.ua.ui.shopsInMap.utils.MapDataType.*
import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.clustering.view.DefaultClusterRenderer
import com.google.maps.android.ui.IconGenerator
import com.google.android.gms.maps.model.MarkerOptions

class ClusterMarkerRenderer(
    private val mContext: Context,
    private val dataType: MapDataType,
    mapConfig: GoogleMap?,
    clusterManager: ClusterManager<CustomMarkerItem>?,
): DefaultClusterRenderer<CustomMarkerItem>(mContext, mapConfig, clusterManager) {

    private val iconGenerator = IconGenerator(mContext)
    private val pinText: TextView
    private val clusterCountText: TextView
    private val background: FrameLayout

    init {
        // Inflated with no parent because the view is never attached; it is only drawn into
        // bitmaps.
        val iconView = LayoutInflater.from(mContext).inflate(R.layout.map_cluster_icon, null)
        iconGenerator.setContentView(iconView)
        // The !! makes construction throw at once if the layout lacks one of these ids.
        pinText = iconView.findViewById<TextView>(R.id.pin_text)!!
        clusterCountText = iconView.findViewById<TextView>(R.id.postomat_text)!!
        background = iconView.findViewById<FrameLayout>(R.id.bg)!!
        // A transparent background replaces IconGenerator's default bubble, so only the layout's
        // own drawables appear in the icon.
        iconGenerator.setBackground(ColorDrawable(Color.TRANSPARENT))
    }

    /**
     * The when has no else, so the compiler requires a branch for every MapDataType constant. The
     * 0 for MODE_NP_POSTOMAT is not reached from onBeforeClusterItemRendered, which draws that
     * type with a fixed bitmap.
     */
    @DrawableRes
    private fun iconResourceFor(): Int {
        return when(dataType) {
            MODE_NOVAPOSHTA,
            MODE_ALLO_WAREHOUSE_CODE,
            MODE_ALLO_TT,
            MODE_INTERNET_SHOP -> R.drawable.pin
            MODE_MIST_EXPRESS -> R.drawable.pin_mist
            MODE_UKRPOSHTA -> R.drawable.pin_ukrposhta
            MODE_JUSTIN -> R.drawable.pin_justin
            MODE_NP_POSTOMAT -> 0
        }
    }

    override fun onBeforeClusterRendered(
        cluster: Cluster<CustomMarkerItem>,
        markerOptions: MarkerOptions,
    ) {
        val count = cluster.size
        // A cluster of 12 items, for example, renders the text "12".
        clusterCountText.text = count.toString()
        // The background is set again here because item rendering leaves it transparent.
        background.setBackgroundResource(R.drawable.cluster_pin)
        // Both visibilities are set because the previous item render may have left the pin text
        // shown and the count hidden.
        clusterCountText.visibility = View.VISIBLE
        pinText.visibility = View.GONE
        val icon = iconGenerator.makeIcon()
        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(icon))
    }

    override fun onBeforeClusterItemRendered(
        item: CustomMarkerItem,
        markerOptions: MarkerOptions
    ) {
        when(dataType) {
            MODE_INTERNET_SHOP,
            MODE_NOVAPOSHTA,
            MODE_MIST_EXPRESS,
            MODE_UKRPOSHTA,
            MODE_JUSTIN,
            MODE_ALLO_WAREHOUSE_CODE -> {
                // Because of the safe call, the expression is nullable, and Kotlin's nullable
                // toString turns a null value into the text "null" instead of throwing.
                val displayText = item?.storeNumber.toString()
                pinText.text = displayText
                // The pin drawable depends on the data type; for example, MODE_UKRPOSHTA gives
                // pin_ukrposhta.
                pinText.setBackgroundResource(iconResourceFor())
                // Clears the cluster background that onBeforeClusterRendered may have left on the
                // shared layout.
                background.setBackgroundResource(R.drawable.transparent_background)
                clusterCountText.visibility = View.GONE
                pinText.visibility = View.VISIBLE
                val icon = iconGenerator.makeIcon()
                markerOptions.icon(BitmapDescriptorFactory.fromBitmap(icon))
            }
            MODE_ALLO_TT, MODE_NP_POSTOMAT -> {
                // This branch decodes a fresh bitmap on each call and leaves the shared layout
                // untouched.
                val uiMarker = BitmapFactory.decodeResource(mContext.resources, R.drawable.allo_map_pin)
                val uiMarkerIcon = BitmapDescriptorFactory.fromBitmap(uiMarker)
                markerOptions.icon(uiMarkerIcon)
            }
            else -> {}
        }
    }

}
