package app.reviews

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Plain ViewHolder without any binding logic.
 */
class LoaderViewHolder(view: View) : RecyclerView.ViewHolder(view)
