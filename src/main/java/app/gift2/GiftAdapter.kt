/*
 * Shows gift cards where at most one is selected, highlighted and expanded. submitGifts seeds
 * selectedId from the models, and every holder compares its model's id with that shared field when
 * bound. Tapping a card moves the selection, rebinds all rows, then reports position and model.
 * Tapping the title builds a minimal Product from the gift's fields for openProductListener.
 */
package app.gift2

import allo.ua.data.models.gift.GiftModel
import allo.ua.data.models.productCard.Product
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.CardGroupBinding
import app.ui.list.StateListAdapter
import com.bumptech.glide.Glide
import extensions.setOnDebouncedClickListener

class GiftAdapter (private val openProductListener: (Product) -> Unit, private val selectListener: (Int, GiftModel) -> Unit) : StateListAdapter<GiftModel>() {

    // Id of the currently selected gift, 0 when none is active
    private var selectedId = 0

    fun submitGifts(list: List<GiftModel>) {
        // The first active model wins if several are active. An empty list or no active model
        // leaves the selection at 0.
        selectedId = list.firstOrNull { it.isActive }?.id ?: 0
        // selectedId is set before the items are handed over, so rows bound from the new list see
        // the new selection.
        setItems(list.toMutableList())
    }

    override fun onBindViewHolder(holder: StateViewHolder<GiftModel>, position: Int) {
        // Every holder gets the same selectListener from the constructor and the row's model from
        // the base adapter.
        holder.bind(models[position], position, selectListener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StateViewHolder<GiftModel> {
        val binding = CardGroupBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return GiftViewHolder(binding)
    }

    inner class GiftViewHolder (private val binding: CardGroupBinding) : StateViewHolder<GiftModel>(binding.root) {

        override fun bind(model: GiftModel, pos: Int, listener: (Int, GiftModel) -> Unit) {
            val context = binding.root.context
            with(binding) {
                description.text = model.productName
                Glide.with(context).load(model.img).into(logo)

                // The selection is read at bind time, so a row only changes look after it is
                // rebound.
                val isSelected = model.id == selectedId

                rightIcon.isSelected = isSelected
                highlightView.isSelected = isSelected
                // The details group exists only on the selected card and is fully removed from
                // layout on the others.
                infoGroup.setVisibility(if (isSelected) View.VISIBLE else View.GONE)

                titleText.setOnDebouncedClickListener {
                    openProductListener.invoke(Product().apply {
                        productId = model.id
                        categoryId = model.categoryId
                        sku = model.sku
                        thumbnailUrl = model.img
                    })
                }

                card.setOnDebouncedClickListener {
                    // A tap on the card that is already selected does nothing, so the listener is
                    // not fired again for it.
                    if (model.id == selectedId) return@setOnDebouncedClickListener
                    selectedId = model.id
                    // Every row is rebound because the previously selected row's position is not
                    // stored.
                    notifyDataSetChanged()
                    // pos is the position captured at bind time, not looked up again at tap time.
                    listener.invoke(pos, model)
                }
            }
        }

    }

}
