/*
 * A product row built on a ProgressBarBinding layout, usable for any Product subtype.
 */
package productcard

import allo.ua.data.models.productCard.Product
import app.ui.binding.ProgressBarBinding

class ProductViewHolder<T : Product>(
    private val binding: ProgressBarBinding,
) : ProductViewHolderBase<T>(binding.root) {

    override fun bind(item: T, position: Int) = with(binding) {

    }
}
