/*
 * Shows a list of IdValueLabel items in a bottom sheet, with an optional search field that filters
 * the list. The factory stores the items directly on the instance and puts the title and search
 * flag in the arguments, which onCreate reads back. onViewCreated builds the title, adapter,
 * search and close button. Choosing an item calls the listener set through setOnItemSelected and
 * then dismisses the sheet. On first layout the sheet peeks at half the screen height, and hiding
 * it by swipe dismisses it. onDestroyView clears the subscriptions and drops the view and listener
 * references.
 */
package city

import allo.ua.R
import allo.ua.ui.checkout.models.IdValueLabel
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.SearchResultAdapter
import com.jakewharton.rxbinding4.widget.textChanges
import app.schedulers.AndroidSchedulers
import app.ui.binding.ListScreenBinding
import app.ui.cart.BaseBottomSheetFragment
import com.jakewharton.rxbinding4.view.clicks
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_COLLAPSED
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_HIDDEN
import com.google.android.material.bottomsheet.BottomSheetDialog
import disposables.CompositeDisposable
import extensions.setVisibleOrGone
import java.util.concurrent.TimeUnit
import mvp.Dismissible

class ItemPickerSheet() : BaseBottomSheetFragment() {
    private var binding: ListScreenBinding? = null

    private var adapter: SearchResultAdapter? = null

    /**
     * The !! throws if this is read before onCreateView or after onDestroyView has set binding to
     * null.
     */
    private val requireBinding: ListScreenBinding
        get() = binding!!

    companion object {
        private val TAG = ItemPickerSheet::class.java.simpleName
        private val ARG_TITLE = "title"
        private val ARG_NEED_SEARCH = "need_show_search_field"

        @JvmStatic
        fun getFragmentTag(): String = TAG

        @JvmStatic
        fun newInstance(
            title: String?,
            items: List<IdValueLabel>
        ) = newInstanceWithSearch(title, items)

        /**
         * Items are kept only in the field, not in the arguments. An instance built any other way
         * starts with an empty list and is dismissed in onCreate.
         */
        @JvmStatic
        fun newInstanceWithSearch(
            title: String?,
            items: List<IdValueLabel>,
            needSearch: Boolean = false
        ): ItemPickerSheet {
            val sheet = ItemPickerSheet()
            sheet.assignItems(items)

            sheet.arguments = Bundle().apply {
                putString(ARG_TITLE, title)
                putBoolean(ARG_NEED_SEARCH, needSearch)
            }

            return sheet
        }
    }

    private var showSearch: Boolean = false

    private var sheetHeight = 0

    private var sheetContainer: FrameLayout? = null

    private var title: String = ""

    private var items: List<IdValueLabel> = listOf()

    private var onItemSelected: (IdValueLabel) -> Unit = {}


    private val disposables = CompositeDisposable()

    /**
     * Dismisses the fragment once the sheet reaches the hidden state. Every other state is
     * ignored.
     */
    private val stateCallback = object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onSlide(p0: View, p1: Float) {

        }

        override fun onStateChanged(p0: View, stateCollapsable: Int) {
            when (stateCollapsable) {
                STATE_HIDDEN -> {
                    dismiss()
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = ListScreenBinding.inflate(inflater, container, false)
        return requireBinding.root
    }

    private fun setupSearch() {
        // The filter always passes every value. It is used only to show the clear icon while there
        // is text and hide it when the field is empty.
        val tokenObservable = requireBinding.searchInput.textChanges()
            .subscribeOn(AndroidSchedulers.mainThread())
            .filter { text ->
                setVisibleOrGone(requireBinding.clearIcon, text.isNotEmpty())
                true
            }
            .observeOn(AndroidSchedulers.mainThread())

        disposables.add(tokenObservable.subscribe {
            // Each text change is passed to the adapter's filter, so the list narrows as the user
            // types.
            adapter?.filter?.filter(it)
        })

        requireBinding.clearIcon.setOnClickListener {
            // Clearing the text emits an empty value, which hides the clear icon and resets the
            // filter.
            requireBinding.searchInput.text?.clear()
        }
    }

    private fun assignItems(list: List<IdValueLabel>) {
        items = list
    }

    private fun setupAdapter() {
        val requireContext = requireContext()

        adapter = SearchResultAdapter(
            requireContext,
            items
        ) {
            // The listener runs before dismiss, so it is called before onDestroyView replaces it
            // with an empty lambda.
            onItemSelected(it)
            dismiss()
        }

        requireBinding.recyclerView.layoutManager = LinearLayoutManager(context)
        requireBinding.recyclerView.adapter = adapter
    }

    private fun setupViews() {
        requireBinding.titleText.text = title

        setupAdapter()

        // The search group is made visible, and the search wired up, only when the arguments asked
        // for it.
        if (showSearch) {
            requireBinding.groupContent.visibility = View.VISIBLE
            setupSearch()
        }
    }


    private fun setupCloseButton() {
        val disposable = requireBinding.rightIcon.clicks()
            .throttleFirst(300L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
            .subscribe {
                dismiss()
            }
        disposables.add(disposable)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        setupAdapter()
        setupCloseButton()
    }

    fun setOnItemSelected(listener: (IdValueLabel) -> Unit): ItemPickerSheet {
        onItemSelected = listener

        // Returning the sheet allows chaining, such as newInstance(title, items).setOnItemSelected
        // { ... }.
        return this
    }

    override fun setupLayoutListener(view: View) {
        view.viewTreeObserver.addOnGlobalLayoutListener(SheetLayoutListener(view, this))
    }

    // Sizes the sheet to half the screen height once the dialog has been laid out
    private class SheetLayoutListener(
        private val view: View,
        private val host: ItemPickerSheet
    ) : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            // The listener removes itself so the sizing below runs on the first layout pass only.
            view.viewTreeObserver.removeOnGlobalLayoutListener(this)

            // The cast requires the dialog to be a BottomSheetDialog. design_bottom_sheet is the
            // Material container that the behavior is attached to.
            val parent = (host.dialog as BottomSheetDialog)
            host.sheetContainer = parent.findViewById(R.id.design_bottom_sheet)
            host.bottomSheetBehavior = BottomSheetBehavior.from(host.sheetContainer!!)

            val displayMetrics: DisplayMetrics = host.resources.displayMetrics
            val height = displayMetrics.heightPixels
            // Example: a screen 2400 px high gives a peek height and minimum height of 1200 px.
            host.sheetHeight = height / 2

            host.sheetContainer?.minimumHeight = host.sheetHeight

            // Filling the parent lets the sheet expand beyond the half-height peek.
            host.sheetContainer?.layoutParams?.height = ViewGroup.LayoutParams.MATCH_PARENT

            host.bottomSheetBehavior?.setPeekHeight(host.sheetHeight)
            host.bottomSheetBehavior?.setState(STATE_COLLAPSED)
            host.bottomSheetBehavior?.setFitToContents(true)
            // The sheet must be hideable for a swipe down to reach STATE_HIDDEN, which the
            // callback turns into a dismiss.
            host.bottomSheetBehavior?.setHideable(true)
            host.bottomSheetBehavior?.addBottomSheetCallback(SheetStateCallback(host))
        }

        class SheetStateCallback(private val host: ItemPickerSheet) :
            BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(p0: View, p1: Float) {

            }

            override fun onStateChanged(p0: View, stateCollapsable: Int) {
                when (stateCollapsable) {
                    STATE_HIDDEN -> {
                        host.dismiss()
                    }
                }
            }
        }
    }

    override fun getBottomSheetCallback(): BottomSheetBehavior.BottomSheetCallback {
        return stateCallback
    }

    override fun dismiss() {
        hideKeyboard()
        super.dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // With no items, the sheet shows a short message and dismisses itself.
        if(items.isEmpty()) {
            Toast.makeText(requireContext(), "Methods List must not be empty", Toast.LENGTH_SHORT).show()
            dismiss()
        }

        // Get arguments
        val arguments: Bundle? = arguments

        if (arguments != null) {
            // A missing or null title becomes an empty string, so the title text is never set to
            // null.
            title = arguments.getString(ARG_TITLE, "") ?: ""
            showSearch = arguments.getBoolean(ARG_NEED_SEARCH)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // This releases the search and close-button subscriptions that belong to the destroyed
        // view.
        disposables.clear()
        binding = null
        sheetContainer = null
        // Resetting the listener drops the reference to the caller's lambda once the view is gone.
        onItemSelected = {}
    }

}
