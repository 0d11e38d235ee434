package app.filter

import pd.s_2

internal class FavoriteIdsEmitter(
    private val emitter: s_2<HashSet<Int>>
) : (HashSet<Int>) -> Unit {
    override fun invoke(ids: HashSet<Int>) {
        // Order matters: c receives the value before onComplete closes the emitter.
        emitter.c(ids)
        emitter.onComplete()
    }
}
