/*
 * Shows a full-height bottom sheet with the question text passed to Factory.newInstance, the
 * user's first name, today's date and a link. The link dismisses the sheet and asks the hosting
 * FragmentNavigator to open QuestionsAndReviewsFragment. The question travels in the arguments
 * bundle and is read back in onCreate, so it survives recreation. bindViews fills the views from
 * onViewCreated while the binding is alive, between onCreateView and onDestroyView. Expansion and
 * the snap back from collapsed work as in ProductReviewFragment.
 */
package app.feedback.ui

import allo.ua.R
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.callbacks.FragmentNavigator
import app.shop.UserNameHolder
import app.ui.binding.CardDetailBinding
import app.ui.cabinet.QuestionsAndReviewsFragment
import app.ui.cart.BaseBottomSheet
import app.ui.cart.BaseCartFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import extensions.setClickableText
import extensions.setOnDebouncedClickListener
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Bottom sheet shown after a question is sent. It displays the question text, the user name and
 * today's date.
 */
class ThankYouQuestionFragment : BaseBottomSheet() {

    companion object {
        private val TAG = ThankYouQuestionFragment::class.java.simpleName
        private const val ARG_QUESTION_TEXT = "question_text"

        val FACTORY = Factory()
    }

    /**
     * Non-null only from onCreateView until onDestroyView, where it is cleared so the old view
     * hierarchy is released.
     */
    private var _binding: CardDetailBinding? = null

    private var questionText: String = ""

    /**
     * The safe cast makes this a no-op when the host context is not a FragmentNavigator or is
     * null.
     */
    private fun pushFragment(fragment: BaseCartFragment) {
        (context as? FragmentNavigator)?.addFragment(fragment, true)
    }

    /**
     * Throws if read while _binding is null, before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!

    override fun getTheme(): Int = R.style.BottomSheetDialogTheme

    /**
     * Expansion waits for the show listener, so the design_bottom_sheet container exists when it
     * is looked up.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = super.onCreateDialog(savedInstanceState).apply {
        (this as BottomSheetDialog).setOnShowListener { expandBottomSheet(it) }
    }

    /**
     * Stretches the sheet to full height, opens it expanded with collapsed skipped, and pulls it
     * back up from collapsed. The non-null assertion throws if the layout has no
     * design_bottom_sheet view.
     */
    private fun expandBottomSheet(dialogInterface: DialogInterface) {
        val dialog = dialogInterface as BottomSheetDialog
        val bottomSheet = dialog.findViewById<View>(R.id.design_bottom_sheet)!!
        bottomSheet.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        bottomSheet.requestLayout()
        val behavior = BottomSheetBehavior.from(bottomSheet)
        behavior.isFitToContents = true
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
        behavior.skipCollapsed = true
        behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            // Last slide offset, which onStateChanged reads to judge the length of the drag.
            private var sheetOffset = 0f

            override fun onSlide(bottomSheet: View, offset: Float) {
                sheetOffset = offset
            }

            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // Snap back to expanded unless the sheet was dragged far enough down
                if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    // A drag ending at offset -0.3 snaps back to expanded, while one at -0.8 stays
                    // collapsed.
                    if (sheetOffset > -0.6f) {
                        behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
                    }
                }
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // A missing key or null argument leaves questionText empty, so the question view shows
            // nothing.
            questionText = it.getString(ARG_QUESTION_TEXT, "")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = CardDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViews()
    }

    /**
     * Views hold content other than their names suggest: dateText gets the question, titleText the
     * date, priceText the name and subtitleText the link text.
     */
    private fun bindViews() {
        // Tapping footerText closes the sheet.
        binding.footerText.setOnDebouncedClickListener { dismiss() }
        setTitle()
        setCurrentDate()
        setupThanksText()
        setQuestionText()
    }

    private fun setQuestionText() {
        binding.dateText.text = questionText
    }

    private fun setTitle() {
        // Shows an empty string when no user name is set.
        binding.priceText.text = UserNameHolder.getInstance().getFirstName().getValue() ?: ""
    }

    /**
     * The tap closes this sheet and then asks the host to push QuestionsAndReviewsFragment.
     */
    private fun setupThanksText() {
        val initialText = getString(R.string.thanks_for_question_description)
        val clickableText = getString(R.string.thanks_for_question_description_link)

        binding.subtitleText.setClickableText(initialText, clickableText, R.color.name_text_color) {
            dismiss()
            pushFragment(QuestionsAndReviewsFragment.newInstance())
        }
    }

    /**
     * Uses the device's current day, with the day unpadded, the full Ukrainian month name and a
     * four-digit year.
     */
    private fun setCurrentDate() {
        val currentDate = Calendar.getInstance().time
        val dateFormat: DateFormat = SimpleDateFormat("d MMMM yyyy", Locale("uk"))
        binding.titleText.text = dateFormat.format(currentDate)
    }

    /**
     * A sheet built without this factory has no arguments and shows an empty question.
     */
    class Factory {
        fun newInstance(question: String): ThankYouQuestionFragment {
            val fragment = ThankYouQuestionFragment()
            val args = Bundle().apply {
                putString(ARG_QUESTION_TEXT, question)
            }
            fragment.arguments = args
            return fragment
        }
    }
}
