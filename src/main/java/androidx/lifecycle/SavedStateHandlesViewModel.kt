package androidx.lifecycle

/** A ViewModel that holds a mapping to all the SavedStateHandles. */
internal class SavedStateHandlesViewModel : ViewModel() {
    /**
     * Keys here become the bundle keys in SavedStateHandlesProvider.saveState.
     */
    val providers = mutableMapOf<String, SavedStateHandle>()
}
