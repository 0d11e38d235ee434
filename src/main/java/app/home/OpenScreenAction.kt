package app.home

import cyratec.history.CyratecTransactionsHistoryFragment

class OpenScreenAction(
    private val mainScreen: MainScreen,
) : () -> Unit {
    override fun invoke() {
        // Opens the Cyratec transactions history; the flag argument is always true here.
        MainScreen.openScreenWithFlag(
            mainScreen,
            CyratecTransactionsHistoryFragment.createHotInstance(),
            true
        )
    }
}
