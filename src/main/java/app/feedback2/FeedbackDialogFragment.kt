/*
 * Shows a bottom sheet that lists feedback channels from a FeedbackTypesResponse passed to
 * newInstance, with rows drawn by FeedbackTypesAdapter. The response is kept only in a field, so
 * onCreate either copies it into feedbackTypeResponse or shows a toast and dismisses, and
 * onViewCreated does nothing when it was never set. onViewCreated moves the "bug_report_popup"
 * entry out of the list and into the toolbar, marks the last remaining entry as MESSENGER_LAST,
 * and gives the list to the adapter. Picking an entry dismisses the sheet and posts a Label2
 * event, then opens the send-log screen, dials a tel: link, or opens a messenger app with the web
 * link as a fallback.
 */
package app.feedback2

import allo.ua.R
import allo.ua.data.models.FeedbackTypesResponse
import allo.ua.data.room.model.FeedbackTypes
import allo.ua.ui.send_report.activity.SendLogActivity
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.LinearLayoutManager
import app.logging.Logger
import app.models.Label2
import app.ui.binding.RecyclerListBinding4
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.greenrobot.eventbus.EventBus

class FeedbackDialogFragment : BottomSheetDialogFragment() {

    private lateinit var binding: RecyclerListBinding4
    private lateinit var adapter: FeedbackTypesAdapter

    private var initialResponse: FeedbackTypesResponse? = null
    private lateinit var feedbackTypeResponse: FeedbackTypesResponse

    override fun getTheme(): Int = R.style.FeedbackBottomSheetTheme

    /**
     * When the dialog is shown, it finds the sheet's FrameLayout and attaches a state callback. If
     * the layout has no design_bottom_sheet view, no callback is added.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return (super.onCreateDialog(savedInstanceState) as BottomSheetDialog).apply {
            setOnShowListener {
                val dialog = it as BottomSheetDialog

                val bottomSheet =
                    dialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)
                bottomSheet?.also {
                    val behavior: BottomSheetBehavior<*> = BottomSheetBehavior.from(it)
                    // Hiding must be allowed, or a swipe never reaches STATE_HIDDEN and the
                    // callback below never dismisses the fragment.
                    behavior.isHideable = true
                    // close the dialog once the sheet is swiped away
                    behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                        override fun onSlide(bottomSheet: View, slideOffset: Float) = Unit
                        override fun onStateChanged(bottomSheet: View, newState: Int) {
                            when (newState) {
                                BottomSheetBehavior.STATE_HIDDEN -> dismiss()
                                else -> Unit
                            }
                        }
                    })
                }
            }
        }
    }

    /**
     * initialResponse is set only by newInstance. When it is null, dismissing here leaves
     * feedbackTypeResponse uninitialised, and the guard in onViewCreated checks for that.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        initialResponse?.also {
            feedbackTypeResponse = it
        } ?: run {
            Toast.makeText(requireContext(), "Feedback data must not be null", Toast.LENGTH_SHORT)
                .show()
            dismiss()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = RecyclerListBinding4.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Reading the lateinit when it was never set would throw
        // UninitializedPropertyAccessException, so the view is left empty.
        if (!::feedbackTypeResponse.isInitialized) return

        adapter = FeedbackTypesAdapter { model -> onFeedbackTypeSelected(model) }

        with(binding) {
            val recyclerListToolbar = toolbar

            val recyclerList = list
            recyclerList.layoutManager = LinearLayoutManager(context)
            recyclerList.adapter = adapter

            var foundBugReportFeedback: FeedbackTypes? = null
            var hasBugReportFeedback = false

            if (feedbackTypeResponse.feedbackTypes.isNotEmpty()) {
                var lastIndex = -1

                // iterate over a copy because the bug report entry is removed from the list
                feedbackTypeResponse.feedbackTypes.toList().forEach {
                    // The matching entry goes to the toolbar and not the list. If several entries
                    // match, the last one found is kept.
                    if (it.giveoutLink == "bug_report_popup") {
                        foundBugReportFeedback = it
                        hasBugReportFeedback = true

                        feedbackTypeResponse.feedbackTypes.remove(it)
                    } else {
                        // The index is looked up in the live list after earlier removals. For
                        // example, [A, bug, B] becomes [A, B], and B's index is 1, so entry 1 is
                        // the one marked as last.
                        lastIndex =
                            feedbackTypeResponse.feedbackTypes.indexOf(it)

                        FeedbackTypesAdapter.MessengerType.MESSENGER.value

                    }
                }

                // lastIndex stays -1 when every entry was the bug report, so nothing is marked.
                // Other entries keep the feedbackType they arrived with, and the adapter uses it
                // as the view type.
                if (lastIndex != -1) {
                    feedbackTypeResponse.feedbackTypes[lastIndex].feedbackType =
                        FeedbackTypesAdapter.MessengerType.MESSENGER_LAST.value
                }

                // The adapter keeps this same ArrayList, including the in-place feedbackType
                // change and the removal.
                adapter.setItems(feedbackTypeResponse.feedbackTypes)

            }

            // The toolbar content row is made visible only when a bug-report entry was found. Its
            // click goes through the same handler, which sends that link to openSendLog.
            if (hasBugReportFeedback) {
                val bugInfo =
                    foundBugReportFeedback

                recyclerListToolbar.label.text = bugInfo?.name
                recyclerListToolbar.content.visibility = View.VISIBLE
                recyclerListToolbar.content.setOnClickListener {
                    onFeedbackTypeSelected(bugInfo)
                }

            }
        }

        // If the inflated view has no closeButton, no listener is set.
        view.findViewById<AppCompatImageView>(R.id.closeButton)?.setOnClickListener {
            dismiss()
        }
    }

    private fun openSendLog() {
        SendLogActivity.newIntent(context).let { intent ->
            startActivity(intent)
        }
    }

    /**
     * If something handles a bare ACTION_DIAL, the call is started through the context with the
     * tel: URI. Otherwise it tries again through the fragment and logs any exception instead of
     * letting it propagate. phone is the whole giveoutLink, parsed as given.
     */
    private fun dialPhone(phone: String) {
        val packageManager = requireContext().packageManager
        val intent = Intent(Intent.ACTION_DIAL)
        if (intent.resolveActivity(packageManager) != null) {
            val dialIntent = Intent(Intent.ACTION_DIAL, Uri.parse(phone))
            requireContext().startActivity(dialIntent)
        } else {
            try {
                val dialIntent = Intent(Intent.ACTION_DIAL)
                dialIntent.data = Uri.parse(phone)
                startActivity(dialIntent)
            } catch (e: Exception) {
                Logger.logThrowable(e)
            }
        }
    }

    private fun openLinkOrFallback(
        baseUri: String,
        giveoutLink: String
    ) {
        val openAppIntent = Intent(Intent.ACTION_VIEW).apply {
            data = Uri.parse(baseUri)
        }
        val packageManager = requireContext().packageManager
        val activities = packageManager.queryIntentActivities(
            openAppIntent,
            PackageManager.MATCH_DEFAULT_ONLY
        )

        if ((activities.size == 0)) {
            val fallbackIntent = Intent(Intent.ACTION_VIEW).setData(Uri.parse(giveoutLink))
            requireContext().startActivity(fallbackIntent)
        } else {
            requireContext().startActivity(openAppIntent)
        }
    }

    /**
     * A null model does nothing. Otherwise the sheet is dismissed and the Label2 event posted
     * before any routing, so both happen even for the bug report.
     */
    private fun onFeedbackTypeSelected(
        feedbackTypesModel: FeedbackTypes?
    ) {
        feedbackTypesModel?.also {
            dismiss()
            EventBus.getDefault()
                .post(Label2(feedbackTypesModel.giveoutLink))

            // app deep link for a known web link, empty when there is none
            when (feedbackTypesModel.giveoutLink) {
                "http://m.me/allo" -> "fb-messenger://user-thread/100000000000000"
                "bug_report_popup" -> {
                    // Returning here skips the routing block, so the bug report never reaches
                    // dialPhone or openLinkOrFallback.
                    return openSendLog()
                }
                "https://chats.viber.com/allo" -> "viber://pa?chatURI=examplechat"
                "https://t.me/allohelp_bot" -> "tg://resolve?domain=example_bot"
                else -> ""
            }.also {
                // The check uses giveoutLink and not the mapped string, so a tel: link takes the
                // else branch above and still goes to dialPhone.
                if (feedbackTypesModel.giveoutLink.contains("tel:"))
                    dialPhone(feedbackTypesModel.giveoutLink)
                else
                    openLinkOrFallback(it, feedbackTypesModel.giveoutLink)
            }
        }
    }

    companion object {
        val TAG: String = FeedbackDialogFragment::class.java.simpleName

        /**
         * The response is stored in a field while arguments is an empty Bundle, so it is not saved
         * with the fragment's state. A recreated instance finds it null in onCreate and dismisses.
         */
        @JvmStatic
        fun newInstance(feedbackTypesResponse: FeedbackTypesResponse) =
            FeedbackDialogFragment().apply {
                this.initialResponse = feedbackTypesResponse
                arguments = Bundle()
            }

    }
}
