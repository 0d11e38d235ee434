/*
 * Shows notification messages in a RecyclerView, one inflated row per item, with the message text
 * and an icon chosen by whether the item is an error. setItems keeps the caller's list itself
 * rather than a copy and redraws every row.
 */
package notification

import allo.ua.R
import allo.ua.data.models.basket_cart.NotificationBasket
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.LinearRowBinding

class NotificationAdapter : RecyclerView.Adapter<NotificationAdapter.NotificationViewHolder>() {
    private var items: List<NotificationBasket> = ArrayList()

    override fun onBindViewHolder(holder: NotificationViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NotificationViewHolder {
        val binding = LinearRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return NotificationViewHolder(binding)
    }

    override fun getItemCount(): Int = items.size

    fun setItems(elements: List<NotificationBasket>) {
        items = elements
        notifyDataSetChanged()
    }

    inner class NotificationViewHolder(private val binding: LinearRowBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(infoModel: NotificationBasket) {
            binding.textView.text = infoModel.message
            // Error items get the alert icon and all others the default product image. The icon is
            // set on every bind, so a recycled row never keeps the previous item's icon.
            val resId = if (infoModel.isError) R.drawable.ic_alerts_report else R.drawable.product_default_image
            binding.imageView.setImageResource(resId)
        }
    }
}
