/*
 * Shows two lists in one inflated layout: the user's search history and popular search tags. Both
 * adapters are built once in init with lambdas that call the listener fields, so listeners set
 * later through the setters take effect without rebuilding the adapters. Popular tags are read
 * only from the current value of CityShopState.statusLiveData when the view is built, so later
 * changes to that value are not picked up. History items arrive through setData, which the owner
 * calls whenever the list changes.
 */
package allo.ua.ui.search.view

import allo.ua.data.room.model.SearchHistoryModel
import allo.ua.ui.activities.main.MainActivity
import allo.ua.utils.recycler.WrapContentLinearLayoutManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.google.android.flexbox.FlexboxLayoutManager
import app.ui.binding.ScrollContentBinding2
import extensions.setGone
import extensions.setVisible
import search.SearchHistoryAdapter
import search.TagAdapter
import app.shop.CityShopState

/**
 * example:
 * <allo.ua.ui.search.view.SearchHistoryView
 * android:id="@+id/view"
 * android:layout_width="match_parent"
 * android:layout_height="wrap_content" />
 */

class SearchHistoryView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    var binding: ScrollContentBinding2
    private val historyAdapter: SearchHistoryAdapter
    private val popularAdapter: TagAdapter

    /**
     * Replaced by setRemoveHistoryListener or setHistoryListener; the default does nothing, so
     * taps before a listener is set are dropped.
     */
    private var removeHistoryListener: (SearchHistoryModel) -> Unit = { _ -> }

    private var historyClickListener: (SearchHistoryModel, pos: Int) -> Unit = { _, _ -> }

    init {
        binding =
            ScrollContentBinding2.inflate(LayoutInflater.from(context), this, true)
        historyAdapter =
            SearchHistoryAdapter(
                { historyModel, pos -> historyClickListener(historyModel, pos) },
                { historyModel -> removeHistoryListener(historyModel) }
            )
        // A popular tag opens its deep link in MainActivity
        popularAdapter = TagAdapter { tag, _ ->
            (context as? MainActivity)?.let { activity ->
                val intent = Intent(activity, MainActivity::class.java)
                // The tag click does nothing when the view's context is not a MainActivity.
                intent.data = Uri.parse(tag.deeplink)
                activity.startActivity(intent)
            }
        }
        // A missing status value or a missing tag list hides the popular section, the same as an
        // empty list.
        CityShopState.statusLiveData.value?.searchTags?.let { list ->
            if (list.isEmpty()) {
                binding.groupSecond.setGone()
            } else {
                binding.groupSecond.setVisible()
                // The flexbox layout wraps tags across rows instead of stacking them in one
                // column.
                binding.listSecond.layoutManager =
                    FlexboxLayoutManager(binding.root.context)
                binding.listSecond.adapter = popularAdapter
                popularAdapter.setItems(CityShopState.statusLiveData.value?.searchTags!!)

            }
        } ?: run {
            binding.groupSecond.setGone()
        }
        binding.listFirst.layoutManager = WrapContentLinearLayoutManager(context)
        binding.listFirst.adapter = historyAdapter
    }

    fun setData(list: List<SearchHistoryModel>) {
        // An empty list hides the section without clearing the adapter, so the adapter keeps its
        // previous items until the next non-empty call.
        if (list.isEmpty()) {
            binding.groupFirst.setGone()
        } else {
            binding.groupFirst.setVisible()
            historyAdapter.setItems(list)
        }
    }

    fun setHistoryClickListener(historyListener: (SearchHistoryModel, pos: Int) -> Unit) {
        this.historyClickListener = historyListener
    }

    fun setRemoveHistoryListener(clearListener: (SearchHistoryModel) -> Unit) {
        this.removeHistoryListener = clearListener
    }

    fun setHistoryListener(listener: base.ItemActionListener<SearchHistoryModel>) {
        historyClickListener = { model, pos -> listener.onItemClick(model, pos) }
        // Overwrites both listener fields; a removal carries no position, so -1 is passed to
        // onItemRemoveClick.
        removeHistoryListener = { model -> listener.onItemRemoveClick(model, -1) }
    }
}
