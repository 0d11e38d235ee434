/*
 * Displays search suggestions of three kinds: query, category and product. Each item's type value
 * picks both the view type and the view holder. Query and category rows share the icon-row layout
 * but differ in icon and text. Product rows load an image with Glide and build a price line with
 * an optional struck-through old price. Every holder forwards taps to the single historyListener
 * with the whole item, so the caller decides what to do by its type.
 */
package search

import allo.ua.R
import allo.ua.utils.CustomFormatter
import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import base.BaseAdapter
import app.ui.list.BaseViewHolder
import app.ui.binding.IconRowBinding
import app.ui.binding.ImageTextPairBinding
import extensions.setOnDebouncedClickListener
import searchmodel.SearchSuggestItem
import searchmodel.SuggestItemType
import com.bumptech.glide.Glide

class SearchSuggestAdapter(
    private val historyListener: (item: SearchSuggestItem) -> Unit,
) :
    BaseAdapter<SearchSuggestItem, BaseViewHolder<SearchSuggestItem>>() {

    /**
     * The type's numeric value is used directly as the view type, so onCreateViewHolder must
     * handle exactly these values; any other value makes it throw.
     */
    override fun getItemViewType(position: Int): Int {
        return items[position].type.value
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): BaseViewHolder<SearchSuggestItem> {
        when (viewType) {
            SuggestItemType.Query.value -> {
                val binding = IconRowBinding.inflate(
                    LayoutInflater.from(parent.context), parent,
                    false
                )
                return QueryViewHolder(binding)
            }

            SuggestItemType.Category.value -> {
                val binding = IconRowBinding.inflate(
                    LayoutInflater.from(parent.context), parent,
                    false
                )
                return CategoryViewHolder(binding)
            }

            SuggestItemType.Product.value -> {
                val binding = ImageTextPairBinding.inflate(
                    LayoutInflater.from(parent.context), parent,
                    false
                )
                return ProductViewHolder(binding)
            }

            else -> throw IllegalArgumentException("Invalid SearchSuggestAdapter type")
        }
    }

    inner class QueryViewHolder(private val binding: IconRowBinding) :
        BaseViewHolder<SearchSuggestItem>(binding.root) {
        override fun bind(context: Context, model: SearchSuggestItem, position: Int) {
            with(binding) {
                labelText.text = model.query
                iconView.setImageResource(R.drawable.ic_search)
                rowContainer.setOnDebouncedClickListener {
                    historyListener(model)
                }
            }
        }
    }

    inner class CategoryViewHolder(private val binding: IconRowBinding) :
        BaseViewHolder<SearchSuggestItem>(binding.root) {
        override fun bind(context: Context, model: SearchSuggestItem, position: Int) {
            with(binding) {
                val categorySuggest = model.category
                // With no category, the label text is set to null, so the row shows no text.
                val spannableString: SpannableString? = if (categorySuggest != null) {
                    // A null query becomes an empty string, which also skips the coloring below.
                    val query = model.query ?: ""
                    val category = categorySuggest.name
                    val text = context.getString(R.string.search_suggest_in_category, query, category)
                    val spannable = SpannableString(text)
                    // Color the text after the query (skip if query or category name is blank)
                    if (!query.isBlank() && !category.isBlank()) {
                        // The span starts at query.length, which lines up with the end of the
                        // query only when the formatted string begins with it. For example, "tv"
                        // in a string "tv in Phones" is colored from index 2 to the end.
                        spannable.setSpan(
                            ForegroundColorSpan(
                                ContextCompat.getColor(
                                    context,
                                    R.color.dark_gray
                                )
                            ),
                            query.length,
                            spannable.length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                    spannable
                } else null
                labelText.text = spannableString
                iconView.setImageResource(R.drawable.ic_category)
                rowContainer.setOnDebouncedClickListener {
                    historyListener(model)
                }
            }
        }
    }

    inner class ProductViewHolder(private val binding: ImageTextPairBinding) :
        BaseViewHolder<SearchSuggestItem>(binding.root) {
        override fun bind(context: Context, model: SearchSuggestItem, position: Int) {
            with(binding) {
                val product = model.product
                if (product != null) {
                    subtitleText.text = product.name
                    // Glide loads the image asynchronously into iconView. Binding the same view
                    // again replaces any request still pending for it.
                    Glide.with(context).load(product.image).into(iconView)
                    contentLayout.setOnDebouncedClickListener {
                        historyListener(model)
                    }
                    // The current price is formatted at size 13. The two spaces added next
                    // separate it from the old price and fall inside the red span below.
                    var title = CustomFormatter.formatPriceWithSize(
                        CustomFormatter.formatNumber(product.price.toDouble()),
                        13
                    ).toString()
                    title += "  "
                    // The old price is shown only when it is present and nonzero; a zero value is
                    // treated as absent.
                    val spannableString = if (product.oldPrice != null && product.oldPrice != 0L) {
                        // priceLength marks where the old price starts. For example, if the price
                        // plus its two spaces is 8 characters, indices 0 to 8 turn red, and 8 to
                        // the end become dark gray and struck through.
                        val priceLength = title.length
                        title += CustomFormatter.formatPriceWithSize(
                            CustomFormatter.formatNumber(
                                product.oldPrice!!.toDouble()
                            ), 13
                        ).toString()
                        val spannable = SpannableString(title)
                        val foregroundRed =
                            ForegroundColorSpan(
                                ContextCompat.getColor(
                                    context,
                                    R.color.red
                                )
                            )
                        val foregroundDarkGray =
                            ForegroundColorSpan(
                                ContextCompat.getColor(
                                    context,
                                    R.color.dark_gray
                                )
                            )
                        spannable.setSpan(
                            foregroundRed,
                            0,
                            priceLength,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        spannable.setSpan(
                            foregroundDarkGray,
                            priceLength,
                            title.length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        spannable.setSpan(
                            StrikethroughSpan(),
                            priceLength,
                            title.length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        spannable
                    } else {
                        // Without an old price, the line is plain text, trailing spaces included,
                        // with no spans.
                        SpannableString(title)
                    }
                    titleText.text = spannableString
                }
            }
        }
    }
}
