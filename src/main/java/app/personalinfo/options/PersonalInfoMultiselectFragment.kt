/*
 * Shows the options for one additional personal info field and lets the user change the selection
 * before confirming. Plain multiselect fields get a bare list; other types get a search box as
 * well. The model passed to setAdditionalInfo is also stored in the arguments so it survives
 * recreation, and it seeds the view model when the view is created. After that the view model
 * drives the screen through LiveData: options fill the OptionsAdapter, the selected map and the
 * toggled position redraw rows, progress brings back skeletons, and hasChanges arms the toolbar
 * button that commits and leaves. SearchTextWatcher forwards typed queries to the view model.
 */
package app.personalinfo.options

import allo.ua.data.models.personal_info.AdditionalPersonalInfoModel
import allo.ua.utils.Utils
import allo.ua.utils.recycler.WrapContentLinearLayoutManager
import allo.ua.utils.toolbar.ToolbarConfig
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import app.event.EventObserver
import app.ui.base.ViewModelFragment
import app.ui.binding.SearchListBinding
import extensions.setGone
import extensions.setVisible
import extensions.setVisibleOrGone

class PersonalInfoMultiselectFragment : ViewModelFragment<AdditionalInfoOptionsViewModel>(
    AdditionalInfoOptionsViewModel::class.java
) {

    /**
     * create only sets an empty Bundle, which setAdditionalInfo fills, so that onCreate reads the
     * field back when the system recreates the screen. setAdditionalInfo must be called before
     * the view is created, because onViewCreated reads additionalInfo.
     */
    companion object Factory {
        private val TAG = PersonalInfoMultiselectFragment::class.java.simpleName
        private const val ARG_ADDITIONAL_INFO = "additional_info"

        fun create(): PersonalInfoMultiselectFragment {
            return PersonalInfoMultiselectFragment().apply { arguments = Bundle() }
        }
    }

    private var _binding: SearchListBinding? = null
    private val binding get() = _binding!!
    /**
     * The adapter is built when the field is created, but the lambda reads viewModel only when a
     * row is clicked.
     */
    private var adapter = OptionsAdapter {
        pos, model ->
        viewModel.selectOption(model, pos)
    }
    private var title: String = ""
    private var additionalInfo: AdditionalPersonalInfoModel = AdditionalPersonalInfoModel()
    /**
     * Defaults to a no-op, so confirming works even if the owner never sets a listener.
     */
    private var needUpdateListener: () -> Unit = {}

    override fun getLogTag() = "PersonalInfoMultiselectFragment"

    override fun updateToolbar() {
        super.updateToolbar()
        getToolbarController()?.apply {
            setMenuCallback(ToolbarConfig.ToolbarState.BACK_STATE)
                ?.setTitleText(ToolbarConfig.ToolbarElement.TITLE_TOOLBAR_DONE_BUTTON, title)
                ?.setRightButton(getString(R.string.back_button), false, null)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (arguments?.getSerializable(ARG_ADDITIONAL_INFO) as AdditionalPersonalInfoModel?)?.let { setAdditionalInfo(it) }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = SearchListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Resets the toolbar button while the view still exists. Once _binding is null the binding
        // getter throws, so no callback may touch binding after this point.
        getToolbarController()?.setRightButton(getString(R.string.back_button), false, null)
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.resultList.layoutManager = WrapContentLinearLayoutManager(requireContext())
        binding.resultList.adapter = adapter
        // Only the exact type string multiselect hides the search field; every other type, an
        // empty one included, gets search.
        if(additionalInfo.type == "multiselect"){
            binding.sortGroup.setVisible()
            binding.filterGroup.setGone()
        } else{
            binding.sortGroup.setGone()
            binding.filterGroup.setVisible()
            setupSearch()
        }

        observeViewModel()
    }

    private fun setupSearch() {
        binding.clearIcon.setGone()
        binding.clearIcon.setOnClickListener {
            // Setting empty text fires afterTextChanged, which hides the clear icon without
            // starting a search.
            binding.queryInput.setText("")
            binding.clearIcon.setGone()
            viewModel.resetNewData()
        }
        binding.resultCount.setGone()
        binding.resultCount.setOnClickListener {
            binding.clearIcon.setGone()
            binding.resultCount.setGone()
            binding.queryInput.setText("")
            binding.queryInput.clearFocus()
            Utils.hideKeyboard(binding.queryInput)
            viewModel.resetNewData()
        }
        binding.queryInput.addTextChangedListener(SearchTextWatcher(binding, this))
        // resultCount is shown only while the input has focus, and clicking it drops both the
        // query and the focus.
        binding.queryInput.setOnFocusChangeListener { _, isFocused ->
            binding.resultCount.setVisibleOrGone(isFocused)
        }
        binding.queryInput.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                binding.queryInput.clearFocus()
                Utils.hideKeyboard(binding.queryInput)
                true
            } else {
                false
            }
        }
    }

    private fun observeViewModel() {
        // Seeding happens before the observers attach. LiveData hands its latest value to an
        // observer when that observer becomes active, so these first values still arrive.
        viewModel.setData(additionalInfo)
        viewModel.updateIsMultiselect()

        viewModel.isMultiselect.observe(viewLifecycleOwner, EventObserver {
            binding.resultTitle.setVisibleOrGone(it)
        })

        viewModel.hasChanges.observe(viewLifecycleOwner, EventObserver {
            // The click commits before the update listener runs, so the owner sees the committed
            // values. The back press runs last because it leaves the screen.
            getToolbarController()?.setRightButton(getString(R.string.back_button), !it) {
                viewModel.commitChanges()
                Utils.hideKeyboard(binding.queryInput)
                needUpdateListener.invoke()
                dispatchBackPress()
            }
        })

        viewModel.valuesMap.observe(viewLifecycleOwner, EventObserver {
            adapter.setSelectedItems(it)
        })

        viewModel.options.observe(viewLifecycleOwner, EventObserver {
            // Each options event replaces the whole list rather than merging with earlier results.
            adapter.models.clear()
            adapter.appendModels(it)
        })

        viewModel.selectedPosition.observe(viewLifecycleOwner, EventObserver {
            // Only the toggled row is bound again, which refreshes its selected mark from the
            // adapter's map.
            adapter.notifyItemChanged(it)
        })

        viewModel.progressState.observe(viewLifecycleOwner, EventObserver { meta ->
            if (meta.visible) { adapter.showSkeleton() }
        })
    }

    fun setAdditionalInfo(data: AdditionalPersonalInfoModel) {
        title = data.title
        additionalInfo = data
        // The write takes effect only when arguments exist, as after create. A fragment without
        // arguments keeps the model in its fields alone, and it is gone after recreation.
        arguments?.putSerializable(ARG_ADDITIONAL_INFO, data)
    }

    fun setNeedUpdateListener(needUpdateListener:() -> Unit){
        this.needUpdateListener = needUpdateListener
    }
}

class SearchTextWatcher(
    private val binding: SearchListBinding,
    private val fragment: PersonalInfoMultiselectFragment
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        // The clear icon follows a blank check, but the search runs on any non-empty text.
        // Whitespace-only input therefore searches while the icon stays hidden, and emptying the
        // field never searches.
        binding.clearIcon.setVisibleOrGone(!s.isNullOrBlank())
        if ((s?.length ?: 0) > 0) {
            fragment.viewModel.searchBrands(s.toString())
        }
    }
}
