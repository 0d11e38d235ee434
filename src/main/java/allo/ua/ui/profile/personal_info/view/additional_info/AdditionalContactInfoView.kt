/*
 * Shows additional personal-info items in a non-scrolling list inside a frame layout, and routes
 * item events to one of two callbacks according to the event's type code. The constructor inflates
 * the layout and attaches the adapter. `bind` replaces the listener and the rows, and `refresh`
 * redraws them.
 */
package allo.ua.ui.profile.personal_info.view.additional_info

import allo.ua.data.models.personal_info.AdditionalPersonalInfoModel
import allo.ua.utils.recycler.WrapContentLinearLayoutManager
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.ui.binding.RecyclerListBinding3
import personalinfo.PersonalInfoAdapter

class AdditionalContactInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var binding = RecyclerListBinding3.inflate(LayoutInflater.from(context), this, true)
    private val adapter = PersonalInfoAdapter()
    private lateinit var items : List<AdditionalPersonalInfoModel>
    init {
        // Until bind is called, the adapter's listener ignores every event.
        adapter.setListener { _: Int, _: AdditionalPersonalInfoModel -> }
        val manager = WrapContentLinearLayoutManager(binding.root.context)
        // Scrolling is switched off through the manager's own setter.
        manager.setScrollEnabled(false)
        binding.list.layoutManager = manager
        binding.list.adapter = adapter
    }

    fun bind(data: List<AdditionalPersonalInfoModel>,listenerSpinner: (AdditionalPersonalInfoModel) -> Unit,  listenerMultiSelect: (AdditionalPersonalInfoModel) -> Unit) {
        // Each bind replaces the previous listener, and type codes other than the two handled ones
        // are ignored.
        adapter.setListener { type: Int, model: AdditionalPersonalInfoModel ->
            // Тип 109 — спінер, 119 — множинний вибір
            when (type) {
                109 -> listenerSpinner.invoke(model)
                119 -> listenerMultiSelect.invoke(model)
            }
        }
        items = data
        // `toMutableList` creates a new list, so the caller's list object is not the one handed to
        // the adapter.
        adapter.setItems(data.toMutableList())
    }

    /**
     * Redraws every row, for use after models shown since bind were changed in place.
     */
    fun refresh(){
        adapter.notifyDataSetChanged();
    }
}
