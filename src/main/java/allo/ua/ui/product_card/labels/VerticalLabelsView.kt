/*
 * Shows a product's labels in a vertical list anchored at the bottom. Each bindLabels call builds
 * one list and passes it to a LabelsAdapter that the first call creates and later calls reuse. The
 * list holds a video label, media labels, an app-only price pictogram, then the product's
 * rectangle labels. The label 16 scan must run before the pictogram step, because it sets
 * hasStickerLabel.
 */
package allo.ua.ui.product_card.labels

import allo.ua.R
import allo.ua.data.models.productCard.Label
import allo.ua.data.models.productCard.MediaLabel
import allo.ua.data.models.productCard.Product
import allo.ua.data.models.productCard.labels.AdditionalLabel
import allo.ua.data.models.productCard.labels.LabelsAdapter
import allo.ua.data.models.productCard.labels.SpaceItemDecoration
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.FadingRecyclerBinding
import app.prefs.AppPrefs

class VerticalLabelsView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    var labelsAdapter: LabelsAdapter? = null

    private val binding = FadingRecyclerBinding.inflate(LayoutInflater.from(context), this, true)

    private var hasStickerLabel = false

    fun bindLabels(product: Product, onClick: (Label) -> Unit) {
        // True for UNAVAILABLE or ARCHIVED stock, and for TRADE_STORE stock when the product is
        // missing in the user's city and buying from another city is switched off.
        val notAvailable =
            product.getIsInStock() == Product.UNAVAILABLE || product.getIsInStock() == Product.ARCHIVED || (product.getIsInStock() == Product.TRADE_STORE && !product.cityTTAvailability && !AppPrefs.getInstance().isBuyFromOtherCity)
        // Reset first so a flag left by a previously bound product cannot suppress the pictogram.
        hasStickerLabel = false

        // Label 16 is removed from the product's own list unless the price is app-only
        product.labels?.rectangleLabels?.let { labels ->
            val iterator = labels.iterator()
            while (iterator.hasNext()) {
                val label = iterator.next()
                if (label.labelId == 16) {
                    hasStickerLabel = true
                }
                if (label.labelId == 16) {
                    if (product.getIsPriceForMobileAppOnly() == 0) {
                        iterator.remove()
                    }
                }
            }
        }

        // The layout manager, adapter and decoration are attached only once, so spacing is not
        // added twice. The onClick passed on later calls is never used.
        if (labelsAdapter == null) {
            labelsAdapter = LabelsAdapter(onClick)
            val linearLayoutManager = LinearLayoutManager(context).apply {
                reverseLayout = true
                stackFromEnd = true
            }

            binding.recyclerView.layoutManager = linearLayoutManager
            binding.recyclerView.adapter = labelsAdapter
            binding.recyclerView.addItemDecoration(SpaceItemDecoration())
        }

        val additionalLabels = mutableListOf<Label>()
        val youtubeCount = product.youtubeData.size
        if (product.labels?.productLabels?.isVideo == 1 && youtubeCount > 0) {
            val additionalLabel = AdditionalLabel()
            additionalLabel.imageRes = R.drawable.ic_video_youtube
            additionalLabel.videoCount = youtubeCount
            additionalLabels.add(additionalLabel)
        }
        product.labels?.mediaLabels?.map {
            it as MediaLabel
        }?.reversed()?.forEach { mediaLabel ->
            val additionalLabel = AdditionalLabel()
            additionalLabel.description = mediaLabel.description
            additionalLabel.icon = mediaLabel.icon
            additionalLabel.urlToFile = mediaLabel.urlToFile
            additionalLabels.add(additionalLabel)
        }

        if (product.getIsPriceForMobileAppOnly() == 1 && !hasStickerLabel) {
            val additionalLabel = AdditionalLabel()
            additionalLabel.imageRes = R.drawable.pictogram_app_label
            additionalLabels.add(additionalLabel)
        }

        // When unavailable, the adapter is cleared.
        if (!notAvailable) {
            val rectangleItems = product.labels?.rectangleLabels?.map { it as Label }?.reversed().orEmpty()
            // Additional labels come first, so they sit lowest. Example: video, media [A, B],
            // pictogram P and rectangles [R1, R2] give [video, B, A, P, R2, R1]. Read top to
            // bottom, that is R1, R2, P, A, B, video.
            labelsAdapter?.setItems((additionalLabels + rectangleItems).toMutableList())
            if ((labelsAdapter?.itemCount ?: 0) > 0) {
                // With reverseLayout, position 0 is the bottom item.
                binding.recyclerView.scrollToPosition(0)
            }
        } else {
            labelsAdapter?.setItems(mutableListOf<Label>())
        }

        if (labelsAdapter == null) {
            binding.recyclerView.scrollToPosition(0)
        }
    }
}
