/*
 * A bottom sheet that lists the options of one FilterModel and lets the user toggle options,
 * search them and expand category headers. A companion factory stores the model, mode and scroll
 * position in fields before the fragment is shown. onCreate then moves the pending model into
 * model and keeps a deep copy as modelStart, and onViewCreated wires the views only if that
 * succeeded. Each option click goes through applyOptionSelection, which changes the shared model,
 * compares it with modelStart to show or hide the submit button, and reports it to the update
 * listener. Dismissal reports the same model to the dismiss listener.
 */
package filter

import allo.ua.data.models.filter.FilterModel
import allo.ua.data.models.filter.FilterOptionModel
import allo.ua.ui.activities.main.MainActivity
import allo.ua.utils.Utils
import allo.ua.utils.recycler.WrapContentLinearLayoutManager
import android.content.ContextWrapper
import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Toast
import app.ui.cart.BaseBottomSheetFragment
import app.ui.binding.SearchScreenBinding
import extensions.deepCopy
import extensions.setGone
import extensions.setVisibleOrGone
import app.logging.Logger

class FilterFragment : BaseBottomSheetFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so getBinding throws outside that window.
     */
    private var binding: SearchScreenBinding? = null

    /**
     * The live model: it is the same instance the factory received, and option clicks and search
     * text change it in place.
     */
    private lateinit var model: FilterModel
    /**
     * Snapshot taken in onCreate and only read when deciding whether the submit button shows; an
     * empty FilterModel stands in if deepCopy returns null.
     */
    private lateinit var modelStart: FilterModel
    private var pendingModel: FilterModel? = null
    /**
     * Adapter index scrolled to after the first layout; only the category factory sets it, and 0
     * means no scroll.
     */
    private var position: Int = 0
    private var mode: FilterMode = FilterMode.COMMON
    /**
     * The adapter list as it was, with any expanded headers, when a category search started; it is
     * put back when the search is cleared.
     */
    private var savedOptions: MutableList<FilterOptionModel> = mutableListOf()
    /**
     * Previous search text, which lets applySearch tell the first typed character from later ones.
     */
    private var searchQuery: String? = null

    /**
     * Both listeners default to no-ops, so the fragment works if the caller never sets them.
     */
    private var needUpdateListener: (FilterModel) -> Unit = { }
    private var dismissListener: (FilterModel) -> Unit = { }

    private fun getBinding() = binding!!

    /**
     * Option clicks ignore the position, while header clicks pass it on so sub-options can be
     * spliced in after the header.
     */
    private val adapter = FilterOptionAdapter(
            { model, _ -> applyOptionSelection(model) },
            { model, position -> expandOptions(model, position) }
    )

    // настраивает все вьюшки
    private fun setupViews() {
        getBinding().apply {
            emptyText.text = model.label
            val linearLayoutManager = WrapContentLinearLayoutManager(requireContext())
            recyclerView.run {
                this.adapter = this@FilterFragment.adapter
                this.layoutManager = linearLayoutManager
            }
            adapter.replaceItems(model.options)

            // Posted so the scroll runs after the list has its items and a layout. For example,
            // position 4 puts item 4 at the top with no offset.
            recyclerView.post {
                if (position != 0) {
                    linearLayoutManager.scrollToPositionWithOffset(position, 0)
                }
            }

            contentFrame.setOnClickListener { dismiss() }
            // Hidden until a selection makes model differ from modelStart.
            submitButton.setGone()
            submitButton.setClickListener { dismiss() }
            group.setVisibleOrGone(model.showSuggest)
            if (mode === FilterMode.SEARCH) {
                searchInput.requestFocus()
            }
            backIcon.setOnClickListener { searchInput.setText("") }
            searchInput.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) = Unit
                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) = Unit
                override fun afterTextChanged(text: Editable?) {
                    // Stored on the model so both listeners see the current query.
                    model.searchText = text?.toString()
                    backIcon.setVisibleOrGone(!text.isNullOrBlank())
                    // Only category mode swaps between the expanded list and the full option list.
                    if (mode === FilterMode.CATEGORY) {
                        applySearch(text?.toString(), searchQuery)
                    }
                    // Runs after any swap, so the filter applies to whichever list is now in the
                    // adapter; an emptied field passes an empty string.
                    text?.let {
                        val filterText = it.toString()
                        Logger.Forest.debug("---search detail text: $filterText")
                        adapter.search(filterText)
                    }
                }
            })
            // Done clears focus and hides the keyboard, and the true return consumes it; other
            // actions keep their default handling.
            searchInput.setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    getBinding().searchInput.clearFocus()
                    Utils.hideKeyboard(getBinding().searchInput)
                    true
                } else {
                    false
                }
            }
            searchInput.setOnFocusChangeListener { _, hasFocus ->
                if (!hasFocus) {
                    Utils.hideKeyboard(getBinding().searchInput)
                }
            }
            logoImage.setVisibleOrGone(!model.tooltipText.isNullOrBlank())
            logoImage.setOnClickListener {
                // Unwraps the view's context one level; if that is not a MainActivity, the tap
                // does nothing.
                val activity = (logoImage.context as? ContextWrapper)?.baseContext as? MainActivity
                activity?.showInformerDialog(model.label, model.tooltipText, null, null, 0, 0)
            }
        }
    }

    // В категориях с radiobutton можно выбрать только одну опцию
    private fun selectRadioOption(model: FilterModel, selectOption: FilterOptionModel) {
        // Acts only when the clicked option is already active in a radio category. For example,
        // with A active and B clicked and active, every option is cleared and then B alone is set
        // again.
        if (selectOption.active && model.isCategoryRadioButton()) {
            model.options.forEach { it.apply { active = false } }
            selectOption.active = true
        }
    }

    private fun applyOptionSelection(selectOption: FilterOptionModel) {
        selectRadioOption(model, selectOption)
        getBinding().run {
            submitButton.setVisibleOrGone(model != modelStart)
        }
        model.analyticOption = selectOption
        // Redraws all rows so options cleared by the radio rule show as unchecked.
        adapter.notifyDataSetChanged()
        needUpdateListener.invoke(model)
    }

    /**
     * Acts only on empty-to-text and text-to-empty changes. Going from "" to "a" saves the current
     * list, shows model.options and marks the adapter as searching. Going from "ab" to "" restores
     * the saved list. Going from "a" to "ab" changes nothing here.
     */
    private fun applySearch(search: String?, searchQuery: String?) {
        val currentSearch = search.orEmpty()
        val prevSearch = searchQuery.orEmpty()
        when {
            currentSearch.isNotEmpty() && prevSearch.isEmpty() -> {
                adapter.setSearching(true)
                savedOptions = adapter.getItems()
                adapter.replaceItems(model.options)
                adapter.notifyDataSetChanged()
            }
            currentSearch.isEmpty() && prevSearch.isNotEmpty() -> {
                adapter.setSearching(false)
                adapter.replaceItems(savedOptions)
                adapter.notifyDataSetChanged()
            }
        }
        this.searchQuery = search
    }

    // раскрывает или сворачивает подопции заголовка категории
    private fun expandOptions(model: FilterOptionModel, position: Int) {
        // The header has already toggled its flag, so true means it was just opened. For example,
        // expanding H0 at 0 with two sub-options turns [H0, A, H1] into [H0, s1, s2, A, H1].
        try {
            val currentOptions = adapter.getItems()
            val categoryOptions = model.subOptions
            if (model.isCategoryHeaderExpand) {
                val newList = mutableListOf<FilterOptionModel>()
                newList.addAll(currentOptions)
                newList.addAll(position + 1, categoryOptions)
                adapter.replaceItems(newList)
            } else {
                // Collapsing removes subOptions.size rows right after the header. In the example
                // above, it keeps [0,1) and [3,5) to give [H0, A, H1].
                val listStart = currentOptions.subList(0, position + 1)
                val listEnd = currentOptions.subList(position + 1 + categoryOptions.size, currentOptions.size)
                val newList = mutableListOf<FilterOptionModel>()
                newList.addAll(listStart)
                newList.addAll(listEnd)
                adapter.replaceItems(newList)
            }
            adapter.notifyDataSetChanged()
        } catch (e: Exception) {
            Logger.Forest.verbose("Error expand category options: $e")
        }
    }

    // сохраняет аргументы модели и моду
    private fun storeArguments(model: FilterModel, mode: FilterMode, position: Int = 0) {
        pendingModel = model
        this.mode = mode
        this.position = position
    }

    fun setDismissListener(onDismissListener: (FilterModel) -> Unit) {
        dismissListener = onDismissListener
    }

    fun setNeedUpdateListener(needUpdateListener: (FilterModel) -> Unit) {
        this.needUpdateListener = needUpdateListener
    }

    override fun onDismiss(dialog: DialogInterface) {
        // When onCreate found no pending model, it dismisses before model is set, so the listener
        // is skipped.
        if (::model.isInitialized) dismissListener.invoke(model)
        super.onDismiss(dialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = SearchScreenBinding.inflate(inflater, container, false)
        return getBinding().root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Skips setup when onCreate dismissed for lack of a model.
        if (!::model.isInitialized) return
        setupViews()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The model lives only in a field and the arguments Bundle is empty, so a fragment
        // re-created by the system reaches this branch.
        if (pendingModel == null) {
            Toast.makeText(requireContext(), "Filter request must not be null", Toast.LENGTH_SHORT).show()
            dismiss()
            return
        } else {
            model = pendingModel!!
            // Copied so that in-place changes to model leave the comparison baseline untouched.
            modelStart = model.deepCopy() ?: FilterModel()
        }
    }

    /**
     * Each factory differs only in the mode and position it stores; the empty Bundle is set as
     * arguments in every case.
     */
    companion object FilterFragmentFactory {

        private val TAG = FilterFragment::class.java.simpleName

        fun newSearchInstance(filterModel: FilterModel): FilterFragment {
            return FilterFragment().apply {
                storeArguments(filterModel, FilterMode.SEARCH)
                arguments = Bundle()
            }
        }

        fun newCommonInstance(filterModel: FilterModel): FilterFragment {
            return FilterFragment().apply {
                storeArguments(filterModel, FilterMode.COMMON)
                arguments = Bundle()
            }
        }

        fun newCategoryInstance(filterModel: FilterModel, position: Int): FilterFragment {
            return FilterFragment().apply {
                storeArguments(filterModel, FilterMode.CATEGORY, position)
                arguments = Bundle()
            }
        }
    }

}
