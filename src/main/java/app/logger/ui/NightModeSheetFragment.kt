/*
 * Base for Material bottom sheets that open fully expanded, fill the screen over a transparent
 * background, and share one stored day/night choice. Each instance registers in a companion list
 * from onCreate to onDestroy. A tap on the theme button therefore stores the new mode in shared
 * preferences and calls onThemeChanged on every open sheet. onViewCreated sets up a one-time
 * layout hook, toast observers for the view model and the theme button, then calls onSetupComplete
 * for subclasses. The mode int is read on every isNightMode call: 0 follows the system, 1 is
 * night, any other value is day.
 */
package app.logger.ui

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.Toast
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.AppCompatImageView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import logger.R

/**
 * Base fragment for bottom sheets that support dynamic theme changes.
 * Tracks open instances, day/night mode and theme propagation.
 */
abstract class NightModeSheetFragment : BottomSheetDialogFragment() {

    companion object {
        /**
         * One list shared by all instances. It holds each sheet from onCreate until onDestroy.
         */
        private val openSheets = mutableListOf<NightModeSheetFragment>()

        fun register(dialogFragment: NightModeSheetFragment) {
            openSheets.add(dialogFragment)
        }

        fun unregister(dialogFragment: NightModeSheetFragment) {
            openSheets.remove(dialogFragment)
        }

        /**
         * Includes the sheet whose button was tapped. The default onThemeChanged does nothing, so
         * a subclass must override it to restyle itself.
         */
        fun notifyThemeChanged() {
            openSheets.forEach { it.onThemeChanged() }
        }
    }

    /**
     * Assigned only inside isNightMode. Reading it before the first isNightMode call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var sharedPreferences: SharedPreferences
    private var sheetBehavior: BottomSheetBehavior<*>? = null
    private var viewModel: BaseViewModel? = null
    private var sheetExpanded = false

    private val nightModeClickListener = View.OnClickListener {
        // Stored value 1 means night mode, 2 means day mode
        val mode = if (isNightMode()) 2 else 1

        sharedPreferences.edit()?.putInt("night_mode", mode)?.apply()
        notifyThemeChanged()
    }

    private val sheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            val behavior = BottomSheetBehavior.from(bottomSheet)
            when {
                // While sheetExpanded is set, a drag is answered by setState with STATE_EXPANDED, which
                // keeps the sheet from being dragged down.
                newState == BottomSheetBehavior.STATE_DRAGGING && sheetExpanded -> {
                    behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
                }
                newState == BottomSheetBehavior.STATE_HIDDEN -> dismiss()
            }
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {
            val behavior = BottomSheetBehavior.from(bottomSheet)
            // Offsets below zero lie between collapsed (0) and hidden (-1). Passing -0.5 while
            // dragging hides and dismisses at once.
            if (behavior.state == BottomSheetBehavior.STATE_DRAGGING && slideOffset < -0.5f) {
                behavior.setState(BottomSheetBehavior.STATE_HIDDEN)
                dismiss()
            }
        }
    }

    protected open fun onSetupComplete() {}
    protected open fun attachLayoutListener(view: View) {
        // Removes itself on the first pass, so the setup runs once, after layout, when the
        // dialog's design_bottom_sheet container can be found.
        view.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                val dialog = dialog as BottomSheetDialog
                val bottomSheet = dialog.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)!!
                sheetBehavior = BottomSheetBehavior.from(bottomSheet)
                sheetBehavior?.setState(BottomSheetBehavior.STATE_EXPANDED)
                bottomSheet.background = ColorDrawable(Color.TRANSPARENT)
                fillScreen(bottomSheet)
                // getSheetCallback is open, so a subclass can replace the default drag handling.
                sheetBehavior?.addBottomSheetCallback(getSheetCallback())
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        unregister(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        attachLayoutListener(view)
        // Uses the view model set at this moment. setViewModel must come before the view is
        // created, or no toasts are observed. With a null view model, nothing is observed.
        observeMessages()
        setupNightModeButton(view)
        onSetupComplete()
    }

    private fun observeMessages() {
        viewModel?.let { vm ->
            vm.messages.observe(viewLifecycleOwner) { msg ->
                Toast.makeText(requireContext(), msg, Toast.LENGTH_SHORT).show()
            }
            vm.toastResId.observe(viewLifecycleOwner) { resId ->
                Toast.makeText(requireContext(), getString(resId), Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * With a null view the container is looked up from the dialog. The height becomes
     * MATCH_PARENT, but only a passed-in view has its background cleared.
     */
    protected fun fillScreen(view: View?) {
        val bottomSheet = view ?: (dialog as BottomSheetDialog)
            .findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)

        val layoutParams = bottomSheet?.layoutParams
        layoutParams?.height = ViewGroup.LayoutParams.MATCH_PARENT
        bottomSheet?.layoutParams = layoutParams
        view?.background = ColorDrawable(Color.TRANSPARENT)
    }

    open fun setViewModel(baseViewModel: BaseViewModel) {
        viewModel = baseViewModel
    }

    fun copyToClipboard(name: String, copiedText: String) {
        val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("", copiedText)
        clipboard.setPrimaryClip(clip)
        // The toast joins the given name with the copied string, e.g. "Body" followed by the text
        // of R.string.copied.
        Toast.makeText(context, "$name ${getString(R.string.copied)}", Toast.LENGTH_SHORT).show()
    }

    protected fun isSheetExpanded() = sheetExpanded

    protected fun setSheetBehavior(behavior: BottomSheetBehavior<*>?) {
        sheetBehavior = behavior
    }

    protected fun getSheetBehavior() = sheetBehavior

    protected open fun getSheetCallback(): BottomSheetBehavior.BottomSheetCallback = sheetCallback

    open fun onThemeChanged() {}

    /**
     * Wraps the activity in NightTheme or DayTheme for each call. Subclasses can pass the returned
     * inflater to their layout inflation, so a re-inflate after a theme change picks up the new
     * style.
     */
    fun inflateWithNightTheme(inflater: LayoutInflater): LayoutInflater {
        val theme = if (isNightMode())
            R.style.NightTheme
        else
            R.style.DayTheme
        return inflater.cloneInContext(ContextThemeWrapper(activity, theme))
    }

    fun isNightMode(): Boolean {
        // Read on every call, so a choice stored by another sheet is seen at once.
        sharedPreferences = requireActivity().getSharedPreferences("shared_preference_name", Context.MODE_PRIVATE)
        // 0 follows the system setting
        return when (sharedPreferences.getInt("night_mode", 0)) {
            0 -> isSystemNightMode(requireContext())
            1 -> true
            else -> false
        }
    }

    private fun isSystemNightMode(context: Context): Boolean {
        // The mask keeps only the night bits of uiMode. Any value other than NIGHT_YES, including
        // undefined, counts as day.
        val currentNightMode = context.resources.configuration.uiMode and
                android.content.res.Configuration.UI_MODE_NIGHT_MASK
        return currentNightMode == android.content.res.Configuration.UI_MODE_NIGHT_YES
    }

    private fun setupNightModeButton(view: View) {
        // The sheet's layout must contain night_mode_button, otherwise the non-null assertion
        // throws.
        val nightModeButton = view.findViewById<AppCompatImageView>(R.id.night_mode_button)!!
        nightModeButton.visibility = View.VISIBLE
        nightModeButton.setImageResource(if (isNightMode()) R.drawable.ic_theme_night else R.drawable.ic_theme_day)
        nightModeButton.setOnClickListener(nightModeClickListener)
    }
}
