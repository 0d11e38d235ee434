package z7

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ShimmerCardBinding

/**
 * Placeholder rows shown while a list loads: [count] shimmer cards with nothing to bind.
 */
class ProductSkeletonAdapter(private val count: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(
            ShimmerCardBinding.inflate(LayoutInflater.from(parent.context), parent, false).root
        ) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}

    override fun getItemCount(): Int = count
}
