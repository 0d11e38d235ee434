/*
 * Fills a RecyclerView with a fixed number of rows whose only per-row work is styling: each holder
 * picks a rounded background from its position and shows or hides its divider. The item values are
 * just the indices 0 to quantity - 1 and are never displayed, so only the list size and the
 * position matter.
 */
package app.dividers

import allo.ua.R
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.DividerItemBinding
import extensions.setInvisible
import extensions.setVisible

class PageDividerAdapter(quantity: Int) :
    RecyclerView.Adapter<PageDividerAdapter.DividerViewHolder>() {

    private val items = mutableListOf<Int>()

    init {
        items.apply {
            // With quantity 3 the list is [0, 1, 2]; zero or a negative quantity leaves it empty,
            // and nothing changes it afterwards.
            repeat(quantity) { number -> add(number) }
        }
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(
        holder: DividerViewHolder,
        position: Int
    ) {
        holder.bind(items[position], position, items)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): DividerViewHolder = DividerViewHolder(
        DividerItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )

    override fun getItemCount(): Int = items.size

    inner class DividerViewHolder(private val binding: DividerItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        // Rounds the corners of the first and last rows and hides the divider under the last one
        private fun updateDivider(position: Int, dividerItems: List<Int>) = binding.apply {
            // The single-row case is checked first so that position 0 of a one-item list gets the
            // fully rounded background and no divider instead of the top style; for three rows,
            // position 0 gets the top background, 1 the general one and 2 the bottom one with the
            // divider hidden.
            val backgroundResId = if (dividerItems.size == 1) {
                divider.setInvisible()
                R.drawable.circle_corner_background
            } else if (position == 0) {
                divider.setVisible()
                R.drawable.top__circle_corner_background
            } else if (position == dividerItems.size - 1) {
                divider.setInvisible()
                R.drawable.bottom_circle_corner_background
            } else {
                divider.setVisible()
                R.drawable.general_background
            }
            layoutContainer.background =
                ContextCompat.getDrawable(root.context, backgroundResId)
        }

        fun bind(item: Int, position: Int, items: List<Int>) {
            updateDivider(position, items)
        }
    }
}
