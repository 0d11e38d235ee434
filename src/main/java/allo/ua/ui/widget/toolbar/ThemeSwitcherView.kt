package allo.ua.ui.widget.toolbar

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import app.theme.ThemeModel

/**
 * The toolbar's day/night switch; it shows the selected state while night mode is in use.
 */
class ThemeSwitcherView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : AppCompatImageView(context, attrs, defStyle) {

    fun bindModel(model: ThemeModel) {
        isSelected = model.isNightModeActive
    }
}
