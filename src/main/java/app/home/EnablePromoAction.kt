package app.home

class EnablePromoAction(
    private val mainScreen: MainScreen,
) : () -> Unit {
    /**
     * Reloads promos; the cast requires a HomeViewModel.
     */
    override fun invoke() {
        (mainScreen.viewModel as HomeViewModel).loadPromos()
    }

}
