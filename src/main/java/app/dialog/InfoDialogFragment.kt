/*
 * Shows a bottom sheet with a title and a description passed in through the newInstance arguments,
 * and tapping the image dismisses it. onCreate reads the arguments, and populateViews writes them
 * into the views once the view exists. The binding lives only between onCreateView and
 * onDestroyView, and requireBinding throws outside that span.
 */
package app.dialog

import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import app.ui.binding.ThumbnailTextBinding
import app.ui.cart.BaseBottomSheet
import extensions.setOnDebouncedClickListener

class InfoDialogFragment : BaseBottomSheet() {

    /**
     * This object and NoOpDismissAction are the do-nothing defaults of confirmAction and
     * dismissAction.
     */
    object NoOpAction : () -> Unit {
        override fun invoke() = Unit
    }

    object NoOpDismissAction : () -> Unit {
        override fun invoke() = Unit
    }

    companion object {

        val TITLE = "title"
        val DESCRIPTION = "description"

        fun newInstance(
            title: String,
            description: String
        ): InfoDialogFragment =
            InfoDialogFragment().apply {
                arguments = Bundle().apply {
                    putString(TITLE, title)
                    putString(DESCRIPTION, description)
                }
            }

        val tag: String = InfoDialogFragment::class.java.simpleName

    }

    private var binding: ThumbnailTextBinding? = null

    /**
     * Gives non-null access for code that runs while the view exists; it throws a
     * NullPointerException after onDestroyView.
     */
    private val requireBinding: ThumbnailTextBinding
        get() = binding!!

    private lateinit var title: String

    private lateinit var description: String

    private var dismissAction: () -> Unit = NoOpDismissAction

    private var confirmAction: () -> Unit = NoOpAction


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (arguments == null) {
            Toast.makeText(
                context,
                "Error open dialog",
                Toast.LENGTH_SHORT
            ).show()
            dismiss()
        }

        // When arguments are present, a missing key yields an empty string.
        title = requireArguments().getString(TITLE, "")
        description = requireArguments().getString(DESCRIPTION, "")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        binding = ThumbnailTextBinding.inflate(
            inflater,
            container,
            false
        )

        return requireBinding.root
    }

    override fun onDestroyView() {
        // Dropping the binding before the superclass call releases the view hierarchy held through
        // it.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        populateViews()
    }

    private fun populateViews() {
        // The title is parsed as HTML and shown in subtitleText, while the description goes into
        // titleText as plain text.
        requireBinding.subtitleText.text = Html.fromHtml(title)
        requireBinding.titleText.text = description
        requireBinding.imageView.setOnDebouncedClickListener(action = {
            dismiss()
        })
    }
}
