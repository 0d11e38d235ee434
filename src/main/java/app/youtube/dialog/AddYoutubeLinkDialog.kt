/*
 * A bottom sheet where the user types a YouTube link. Submit trims the input and checks it with
 * YoutubeLinks. If it is a YouTube URL with a video id, the sheet passes it to the link listener
 * and closes. Otherwise it shows the hint and stays open. The dismiss listener runs only when no
 * link was delivered.
 */
package app.youtube.dialog

import allo.ua.ui.youtube.YoutubeLinks
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.FormBinding
import app.ui.cart.BaseBottomSheet
import extensions.setOnDebouncedClickListener

/**
 * Asks for a YouTube link for a review. A link YoutubeLinks accepts goes to the link listener and
 * closes the sheet; any other text keeps the sheet open. Closing without a link reports dismissal.
 */
class AddYoutubeLinkDialog : BaseBottomSheet() {

    private var binding: FormBinding? = null
    private var onLink: (String) -> Unit = {}
    private var onDismiss: () -> Unit = {}
    /**
     * Set before onLink and dismiss, so onDismiss can tell a submitted link from a plain close.
     */
    private var linkAdded = false

    /**
     * Returns this dialog, so listener setters can be chained after newInstance.
     */
    fun setOnLinkListener(listener: (String) -> Unit) = apply { onLink = listener }

    fun setOnDismissListener(listener: () -> Unit) = apply { onDismiss = listener }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FormBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val b = binding!!
        b.iconImage.setOnDebouncedClickListener { dismiss() }
        b.submitButton.setOnDebouncedClickListener {
            // Null text becomes an empty string, which then fails the checks.
            val link = b.inputField.text?.toString()?.trim().orEmpty()
            if (YoutubeLinks.isYoutubeUrl(link) && YoutubeLinks.matchVideoId(link) != null) {
                linkAdded = true
                onLink(link)
                dismiss()
            } else {
                b.hintText.visibility = View.VISIBLE
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (!linkAdded) onDismiss()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The view is gone at this point, so the binding's view references are dropped.
        binding = null
    }

    companion object {
        val TAG: String = AddYoutubeLinkDialog::class.java.simpleName
        val tag: String get() = TAG

        fun getTagName(): String = TAG

        fun newInstance() = AddYoutubeLinkDialog()
    }
}
