/*
 * Shows a product list in a RecyclerView with three row kinds: product cards, skeleton
 * placeholders while state is "sceleton", and a progress row for a trailing loader placeholder.
 * The list starts with six skeleton products, and clearItems returns it to that state. addItems,
 * addLoader and removeLoader grow and trim the list during paging. Selection is tracked by
 * selectedProductId, not by position. Each card compares its id at bind time, a footer tap moves
 * the selection and reports it to selectListener, and a bottom tap goes to openProductListener.
 */
package calmevia

import allo.ua.R
import allo.ua.data.models.productCard.Product
import allo.ua.utils.CustomFormatter
import allo.ua.utils.TextViewUtil
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import app.ui.binding.FrameViewsBinding
import app.ui.binding.ProductDetailsBinding
import app.ui.binding.ProgressBarBinding
import app.ui.list.StateListAdapter
import app.logging.Logger

class ProductListAdapter(
    private var selectedProductId: Int,
    private val openProductListener: (Product) -> Unit,
    private val selectListener: (position: Int, selectedProduct: Product) -> Unit // колбек на клик по строке
): StateListAdapter<Product>() {

    var selectedPosition: Int = RecyclerView.NO_POSITION

    init {
        addSkeletons(Product(), 6)
    }

    /**
     * Finds the old row before the id changes and the new row after, then rebinds both so the
     * highlight moves. The old row is skipped when it is no longer in the list.
     */
    private fun updateSelection(product: Product) {
        val oldPosition = models.indexOfFirst { it.productId == selectedProductId }
        selectedProductId = product.productId
        val newPosition = models.indexOfFirst { it.productId == selectedProductId }

        if (oldPosition >= 0) notifyItemChanged(oldPosition)
        notifyItemChanged(newPosition)
    }

    /**
     * The state check comes first, so every row is a skeleton in that state. A loader product is
     * type 2 only at the last index; anywhere else it binds as a normal card.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            state == "sceleton" -> 1
            models[position].loader && position == models.lastIndex -> 2
            else -> 0
        }
    }

    /**
     * New rows start at the old size: with 10 rows and 5 new items, positions 10 to 14 are
     * reported as inserted.
     */
    fun addItems(newItems: List<Product>) {
        val start = models.size
        models.addAll(newItems)
        notifyItemRangeInserted(start, newItems.size)
    }

    /**
     * A trailing loader is removed with a single-row notification. A loader elsewhere is removed
     * with a full refresh. On an empty list, last() throws, and the exception is caught and
     * logged.
     */
    fun removeLoader() {
        try {
            if (models.last().loader) {
                models.removeAt(itemCount - 1)
                notifyItemRemoved(itemCount)
            } else {
                models.firstOrNull { it.loader }?.let {
                    models.remove(it)
                    notifyDataSetChanged()
                }
            }
        } catch (e: Exception) {
            Logger.logThrowable(e)
        }
    }

    override fun onBindViewHolder(holder: StateViewHolder<Product>, position: Int) {

        holder.bind(models[position], position, selectListener)

    }

    /**
     * Type 2 gets a progress bar tinted color_red. Any type other than 0 and 2 gets a skeleton
     * frame.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StateViewHolder<Product> {
        return when(viewType) {
            0 -> ProductViewHolder(
                ProductDetailsBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
            2 -> SkeletonViewHolder(
                ProgressBarBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ).apply {
                    val color = ContextCompat.getColor(parent.context, R.color.color_red)
                    pgLoading.indeterminateTintList = ColorStateList.valueOf(color)
                }.root
            )
            else -> SkeletonViewHolder(
                FrameViewsBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ).root
            )
        }
    }

    fun clearItems() {
        models.clear()
        addSkeletons(Product(), 6)
    }

    /**
     * The placeholder is an empty Product with loader set, which getItemViewType maps to type 2
     * while it stays last.
     */
    fun addLoader() {
        models.add(Product().apply { loader = true })
        notifyItemInserted(itemCount - 1)
    }

    inner class ProductViewHolder(private val binding: ProductDetailsBinding): StateViewHolder<Product>(binding.root) {

        override fun bind(model: Product, position: Int, listener: (Int, Product) -> Unit) {

            val context = binding.root.context

            binding.textFifth.text = model.name

            Glide.with(context)
                .load(model.thumbnailUrl)
                .into(binding.imageBanner)

            if(model.label.isNullOrEmpty()) {
                binding.textHeading.visibility = View.GONE
            } else {
                TextViewUtil.setHtmlText(binding.textHeading, model.label)
                binding.textHeading.visibility = View.VISIBLE
            }

            // A positive oldPrice turns the price color_red and shows the old price rows.
            // Otherwise the price is black and both rows are hidden.
            if(model.oldPrice > 0) {
                binding.textSecond.setTextColor(ContextCompat.getColor(context, R.color.color_red))
            } else {
                binding.textSecond.setTextColor(ContextCompat.getColor(context, R.color.black))
            }

            binding.textSecond.text = context.getString(R.string.quantity_price_uah, CustomFormatter.formatNumber(model.price))

            if(model.oldPrice > 0) {
                binding.textThird.visibility = View.VISIBLE
                binding.textFourth.visibility = View.VISIBLE

                TextViewUtil.setHtmlText(binding.textThird, context.getString(R.string.strike_current_value, CustomFormatter.formatNumber(model.oldPrice)))
            } else {
                binding.textThird.visibility = View.GONE
                binding.textFourth.visibility = View.GONE
            }

            // The flag is computed at bind time and captured by the footer click. updateSelection
            // rebinds both affected rows, so the captured flag is refreshed after each change.
            // Only the selected row shows groupExtras.
            val isSelected = model.productId == selectedProductId
            binding.imageLogo.isSelected = isSelected
            binding.viewSeparator.isSelected = isSelected

            if(isSelected) {
                binding.groupExtras.visibility = View.VISIBLE
            } else {
                binding.groupExtras.visibility = View.GONE
            }

            binding.viewBottom.setOnClickListener { view ->
                openProduct(model, view)
            }

            // визуальное выделение выбранной строки
            binding.viewFooter.setOnClickListener { view ->
                selectProduct(isSelected, model, listener, position, view)
            }

        }

        /**
         * A tap on the row that is already selected does nothing, so the listener fires only when
         * the selection changes. The selection is updated before the listener is called.
         */
        private fun selectProduct(
            isSelected: Boolean,
            model: Product,
            listener: (position: Int, selectedProduct: Product) -> Unit,
            position: Int,
            view: View
        ) {
            if (isSelected) return
            // обновляем выделение
            updateSelection(model)
            // уведомляем слушателя
            listener.invoke(position, model)
        }

        private fun openProduct(model: Product, view: View) {
            openProductListener.invoke(model)
        }

    }

}
