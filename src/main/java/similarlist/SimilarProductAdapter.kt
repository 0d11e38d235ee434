/*
 * Rows are SimilarProductItemView instances created in code with the parent's context. Both the
 * row count and each tap's product come from the items list.
 */
package similarlist

import allo.ua.data.models.productCard.Product
import allo.ua.ui.products.product_list.views.similar_products.SimilarProductItemView
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * One SimilarProductItemView per similar product; a tap reports that product.
 */
class SimilarProductAdapter(
    private val onClick: (Product) -> Unit,
) : RecyclerView.Adapter<SimilarProductAdapter.ItemHolder>() {

    private val items = mutableListOf<Product>()

    class ItemHolder(val view: SimilarProductItemView) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ItemHolder(SimilarProductItemView(parent.context))

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        // The lambda captures the bound position and reads items when tapped, so if the list
        // changes without a rebind, the tap reports the product now at that index.
        holder.view.setOnClickListener { onClick(items[position]) }
    }

    override fun getItemCount() = items.size
}
