/*
 * Builds a dropdown menu of product actions anchored to a view. The constructor inflates the
 * layout, sets up the window, hides groups the model doesn't support, and wires each button to
 * report one MediaAction and then close the menu. show() must be called afterwards to display it.
 * dismiss() can also be called from outside.
 */
package app.popup

import allo.ua.data.models.basket_cart.ProductAkaItem
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import app.media.action.MediaAction
import app.ui.binding.FrameGroupBinding
import basket.ItemType
import extensions.setGone
import extensions.setOnDebouncedClickListener
import extensions.setVisible
import extensions.setVisibleOrGone
import allo.ua.utils.Utils

class ProductActionPopup(
    private val anchor: View,
    model: ProductAkaItem,
    private val listener: (MediaAction) -> Unit,
) {

    private val window: PopupWindow

    init {
        with(FrameGroupBinding.inflate(LayoutInflater.from(anchor.context))) {
            // The last argument makes the window focusable, so outside taps and back presses can
            // close it along with isOutsideTouchable.
            window = PopupWindow(root, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
            window.elevation = 24f
            window.isOutsideTouchable = true
            // A transparent background drawable lets the inflated layout draw its own shape under
            // the elevation shadow.
            window.setBackgroundDrawable(ColorDrawable(0))


            // The related-items action needs all three: Utils.hasUserId() true, packages or
            // accessories present, and the item type PRODUCT.
            val showRelated = Utils.hasUserId() && (model.isHasPackages || model.isHasAccessories) && model.itemType == ItemType.PRODUCT
            if (showRelated) {
                leftGroup.setVisible()
                leftView.setOnDebouncedClickListener {
                    listener.invoke(MediaAction.Relative)
                    dismiss()
                }
            } else {
                leftGroup.setGone()
            }
            // The middle group is hidden when urlPath is null, empty or only whitespace.
            middleGroup.setVisibleOrGone(model.urlPath.isNullOrBlank().not())
            firstView.setOnDebouncedClickListener {
                listener.invoke(MediaAction.Share)
                dismiss()
            }

            rightView.setOnDebouncedClickListener {
                listener.invoke(MediaAction.Favorite)
                dismiss()
            }

            secondView.setOnDebouncedClickListener {
                listener.invoke(MediaAction.Delete)
                dismiss()
            }
        }
    }

    fun dismiss() {
        window.dismiss()
    }

    fun show() {
        // The menu drops below the anchor, aligned to its end edge, with no extra offset.
        window.showAsDropDown(anchor, 0, 0, Gravity.END)
    }
}
