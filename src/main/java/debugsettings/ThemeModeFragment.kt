/*
 * Lets the user pick a dark, light or system theme from three rows, each showing a check when it
 * matches selectedMode. selectedMode starts from ActivityStateTracker's current mode when the
 * fragment is created. setupListeners, called from onViewCreated, wires each row and then draws
 * the starting checks. A click stores the new mode, redraws the checks and passes the mode to
 * ActivityStateTracker. The binding exists only from onCreateView to onDestroyView.
 */
package debugsettings

import allo.ua.R
import allo.ua.utils.toolbar.ToolbarConfig.ToolbarState.BACK_STATE
import allo.ua.utils.toolbar.ToolbarConfig.ToolbarElement.TITLE_TOOLBAR
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.base.ViewModelFragment
import app.ui.binding.SettingsBinding
import app.ui.util.ActivityStateTracker
import app.ui.util.ThemeType
import app.viewmodel.BaseViewModel

class ThemeModeFragment : ViewModelFragment<BaseViewModel>(
    BaseViewModel::class.java
) {

    private var binding: SettingsBinding? = null
    /**
     * Read once when the fragment object is built; if the view is recreated, the field keeps the
     * last picked mode.
     */
    private var selectedMode: ThemeType = ActivityStateTracker.themeMode

    /**
     * The rows map firstItem to dark, secondItem to light and thirdItem to system, and
     * selectedMode matches one mode, so exactly one row is checked.
     */
    private fun updateThemeChecks() {
        binding!!.secondItem.setCheckVisibility(selectedMode == ThemeType.MODE_LIGHT)
        binding!!.firstItem.setCheckVisibility(selectedMode == ThemeType.MODE_DARK)
        binding!!.thirdItem.setCheckVisibility(selectedMode == ThemeType.MODE_AUTO)
    }

    private fun setupListeners() {
        binding!!.secondItem.setClickListener {
            selectedMode = ThemeType.MODE_LIGHT
            // The checks update locally before the mode is handed to ActivityStateTracker.
            updateThemeChecks()
            ActivityStateTracker.setThemeMode(selectedMode)
        }
        binding!!.firstItem.setClickListener {
            selectedMode = ThemeType.MODE_DARK
            updateThemeChecks()
            ActivityStateTracker.setThemeMode(selectedMode)
        }
        binding!!.thirdItem.setClickListener {
            selectedMode = ThemeType.MODE_AUTO
            updateThemeChecks()
            ActivityStateTracker.setThemeMode(selectedMode)
        }
        // Draws the starting checks before any click, so the current mode is marked as soon as the
        // view appears.
        updateThemeChecks()
    }

    override fun setupToolbar() {
        toolbarController?.setMenuCallback(BACK_STATE)
            ?.setTitleText(TITLE_TOOLBAR, getString(R.string.theme_mode_fragment_set_title_text))
    }

    override fun getLogTag(): String {
        return "ThemeFragment"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = SettingsBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        // Cleared before the superclass call, so no later step sees the destroyed views through
        // this field.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(v: View, savedInstanceState: Bundle?) {
        super.onViewCreated(v, savedInstanceState)
        setupListeners()
    }

    companion object Factory {
        private val TAG: String = ThemeModeFragment::class.java.simpleName

        /**
         * Builds the fragment with an empty arguments bundle.
         */
        fun create(): ThemeModeFragment {
            val instance = ThemeModeFragment()
            instance.arguments = Bundle()
            return instance
        }
    }
}
