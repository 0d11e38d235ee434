/*
 * Shows a product's YouTube links as a horizontal list inside an inflated section layout and sends
 * every tap to one replaceable listener. Taps on items arrive through the adapter callback, and
 * taps on the title arrive through a debounced click handler. Both only read itemClickListener
 * when the click happens, so the listener can be set at any time after construction.
 */
package allo.ua.ui.youtube.view

import allo.ua.data.models.productCard.Product
import allo.ua.utils.recycler.WrapContentLinearLayoutManager
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.SectionWithListBinding
import extensions.setOnDebouncedClickListener
import videolist.YoutubeVideoAdapter

class YoutubeVideoListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding: SectionWithListBinding =
        SectionWithListBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * The lambda reads itemClickListener at click time, so a listener set later takes effect
     * without rebuilding the adapter. The adapter's third argument is dropped.
     */
    private val adapter: YoutubeVideoAdapter =
        YoutubeVideoAdapter { url, startTime, _ ->
            itemClickListener(url, startTime) // передаємо далі
        }

    init {
        binding.recyclerList.apply {
            layoutManager = WrapContentLinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            adapter = this@YoutubeVideoListView.adapter
        }

        binding.titleText
            .setOnDebouncedClickListener {
                // A title tap is reported with an empty url and 0 s. This lets a listener tell it
                // apart from an item tap.
                itemClickListener.invoke("", 0f)
            }
    }

    fun setData(product: Product) {
        setData(product.youtubeData)
    }

    /**
     * This initializer runs after the init block. That is harmless, because init only captures the
     * property inside click lambdas. The default ignores clicks until a listener is set.
     */
    private var itemClickListener: (String, Float) -> Unit = { _, _ -> }

    fun setItemClickListener(headerClickListener: (String, Float) -> Unit) {
        this.itemClickListener = headerClickListener
    }

    /**
     * The owner is forwarded so the adapter's items can follow the host lifecycle.
     */
    fun setLifecycle(owner: LifecycleOwner) {
        adapter.setLifecycleOwner(owner)
    }

    fun setData(items: List<String>) {
        adapter.setItems(items)
    }
}
