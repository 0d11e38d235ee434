/*
 * Shows a message and icon in a card as a timed overlay dialog that the user cannot cancel.
 * newInstance packs the message, icon resource and duration into the arguments bundle, and
 * onCreateView copies them into fields. onStart makes the dialog window full-screen, transparent
 * and undimmed. onViewCreated fades the card in and schedules the fade-out, and when the fade-out
 * ends the dialog dismisses itself if the fragment is still added.
 */
package ui.reviews

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import app.ui.binding.ItemCardBinding

class BlackToastFragment : DialogFragment() {

    private var message: String = ""
    private var duration: Long = 0L
    private var iconRes: Int = -1
    /**
     * Backing view binding, set in onCreateView and cleared in onDestroyView; reading binding
     * outside that span throws because of the !! in its getter.
     */
    private var _binding: ItemCardBinding? = null
    private val binding: ItemCardBinding
        get() = _binding!!

    companion object {
        private val TAG: String = BlackToastFragment::class.java.simpleName

        val MESSAGE = "message"
        val ICON_RES_KEY = "icon_res"
        val DURATION_KEY = "duration"

        fun newInstance(message: String, iconRes: Int, duration: Long): BlackToastFragment {
            val fragment = BlackToastFragment()
            fragment.arguments = Bundle().apply {
                putString(MESSAGE, message)
                putInt(ICON_RES_KEY, iconRes)
                putLong(DURATION_KEY, duration)
            }
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back presses and outside touches do not close the overlay, so only the timed fade-out
        // dismisses it.
        setCancelable(false)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = ItemCardBinding.inflate(inflater, container, false)
        // Arguments are copied here, before onViewCreated reads the fields. Without arguments the
        // field defaults stay: an empty message, zero duration and icon -1.
        arguments?.let {
            message = it.getString(MESSAGE, "")
            iconRes = it.getInt(ICON_RES_KEY)
            duration = it.getLong(DURATION_KEY)
        }
        return binding.root
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        dialog?.let {
            it.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            it.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            it.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        } ?: return
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            textView.text = message
            imageView.setImageResource(iconRes)
            cardView.alpha = 0f
            cardView.isVisible = true
            cardView.animate()
                .alpha(1f)
                .setDuration(300)
                .setListener(null)

            // The fade-out is scheduled duration milliseconds after the view is created, counted
            // from the start of the 300 ms fade-in; for example, 2000 starts the fade-out 2 s
            // after the card begins to appear.
            Handler(Looper.getMainLooper()).postDelayed({
                hideWithAnimation()
            }, duration)
        }
    }

    private fun hideWithAnimation() {
        // The delayed callback can fire after the fragment has been removed, so it stops here when
        // the fragment is not added.
        if (!isAdded) return

        binding.cardView.animate()
            .alpha(0f)
            .setDuration(300)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    if (isAdded) {
                        dismiss()
                    }
                }
            })
    }
}
