/*
 * Hosts a stack of child screens in its own child fragment manager, all placed in one container
 * view, and routes back presses, refreshes and screen-name reports through that stack. Callers set
 * a start fragment before attach. onAttach adds it as the root back-stack entry, replays add
 * requests queued while the fragment was not added, and registers the back-stack listener that
 * onDetach removes. Each later back-stack change closes the toolbar search, refreshes the top
 * screen and sends its name to the listener. The top screen is always found by looking up the last
 * back-stack entry's name as a fragment tag.
 */
package ui.container

import allo.ua.R
import allo.ua.ui.activities.main.MainActivity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.ui.binding.FrameBinding
import app.ui.cart.BaseCartFragment
import com.google.firebase.crashlytics.FirebaseCrashlytics
import extensions.getCurrentScreenName

/**
 * Container fragment that hosts its own child fragment back stack.
 */
open class ContainerFragment : BaseCartFragment() {

    /**
     * Requests made before attach, keyed by fragment and mapped to their tag. A repeated fragment
     * keeps only its last tag. Insertion order is kept, so replay follows call order.
     * onAttach replays them only when a start fragment is set.
     */
    private val pendingFragments = LinkedHashMap<BaseCartFragment, String?>()
    /**
     * The add and replace methods use this value both as the fragment tag and as the back-stack
     * entry name.
     */
    private var currentTag: String = ""
    /**
     * Passed to the start fragment's setRefreshPending in onAttach. The start fragment goes on the
     * back stack whatever this value is.
     */
    private var addToBackStack = false
    /**
     * Without a start fragment, onAttach adds no root and replays neither queued requests nor a
     * pending refresh.
     */
    private var startFragment: BaseCartFragment? = null
    private var binding: FrameBinding? = null
    /**
     * Set when notifyTopFragmentVisible runs before attach, so that onAttach can repeat the call
     * once the stack exists.
     */
    private var updatePending = false

    /**
     * Starts as a no-op so that onBackStackChanged can call it without a null check.
     */
    private var fragmentNameListener: (String) -> Unit = EmptyNameListener

    override fun getLogTag() = this::class.java.simpleName

    private object EmptyNameListener : (String) -> Unit {
        override fun invoke(p1: String) {
        }
    }

    /**
     * Kept in a field so that the same instance registered in onAttach can be removed in onDetach.
     */
    private val backStackListener =
        FragmentManager.OnBackStackChangedListener {
            onBackStackChanged()
        }

    private fun onBackStackChanged() {
        // The search is closed before the new top screen sets its toolbar, so that closing does
        // not hide the search bar that screen shows.
        if (isAdded) toolbarManager.closeSearchView()
        notifyTopFragmentVisible()
        if (isAdded) {
            // The listener receives an empty string when no current screen name is found.
            val name = childFragmentManager.getCurrentScreenName().orEmpty()
            fragmentNameListener(name)
        }
    }

    companion object {
        /**
         * Stores the tag under tag_name. onCreateView reads it back into currentTag and falls back
         * to the class name when it is absent.
         */
        fun newInstance(tagName: String) = ContainerFragment().apply {
            this.arguments = Bundle().apply {
                putString("tag_name", tagName)
            }
        }
    }

    fun setFragmentNameListener(listener: (String) -> Unit) {
        this.fragmentNameListener = listener
    }

    /**
     * Only onAttach reads these values, so they must be set before the fragment attaches.
     */
    fun setStartFragment(fragment: BaseCartFragment?, addToBackStack: Boolean = false) {
        this.startFragment = fragment
        this.addToBackStack = addToBackStack
    }

    fun addChildFragment(fragment: BaseCartFragment?, addToStack: Boolean, tagName: String?) {
        if (!isAdded) {
            fragment?.let { pendingFragments[it] = tagName }
            return
        }
        // When no tag is given, the fragment's class name is used, so two adds of the same class
        // share a tag and a back-stack name.
        currentTag = tagName ?: fragment?.javaClass?.simpleName.orEmpty()
        fragment?.let {
            childFragmentManager.beginTransaction()
                .setCustomAnimations(
                    R.anim.slide_in_right,
                    R.anim.slide_out_left,
                    R.anim.slide_in_right,
                    R.anim.slide_out_left
                )
                .add(R.id.fragment_container, it, currentTag).apply {
                    if (addToStack) {
                        addToBackStack(currentTag)
                    }
                }
                .commit()
            // Runs the add at once, so the new fragment is already in the manager and on the back
            // stack when this method returns.
            childFragmentManager.executePendingTransactions()
        }
    }

    /**
     * When removeDuplicateFragments is true, older back-stack entries matching the tag are popped
     * first. A null flag counts as false.
     */
    fun addFragmentClearingBackStack(
        fragment: BaseCartFragment?,
        addToStack: Boolean,
        tagName: String?,
        removeDuplicateFragments: Boolean?,
    ) {
        if (!isAdded) {
            fragment?.let { pendingFragments[it] = tagName }
            return
        }
        currentTag = tagName ?: fragment?.javaClass?.simpleName.orEmpty()
        fragment?.let {
            val ft = childFragmentManager.beginTransaction()
                .add(R.id.fragment_container, it, currentTag)

            if (removeDuplicateFragments == true) {
                val backStackEntriesCount = childFragmentManager.backStackEntryCount
                // Matching uses contains, but each pop targets the exact tag, inclusive, together
                // with everything above it. Pops are queued, so the count read above stays fixed
                // while the loop runs.
                for (i in (0 until backStackEntriesCount)) {
                    val backStackEntryName = childFragmentManager.getBackStackEntryAt(i).name
                    if (backStackEntryName?.contains(currentTag) == true) {
                        childFragmentManager.popBackStack(
                            currentTag,
                            FragmentManager.POP_BACK_STACK_INCLUSIVE
                        )
                    }
                }
            }
            if (addToStack) {
                ft.addToBackStack(currentTag)
            }
            // Committed after the pops are queued, so the new fragment is added once the older
            // entries are gone. This path neither animates nor executes pending transactions.
            ft.commit()
        }
    }

    fun addFragmentWithTransition(fragment: BaseCartFragment?, view: View) {
        if (!isAdded) {
            fragment?.let { pendingFragments[it] = this.tag }
            return
        }
        // Uses the container's own tag, not a tag per fragment, for both the fragment and its
        // back-stack entry. The fragment's class name is used only when the container has no tag.
        currentTag = tag ?: fragment?.javaClass?.simpleName.orEmpty()
        fragment?.let {
            childFragmentManager.beginTransaction()
                .addSharedElement(view, view.transitionName)
                .add(R.id.fragment_container, it, currentTag).apply {
                    addToBackStack(currentTag)
                }
                .commit()
            childFragmentManager.executePendingTransactions()
        }
    }

    /**
     * Returns true when the press is consumed, either because the top screen handled it or because
     * an entry was popped. With one entry left, the root stays and false lets the caller handle
     * the press. Before attach, the press counts as consumed.
     */
    fun handleBackClick(): Boolean {
        if (!isAdded) return true
        val backStackEntryCount = childFragmentManager.backStackEntryCount

        return if (handleBackInFragment()) true else if (backStackEntryCount > 1) {
            try {
                childFragmentManager.popBackStackImmediate()
            } catch (e: IllegalStateException) {
                FirebaseCrashlytics.getInstance().recordException(
                    Exception("Main Activity - backClick " + e.localizedMessage)
                )
            }
            true
        } else
            false
    }

    /**
     * Only a top screen that implements MainActivity.MainActivityCallback gets the press. Any
     * other screen, or an empty stack, gives false.
     */
    fun handleBackInFragment(): Boolean {
        if (!isAdded) return false
        val backStackEntryCount = childFragmentManager.backStackEntryCount
        if (backStackEntryCount > 0) {
            val index = backStackEntryCount - 1
            val backStackEntry = childFragmentManager.getBackStackEntryAt(index)
            when (val fragment =
                childFragmentManager.findFragmentByTag(backStackEntry.name)) {
                is MainActivity.MainActivityCallback -> {
                    return fragment.handleBackPressed()
                }

                else -> {}
            }
        }
        return false
    }

    fun getStartFragment(): BaseCartFragment? = startFragment

    /**
     * Returns null when the stack is empty or when no fragment has the top entry's name as its
     * tag.
     */
    fun getTopFragment(): Fragment? {
        if (!isAdded) return null
        var fragment: Fragment? = null
        val backStackEntryCount = childFragmentManager.backStackEntryCount
        if (backStackEntryCount > 0) {
            val index = backStackEntryCount - 1
            val backStackEntry = childFragmentManager.getBackStackEntryAt(index)
            fragment = childFragmentManager.findFragmentByTag(backStackEntry.name)
        }
        return fragment
    }

    fun popToRoot() {
        if (childFragmentManager.backStackEntryCount > 1) {
            // Flags of 0 pop every entry above the first and keep the first one. For example,
            // three entries leave one. Unlike the other methods, this one does not check isAdded.
            childFragmentManager.popBackStack(childFragmentManager.getBackStackEntryAt(0).id, 0)
        }
    }

    fun notifyTopFragmentVisible() {
        if (!isAdded) {
            updatePending = true
            return
        }
        // An added top screen refreshes now if a refresh is pending. A top screen that is not yet
        // added asks to refresh once its view is created.
        if (childFragmentManager.backStackEntryCount > 0) {
            val fragment = getTopFragment()
            if (fragment is BaseCartFragment) {
                if (fragment.isAdded) {
                    fragment.refreshIfPending()
                } else {
                    fragment.requestRefreshOnViewCreated()
                }
            }
        }
    }

    fun removeChildFragment(fragment: Fragment?) {
        if (!isAdded) return
        // The tag is the container's own tag, or the fragment's class name when the container has
        // none. If a fragment with that tag exists, the stack is popped down to and including the
        // entry named by the container's tag. Otherwise the given fragment is removed directly.
        currentTag = tag ?: fragment?.javaClass?.simpleName.orEmpty()
        if (childFragmentManager.findFragmentByTag(currentTag) != null) {
            childFragmentManager.popBackStack(
                this.tag,
                FragmentManager.POP_BACK_STACK_INCLUSIVE
            )
        } else {
            try {
                val transaction = childFragmentManager.beginTransaction()
                // A null fragment commits nothing.
                fragment?.let { transaction.remove(it).commit() }
            } catch (e: IllegalStateException) {
                FirebaseCrashlytics.getInstance().recordException(
                    Exception("Main Activity - removeFragment " + e.localizedMessage)
                )
            }
        }
    }

    fun replaceChildFragment(
        fragment: BaseCartFragment?,
        addToStack: Boolean,
        tagName: String?,
    ) {
        // Before attach the request is dropped, whereas the add methods queue it.
        if (!isAdded) return
        currentTag = tagName ?: fragment?.javaClass?.simpleName.orEmpty()
        fragment?.let {
            childFragmentManager.beginTransaction()
                .replace(R.id.fragment_container, it, currentTag).apply {
                    if (addToStack) {
                        addToBackStack(currentTag)
                    }
                }
                .commit()
        }
    }

    fun replaceChildFragmentWithTransition(fragment: BaseCartFragment?, view: View) {
        if (!isAdded) {
            // The queued fragment is replayed through addChildFragment, so it is added rather than
            // replaced.
            fragment?.let { pendingFragments[it] = this.tag }
            return
        }
        currentTag = tag ?: fragment?.javaClass?.simpleName.orEmpty()
        fragment?.let {
            childFragmentManager.beginTransaction()
                .addSharedElement(view, view.transitionName)
                .replace(R.id.fragment_container, it, currentTag).apply {
                    addToBackStack(currentTag)
                }
                .commit()
            childFragmentManager.executePendingTransactions()
        }
    }

    /**
     * Finds the top screen the same way getTopFragment does and tells it that its refresh is
     * complete.
     */
    fun notifyTopFragmentHidden() {
        if (!isAdded) return
        val backStackEntryCount = childFragmentManager.backStackEntryCount
        if (backStackEntryCount <= 0) return
        val entry = childFragmentManager.getBackStackEntryAt(backStackEntryCount - 1)
        val fragment = childFragmentManager.findFragmentByTag(entry.name)
        if (fragment is BaseCartFragment) {
            fragment.onRefreshComplete()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        startFragment?.let {
            it.setRefreshPending(addToBackStack)
            // The root is added only if the manager has no child yet, so existing children are
            // kept. The root's tag and back-stack name are its class name, not currentTag.
            if (childFragmentManager.fragments.isEmpty()) {
                childFragmentManager.beginTransaction().add(
                    R.id.fragment_container, it,
                    it.javaClass.simpleName
                ).addToBackStack(it.javaClass.simpleName).commit()
                // Executed now so that replayed requests land above the root.
                childFragmentManager.executePendingTransactions()
            }
            // Each queued request is replayed as an add with a back-stack entry, whichever method
            // queued it.
            pendingFragments.entries.forEach {
                addChildFragment(it.key, true, it.value)
            }
            pendingFragments.clear()
            if (updatePending) {
                updatePending = false
                notifyTopFragmentVisible()
            }
        }
        // Registered on every attach, with or without a start fragment. onDetach removes it.
        refreshOnBackStackChange()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Runs each time the view is created and overwrites any tag set by an earlier add or
        // replace.
        arguments?.let {
            currentTag = it.getString("tag_name", this::class.java.simpleName)
        }
        binding = FrameBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDetach() {
        super.onDetach()
        childFragmentManager.removeOnBackStackChangedListener(backStackListener)
    }

    private fun refreshOnBackStackChange() {
        childFragmentManager.addOnBackStackChangedListener(backStackListener)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }
}
