package app.ui.list

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A row that binds one item of type [T].
 */
abstract class BaseViewHolder<T>(itemView: View) : RecyclerView.ViewHolder(itemView) {
    abstract fun bind(context: Context, item: T, position: Int)
}
