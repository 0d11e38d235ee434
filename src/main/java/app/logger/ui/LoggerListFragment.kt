/*
 * Lists stored log entries in a sheet and opens a detail or params sheet for the entry the user
 * picks. onCreate obtains an activity-scoped LoggerListViewModel. onViewCreated sets up the
 * RecyclerView, subscribes to the logs LiveData and then requests a load, with a skeleton shown
 * until data arrives. Each emission toggles the empty view and the clear button and hands the list
 * to the adapter. The fragment implements LoggerNavigator, and its callbacks open sibling sheets
 * and copy their text to the clipboard.
 */
package app.logger.ui

import allo.ua.R
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.logger.databinding.LoggerListBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * Fragment to display logs.
 * [DialogFragment] that contains a [RecyclerView].
 */
internal class LoggerListFragment : NightModeSheetFragment(), LoggerNavigator {

    private var binding: LoggerListBinding? = null
    private val requireBinding get() = checkNotNull(binding)
    private lateinit var viewModel: LoggerListViewModel
    /**
     * The adapter receives this fragment, which implements LoggerNavigator.
     */
    private val adapter = LogAdapter(this)

    /**
     * Asks for confirmation before clearing. On OK the view model empties the table and posts an
     * empty list, which drives the observer's empty branch.
     */
    private val clickListener = View.OnClickListener {
        val theme = if (isNightMode()) R.style.NightTheme else R.style.DayTheme
        // The dialog is only built while a context is attached.
        context?.let { context ->
            val dialog = MaterialAlertDialogBuilder(requireActivity(), theme).apply {
                setMessage(R.string.clear_logs_message)
                setPositiveButton(android.R.string.ok) { _, _ -> viewModel.clearAllLogs(context) }
                setNegativeButton(android.R.string.cancel, null)
            }
            dialog.create().show()
        }
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
        observeLogs()
        fetchLogs()
    }

    private fun setupRecyclerView() {
        requireBinding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context).apply {
                orientation = RecyclerView.VERTICAL
            }
            adapter = this@LoggerListFragment.adapter
        }
    }

    private fun fetchLogs() {
        // The skeleton stays on until the observer receives a list.
        adapter.setShowSkeleton(true)
        viewModel.getData(requireContext())
    }

    private fun observeLogs() {
        // Visibility is set only once, here. After that the observer changes only its alpha and
        // listener, so the button stays visible but does nothing while the list is empty.
        requireBinding.header.clearButton.visibility = View.VISIBLE
        viewModel.logs.observe(viewLifecycleOwner) { items ->
            var lastText = ""
            // A null or empty list dims the button to 0.3 and removes its listener, so clearing is
            // offered only when there is something to clear.
            if (!items.isNullOrEmpty()) {
                requireBinding.emptyView.visibility = View.GONE
                requireBinding.header.clearButton.alpha = 1f
                requireBinding.header.clearButton.setOnClickListener(clickListener)
                // The subtitle shows the last item's message, for example items[2] in a three-item
                // list, and stays empty when there are no items.
                lastText = items[items.size - 1].message
            } else {
                requireBinding.emptyView.visibility = View.VISIBLE
                requireBinding.header.clearButton.alpha = 0.3f
                requireBinding.header.clearButton.setOnClickListener(null)
            }
            adapter.setShowSkeleton(false)
            adapter.setItems(items)
            requireBinding.header.subtitle.text = lastText
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoping to the activity lets a recreated list sheet reuse the same view model and its
        // last logs value.
        viewModel = ViewModelProvider(
            requireActivity(), ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().application)
        ).get(LoggerListViewModel::class.java)
        setViewModel(viewModel)
        arguments?.let { }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = LoggerListBinding.inflate(inflateWithNightTheme(inflater), container, false)
        return requireBinding.root
    }

    override fun onSetupComplete() {
        requireBinding.header.title.text = getString(R.string.logs_title)
    }

    private fun showLogDetail(title: String, description: String, url: String, baseUrl: String) {
        val bottomSheetFragment = LoggerDetailFragment.newInstance(title, description, url, baseUrl)
        bottomSheetFragment.show(
            requireActivity().supportFragmentManager,
            LoggerDetailFragment.logTag
        )
    }

    override fun showParams(
        requestType: String,
        body: HashMap<String, Any>,
        url: String,
        baseUrl: String
    ) {
        // Shown under the detail sheet's tag rather than a tag of its own.
        val bottomSheetFragment =
            LoggerParamsFragment.newInstance(requestType, body, url, baseUrl)
        bottomSheetFragment.show(
            requireActivity().supportFragmentManager,
            LoggerDetailFragment.logTag
        )
    }

    override fun showDetail(response: String, url: String, baseUrl: String, type: String) {
        showLogDetail(type, response, url, baseUrl)
        // The type becomes the detail sheet's title, so a type of Error makes that sheet show its
        // plain error view. The response is also copied to the clipboard under that label.
        copyToClipboard(type, response)
    }

    override fun showCurl(curl: String, url: String, baseUrl: String) {
        showLogDetail("cURL", curl, url, baseUrl)
        copyToClipboard("cURL", curl)
    }

    override fun onThemeChanged() {
        // Replaces this sheet with a new one, which reloads the logs in its own onViewCreated.
        val bottomSheetFragment = newInstance()
        bottomSheetFragment.show(
            requireActivity().supportFragmentManager.beginTransaction(),
            TAG
        )
        dismiss()
    }

    companion object {

        private val TAG = LoggerListFragment::class.java.simpleName
        val logTag get() = TAG

        fun newInstance(): LoggerListFragment {
            val fragment = LoggerListFragment()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }
}
