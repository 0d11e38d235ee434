/*
 * Saves each SavedStateHandle held in a shared ViewModel under its key, and returns restored
 * bundles one key at a time. performRestore merges this provider's registry entry into
 * restoredState once, consumeRestoredStateForKey removes each key as it is read, and saveState
 * writes leftover restored entries plus the current handle states.
 */
package androidx.lifecycle

import android.os.Bundle
import androidx.savedstate.SavedStateRegistry

/**
 * A [SavedStateRegistry.SavedStateProvider] for Bundle containing SavedStateHandles from the
 * mapped viewmodels.
 */
internal class SavedStateHandlesProvider(
    private val savedStateRegistry: SavedStateRegistry,
    viewModelStoreOwner: ViewModelStoreOwner
) : SavedStateRegistry.SavedStateProvider {
    private val savedStateHandlesViewModel by lazy { viewModelStoreOwner.savedStateHandlesVM }
    private var restored = false
    private var restoredState: Bundle? = null

    override fun saveState(): Bundle {
        val outState = Bundle()
        // Unconsumed restored entries are kept so that a save before their handles ask for them
        // does not drop them. Live handle states then overwrite them by key.
        restoredState?.let { outState.putAll(it) }

        savedStateHandlesViewModel.providers.forEach { (key, provider) ->
            val savedState = provider.savedStateProvider().saveState()
            if (savedState != Bundle.EMPTY) {
                outState.putBundle(key, savedState)
            }
        }
        // The next consume call will merge the registry entry again.
        restored = false
        return outState
    }

    fun consumeRestoredStateForKey(key: String): Bundle? {
        performRestore()
        val state = restoredState?.getBundle(key)
        restoredState?.remove(key)
        if (restoredState?.isEmpty == true) {
            restoredState = null
        }
        return state
    }

    fun performRestore() {
        if (restored) {
            return
        }
        val restoredState =
            savedStateRegistry.consumeRestoredStateForKey("androidx.lifecycle.internal.SavedStateHandlesProvider")
        val bundle = Bundle()
        this.restoredState?.let { bundle.putAll(it) }
        // Registry entries are added last, so they win over pending ones with the same key.
        restoredState?.let { bundle.putAll(it) }
        this.restoredState = bundle
        restored = true
        // Trigger initialization of the ViewModel
        savedStateHandlesViewModel
    }
}
