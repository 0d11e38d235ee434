package app.filter

import io.reactivex.rxjava3.core.ObservableEmitter

internal class FavoriteIdsEmitter(
    private val emitter: ObservableEmitter<HashSet<Int>>
) : (HashSet<Int>) -> Unit {
    override fun invoke(ids: HashSet<Int>) {
        // Order matters: onNext delivers the value before onComplete closes the emitter.
        emitter.onNext(ids)
        emitter.onComplete()
    }
}
