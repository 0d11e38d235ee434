/*
 * Base product list holder: subclasses must implement bind, and bindPayloads, meant for partial
 * updates, does nothing unless overridden.
 */
package productcard

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class ProductViewHolderBase<T>(
    private val view: View
) : RecyclerView.ViewHolder(view) {

    abstract fun bind(item: T, position: Int)
    open fun bindPayloads(item: T, payloads: List<Any>) {
        // nothing by default
    }
}
