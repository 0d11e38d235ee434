package app.filter

import io.reactivex.rxjava3.core.ObservableEmitter

internal class FilterAppliedEmitter(
    private val emitter: ObservableEmitter<Boolean>
) : (Boolean) -> Unit {
    override fun invoke(appliedFilters: Boolean) {
        // Order matters: onNext delivers the value before onComplete closes the emitter.
        emitter.onNext(appliedFilters)
        emitter.onComplete()
    }
}
