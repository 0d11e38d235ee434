package app.filter

import pd.s_2

internal class FilterAppliedEmitter(
    private val emitter: s_2<Boolean>
) : (Boolean) -> Unit {
    override fun invoke(appliedFilters: Boolean) {
        // Order matters: c receives the value before onComplete closes the emitter.
        emitter.c(appliedFilters)
        emitter.onComplete()
    }
}
