/*
 * Callbacks through which NavigationManager drives tab selection, bottom-tab clicks and app exit
 * in the host.
 */
package app.navigation

interface NavigationListener {
    fun getSelectedTab(): Int
    fun selectItem(tab: Int)
    fun selectItemRoot(tab: Int)
    fun closeApp(count: Int)
    fun onBottomTabClick(tab: Int)
    fun showTopShadow(show: Boolean)

}
