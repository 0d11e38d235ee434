/*
 * Shows search suggestions in one list and clears the search input when the user scrolls it while
 * the keyboard is open. A window-insets listener keeps imeVisible current, and the scroll listener
 * reads it on each scroll event. Taps on suggestions go through the suggestClickListener field,
 * which setSuggestClickListener can replace at any time.
 */
package allo.ua.ui.search.view

import allo.ua.ui.activities.main.MainActivity
import allo.ua.utils.recycler.WrapContentLinearLayoutManager
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ListRecyclerBinding
import search.SearchSuggestAdapter
import searchmodel.SearchSuggestItem

/**
 * example:
 * <allo.ua.ui.search.view.SearchSuggestView
 * android:id="@+id/view"
 * android:layout_width="match_parent"
 * android:layout_height="wrap_content" />
 */

class SearchSuggestView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    var binding: ListRecyclerBinding
    var adapter: SearchSuggestAdapter

    /**
     * Written only by the insets listener below; it stays false until the first insets are
     * delivered.
     */
    private var imeVisible = false

    private var suggestClickListener: (SearchSuggestItem) -> Unit = { _ -> }

    init {
        adapter =
            SearchSuggestAdapter(
                { suggestModel -> suggestClickListener(suggestModel) }
            )
        binding =
            ListRecyclerBinding.inflate(LayoutInflater.from(context), this, true)
        binding.list.layoutManager = WrapContentLinearLayoutManager(context)
        binding.list.adapter = adapter
        binding.list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // A dy of 0 means no vertical movement, so that callback leaves the input alone;
                // nothing happens unless the context is a MainActivity.
                if (dy != 0 && imeVisible) {
                    (context as? MainActivity)?.let { activity ->
                        activity.toolbarManager?.clearSearchInput()
                    }
                }
            }
        })
        ViewCompat.setOnApplyWindowInsetsListener(this) { _, insets ->
            imeVisible = insets.isVisible(WindowInsetsCompat.Type.ime())
            // The insets are returned unchanged, so this listener does not consume them.
            insets
        }
    }

    fun setData(list: List<SearchSuggestItem>) {
        adapter.setItems(list)
    }

    fun setSuggestClickListener(historyListener: (SearchSuggestItem) -> Unit) {
        this.suggestClickListener = historyListener
    }
}
