/*
 * Shows a remotely configured promo popup in a full-screen bottom sheet: a title, an optional
 * description, an image or a silent looping video, an action button and an end-date countdown.
 * newInstance hands the model in through a field. onCreate copies it into model, or dismisses when
 * it is missing. onViewCreated then runs bindViews, which wires text, media, clicks, the countdown
 * and the height cap in that order. The player, timer and binding are created while binding and
 * released in onDestroyView, and the player is paused and resumed with the fragment's own pause
 * and resume.
 */
package mainpopup

import allo.ua.R
import allo.ua.ui.activities.main.MainActivity
import allo.ua.utils.LogUtil

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.Toast

import app.logging.Logger
import app.remoteconfig2.MainPopup
import app.ui.binding.VideoDetailBinding
import app.ui.cart.BaseBottomSheet

import androidx.media3.exoplayer.ExoPlayer

import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetDialog

import extensions.dpToPx
import extensions.postDelayedAction
import extensions.setGone
import extensions.setOnDebouncedClickListener
import extensions.setVisible

import htmltext.HtmlFormatter

import java.text.DateFormat
import java.text.ParseException
import java.util.Date
import java.util.concurrent.TimeUnit
import com.bumptech.glide.request.target.DrawableImageViewTarget

class MainPopupFragment : BaseBottomSheet() {

    /**
     * Set only in onCreate from popupModel; onViewCreated checks isInitialized, so an unset model
     * skips all binding.
     */
    private lateinit var model : MainPopup
    /**
     * Created only when less than a full day remains before the end date; cancelled in
     * onDestroyView and when the countdown reaches zero.
     */
    private var timer : CountDownTimer? = null

    /**
     * Non-null between onCreateView and onDestroyView; the many !! reads assume they run inside
     * that window.
     */
    private var binding: VideoDetailBinding? = null

    /**
     * Exists only for video media; it is kept here so the lifecycle methods can pause, resume,
     * stop and release it.
     */
    private var player : ExoPlayer? = null

    /**
     * Filled by newInstance rather than from arguments, so a fragment recreated by the system
     * comes back with it null, and onCreate then shows a toast and dismisses.
     */
    private var popupModel : MainPopup? = null

    /**
     * Called from openMainActivity before the popup closes; it does nothing unless
     * setOnDismissListener replaced it.
     */
    private var onDismiss : () -> Unit = {}

    override fun getTheme() = R.style.AppBottomSheetFullDialogTheme

    override fun onCreateDialog(bundle: Bundle?): Dialog {
        return BottomSheetDialog(
            requireContext(),
            getTheme()
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val currModel = popupModel
        if (currModel == null) {
            Toast.makeText(requireContext(), "MainPopupFragment open error", Toast.LENGTH_SHORT).show()
            dismiss()
            return
        }
        model = currModel
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = VideoDetailBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    /**
     * The timer and player are stopped before the view goes, and binding is cleared last so
     * nothing keeps the old views.
     */
    override fun onDestroyView() {
        timer?.cancel()
        player?.stop()
        player?.release()
        player = null
        super.onDestroyView()
        binding = null
    }

    /**
     * Closes the sheet when the state allows it, then asks MainActivity to close the fragment
     * under TAG; the cast assumes the host is MainActivity.
     */
    private fun dismissPopup() {
        dismissIfSafe()
        (activity as MainActivity).closeFragment(TAG)
    }

    private fun pausePlayer(){
        player?.pause()
    }

    private fun resumePlayer(){
        player?.play()
    }

    /**
     * Shared by the image, player and button clicks: it runs the dismiss callback, closes the
     * popup, then starts MainActivity with model.url as the intent data.
     */
    private fun openMainActivity() {
        onDismiss()
        dismissPopup()
        val intent = Intent(activity, MainActivity::class.java)
        intent.setData(Uri.parse(model.url))
        requireActivity().startActivity(
            intent
        )
    }

    override fun onPause() {
        pausePlayer()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        resumePlayer()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!::model.isInitialized) return
        bindViews()
    }

    /**
     * Calling dismiss() after the state is saved would throw, so the call is skipped when the
     * fragment is detached or the manager state is saved.
     */
    private fun dismissIfSafe() {
        if (!isAdded) return
        if (parentFragmentManager.isStateSaved) return
        dismiss()
    }

    /**
     * Caps the text scroll area at 220 dp. Once layout gives scrollView2 its height, scrollView
     * gets either that cap or WRAP_CONTENT. For example, content 300 dp tall gets 220 dp and
     * scrolls, while content 150 dp tall wraps.
     */
    private fun adjustPlayerHeight() {
        binding!!.scrollView.viewTreeObserver.addOnGlobalLayoutListener(
            object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    val binding = binding!!
                    val observer = binding.scrollView.viewTreeObserver
                    // The listener removes itself, so it acts on the first layout pass only.
                    if (observer.isAlive) {
                        binding.scrollView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    }
                    val contentHeight = binding.scrollView2.height
                    val maxContentHeight = 220.dpToPx()
                    val lp = binding.scrollView.layoutParams
                    when (contentHeight > maxContentHeight) {
                        true -> lp.height = maxContentHeight
                        false ->lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    }
                    binding.scrollView.layoutParams = lp
                    // After 200 ms the root is laid out again so the new height takes effect;
                    // binding is read nullably because the view may be gone by then.
                    postDelayedAction(200) {
                        try {
                            this@MainPopupFragment.binding?.root?.requestLayout()
                        } catch (e: Exception) {
                            Logger.logThrowable(e)
                        }
                    }
                }
            }
        )
    }

    /**
     * A URL containing ".mp4" is treated as video: the cover and card appear and a new ExoPlayer
     * is handed to MainPopupManager.preparePlayer. Anything else is loaded as an image with Glide.
     */
    private fun bindMedia(model : MainPopup) {
        val binding = binding!!
        if (model.img.contains(".mp4")) {
            binding.coverView.setVisible()
            binding.card.setVisible()
            player = ExoPlayer.Builder(requireContext()).build()
            binding.player.player = player
            MainPopupManager().preparePlayer(model, player!!)
        } else {
            Glide.with(requireContext()).load(model.img)
                .placeholder(null)
                .into(DrawableImageViewTarget(binding.image))
        }
    }

    /**
     * Ticks once per second and shows the time left as HH:MM:SS. At the end it hides the countdown
     * block and dismisses. It holds the fragment so it can reach binding and timer.
     */
    private class PopupCountDownTimer(millisInFuture : Long, private val fragment: MainPopupFragment) : CountDownTimer(millisInFuture, 1000) {
        override fun onFinish() {
            fragment.binding!!.video.setGone()
            fragment.dismissIfSafe()
        }

        override fun onTick(millisUntilFinished: Long) {
            // Hours wrap at 24, which fits because this timer is only started for under a day.
            // Example: 3,725,000 ms is 3725 s, which shows as 01:02:05.
            val hours: Long = TimeUnit.MILLISECONDS.toHours(millisUntilFinished) % 24
            val minutes: Long = TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60
            val seconds: Long = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60
            val text: String = java.lang.String.format("%02d:%02d:%02d", hours, minutes, seconds)
            fragment.binding!!.labelPrimary.setText(text)
            // A tick that rounds down to 00:00:00 closes the popup without waiting for onFinish.
            if (hours == 0L && minutes == 0L && seconds == 0L) {
                fragment.binding!!.video.setGone()
                fragment.timer?.cancel()
                fragment.dismissIfSafe()
            }
        }
    }

    /**
     * Parses dateEnd with the default-locale DateFormat, and a parse failure hides the countdown
     * block. When at least one full day remains, a plural days label is shown instead of a timer;
     * for example, 2 days 5 hours gives days = 2. Otherwise the remaining milliseconds drive a
     * PopupCountDownTimer.
     */
    private fun startCountdown(model : MainPopup) {
        val binding = binding!!
        val currentDate = Date()
        var parsedDate: Date?
        parsedDate = try {
            DateFormat.getInstance().parse(model.dateEnd)
        } catch (e: ParseException) {
            LogUtil.logMessage(e.message)
            null
        }
        if (parsedDate == null) {
            binding.video.setGone()
            return
        }
        binding.video.setVisible()
        val diff = parsedDate.time - currentDate.time
        val days = TimeUnit.MILLISECONDS.toDays(diff).toInt()
        if (days > 0) {
            binding.labelPrimary.setText(resources.getQuantityString(R.plurals.skidki_na_we_days, days, days))
        } else {
            timer = PopupCountDownTimer(diff, this).start()
        }
    }

    private fun bindViews() {
        val binding = binding!!
        val model = model

        val textFormatter = HtmlFormatter()
        textFormatter.toSpannable(model.title, binding.title)

        // A blank description hides the secondary label; otherwise the description is rendered as
        // HTML into that label.
        when (model.description.isBlank()) {
            true -> binding.labelSecondary.setGone()
            false -> {
                binding.labelSecondary.setVisible()
                HtmlFormatter().toSpannable(model.description, binding.labelSecondary)
            }
        }

        bindMedia(model)

        binding.image.setOnDebouncedClickListener { openMainActivity() }
        binding.player.setOnDebouncedClickListener { openMainActivity() }

        binding.button.setText(model.button)
        binding.button.setButtonEnabled(true)
        binding.button.setClickListener { openMainActivity() }

        // Tapping the overlay only closes the popup, with no dismiss callback and no navigation.
        binding.overlay.setOnDebouncedClickListener { dismissPopup() }

        startCountdown(model)

        // Runs last, after the text is bound, so the measured content height includes the title
        // and description.
        adjustPlayerHeight()
    }

    /**
     * Replaces the callback used on the open-link path only; closing by overlay or timer does not
     * call it.
     */
    fun setOnDismissListener(onDismiss: () -> Unit) {
        this.onDismiss = onDismiss
    }

    companion object {
        private val TAG = MainPopupFragment::class.java.simpleName

        fun getTag() = TAG

        /**
         * The model is stored in a field, not in the empty arguments Bundle, so it does not
         * survive recreation.
         */
        fun newInstance(localizedMainPopupModel: MainPopup) : MainPopupFragment {
            val fragment = MainPopupFragment()
            fragment.popupModel = localizedMainPopupModel
            fragment.arguments = Bundle()
            return fragment
        }
    }
}
