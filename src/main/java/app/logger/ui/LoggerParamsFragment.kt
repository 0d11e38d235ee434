/*
 * Shows a request's parameters in a sheet as one key-value row per map entry. The request type,
 * URL, base URL and a serialized HashMap arrive as arguments and are read in onCreate. Once the
 * view exists, the header, the URL button and the rows are filled. GET values are shown as plain
 * strings, and other values are passed through JsonRepair first. A theme change rebuilds the sheet
 * from the same fields.
 */
package app.logger.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.logger.databinding.LoggerParamsBinding
import app.util2.JsonRepair

internal class LoggerParamsFragment : NightModeSheetFragment() {

    private var binding: LoggerParamsBinding? = null
    private val requireBinding get() = checkNotNull(binding)

    private var requestType = ""
    /**
     * Set only in onCreate when arguments exist, and reading it otherwise throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var contentMap: HashMap<*, *>
    private var url = ""
    private var baseUrl = ""

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showBaseUrl()
        setupUrlButton()
        addParamViews()
    }

    override fun onSetupComplete() {
        requireBinding.header.title.text = if (requestType == "GET") "Query" else "Params"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            requestType = it.getString(ARG_REQUEST_TYPE) ?: ""
            // The cast throws if the entry is absent or is not a HashMap.
            contentMap = it.getSerializable(ARG_TEXT) as HashMap<*, *>
            url = it.getString(ARG_URL) ?: ""
            baseUrl = it.getString(ARG_BASE_URL) ?: ""
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = LoggerParamsBinding.inflate(inflateWithNightTheme(inflater), container, false)
        return requireBinding.root
    }

    private fun showBaseUrl() {
        requireBinding.header.subtitle.text = baseUrl
    }

    private fun addParamViews() {
        // Keys are visited in the map's iteration order. For non-GET requests, each value's
        // toString result is repaired as JSON and the first element of the returned pair is shown.
        contentMap.keys.forEachIndexed { index, key ->
            val value =
                if (requestType == "GET") contentMap[key].toString() else JsonRepair.repairJson(
                    contentMap[key].toString()
                ).first

            val context = requireContext()
            // Each row is inflated with the night-aware inflater so that it matches the sheet's
            // theme.
            val inflater = inflateWithNightTheme(LayoutInflater.from(context))
            // hideDivider is true only for the last index: with three keys, size minus one is 2,
            // so only the third row drops its divider.
            val itemView = KeyValueItemView(
                context = context,
                themeInflater = inflater,
                key = key.toString(),
                value = value,
                hideDivider = index == contentMap.keys.toList().size - 1
            )
            // Rows are appended to paramsContainer, so running this twice on one view would
            // duplicate them.
            requireBinding.paramsContainer.addView(itemView)
        }
    }

    private fun setupUrlButton() {
        requireBinding.urlButton.text = url
        requireBinding.urlButton.setOnClickListener {
            copyToClipboard("URL", requireBinding.urlButton.text.toString())
        }
    }

    override fun onThemeChanged() {
        // Shown under the detail sheet's tag, the same tag the list uses for the first params
        // sheet.
        val bottomSheetFragment =
            newInstance(requestType, contentMap, url, baseUrl)
        bottomSheetFragment.show(
            requireActivity().supportFragmentManager,
            LoggerDetailFragment.logTag
        )
        dismiss()
    }

    companion object {

        private val TAG = LoggerParamsFragment::class.java.simpleName

        private const val ARG_REQUEST_TYPE = "arg_request_type"
        private const val ARG_TEXT = "arg_text"
        private const val ARG_URL = "arg_url"
        private const val ARG_BASE_URL = "arg_base_url"

        fun newInstance(
            requestType: String,
            map: HashMap<*, *>,
            url: String,
            baseUrl: String
        ): LoggerParamsFragment {
            val fragment = LoggerParamsFragment()
            val args = Bundle().apply {
                putString(ARG_REQUEST_TYPE, requestType)
                putSerializable(ARG_TEXT, map)
                putString(ARG_URL, url)
                putString(ARG_BASE_URL, baseUrl)
            }
            fragment.arguments = args
            return fragment
        }
    }
}
