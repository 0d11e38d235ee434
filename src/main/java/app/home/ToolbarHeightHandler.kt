/*
 * Forwards each toolbar height value to the popup banner's setToolbarHeightChange.
 */
package app.home

class ToolbarHeightHandler(
    private val mainScreen: MainScreen,
) : (Float) -> Unit {

    override fun invoke(height: Float) {
        MainScreen.getBinding(mainScreen).popupBanner.setToolbarHeightChange(height)
    }
}
