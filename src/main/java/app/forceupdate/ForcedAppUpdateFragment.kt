/*
 * A full-screen dialog that cannot be dismissed and offers one action. It shows the app name with
 * the current year and, on a debounced click, opens the app's store listing. The listing is tried
 * first through the store app and then through the web page, and the host activity is finished
 * afterwards. The view binding exists only between onCreateView and onDestroyView.
 */
package app.forceupdate

import allo.ua.R
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.ui.binding.SevenFieldBinding
import extensions.setOnDebouncedClickListener
import java.util.Calendar

class ForcedAppUpdateFragment : DialogFragment() {

    companion object {
        private val TAG: String = ForcedAppUpdateFragment::class.java.simpleName
    }

    private var binding: SevenFieldBinding? = null
    private val requireBinding get() = binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Uses a full-screen theme with no title bar, so the dialog covers the whole screen
        // instead of floating over the activity.
        setStyle(STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
        // With cancelable off, back presses and touches outside do not close the dialog, so the
        // action button is the only way out.
        isCancelable = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = SevenFieldBinding.inflate(inflater, container, false)
        return requireBinding.root
    }

    override fun onDestroyView() {
        // After this, `requireBinding` throws, so nothing may touch the views once they are destroyed.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupButtons()
    }

    private fun setupButtons() {
        val year = Calendar.getInstance().get(Calendar.YEAR)
        requireBinding.title.text = getString(R.string.app_name_with_copyright, year)
        requireBinding.action.setOnDebouncedClickListener {
            // Open the store app; fall back to the web page when it is not installed
            try {
                // The market: scheme is handled only by an installed store app, and startActivity
                // throws ActivityNotFoundException when nothing can handle it.
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=${activity?.packageName}")
                    )
                )
            } catch (e: ActivityNotFoundException) {
                // The https form of the same listing is tried when the store app is missing.
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=${activity?.packageName}")
                    )
                )
            }
            // This runs only after one of the two launches returns without throwing, and then it
            // closes the host activity behind the store screen.
            activity?.finish()
        }
    }
}
