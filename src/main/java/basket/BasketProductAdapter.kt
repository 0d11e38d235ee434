/*
 * Shows basket rows (products, their attached services and kits) in a RecyclerView, with skeleton
 * placeholders while the state is "sceleton". On the first product view request it fills a small
 * pool of pre-inflated product holders on a background thread, and later requests take from that
 * pool before inflating directly. Each ProductViewHolder picks its titles, top margin and corner
 * shape from the row's itemType. Delete and Favorite actions collapse the product row and its
 * dependent rows before the row is removed from models. The adapter keeps the attached
 * RecyclerView for touch-intercept control and view lookups during removal.
 */
package basket

import app.media.action.MediaAction
import allo.ua.data.models.basket_cart.ProductAkaItem
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.shape.CornerFamily
import com.google.android.material.shape.ShapeAppearanceModel
import app.ui.binding.ItemBasketProductBinding
import app.ui.binding.ShimmerBasketBinding
import extensions.dpToPx
import extensions.setGone
import extensions.setVisible
import extensions.setVisibleOrGone
import app.ui.gradient2.CornerType
import app.ui.gradient2.RainbowBorderAnimator
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableEmitter
import disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.LinkedList
import java.util.concurrent.atomic.AtomicBoolean
import app.ui.list.StateListAdapter
import app.ui.list.StateListAdapter.SkeletonViewHolder
import app.ui.list.StateListAdapter.StateViewHolder
import basket.ItemType.KIT
import basket.ItemType.PRODUCT
import basket.ItemType.SERVICE
import swipe.SwipeState

/**
 * skeletonCount is mutable because refreshSkeleton can replace it while placeholders are still
 * shown.
 */
class BasketProductAdapter(
    private val onClick: (position: Int, product: ProductAkaItem) -> Unit,
    private val updateListener: (product: ProductAkaItem, action: MediaAction) -> Unit,
    private var skeletonCount: Int,
) : StateListAdapter<ProductAkaItem>() {

    /**
     * Set in onAttachedToRecyclerView. While it is null, setDisallowIntercept and animateRemoval
     * do nothing.
     */
    private var recyclerView: RecyclerView? = null

    /**
     * Filled from a computation thread and drained on the thread that creates views, so every
     * access is wrapped in synchronized on this list.
     */
    private val recycledHolders = LinkedList<StateViewHolder<ProductAkaItem>>()

    /**
     * Ensures the background pool is filled at most once per adapter. It is never reset, not even
     * after detach.
     */
    private var inflated = AtomicBoolean(false)

    /**
     * Number of product holders that inflateHolders creates ahead of time.
     */
    private val prefetchCount = 4

    private val disposables = CompositeDisposable()

    /**
     * Top margin that separates one product group from the previous one. Service and kit rows get
     * 0 so they sit flush under their product.
     */
    private val itemMargin = 10.dpToPx()

    private val cornerRadius = 14.dpToPx().toFloat()

    /**
     * Passed as is to RainbowBorderAnimator for the product-of-the-day border.
     */
    private val animRadius = 11

    /**
     * Placeholders are added at construction, so the list shows skeletons before any real data
     * arrives.
     */
    init {
        addSkeleton()
    }

    private fun addSkeleton() {
        addSkeletons(ProductAkaItem(), skeletonCount)
    }

    /**
     * While the row reports SWIPE, the RecyclerView asks its parents not to steal the gesture. Any
     * other state lets them intercept again.
     */
    private fun setDisallowIntercept(swipeState: SwipeState) {
        recyclerView?.requestDisallowInterceptTouchEvent(swipeState == SwipeState.SWIPE)
    }

    // Inflates spare product holders in the background so later view creation can reuse them.
    private fun prepareHolders(parent: ViewGroup) {
        // The Completable is only kept in disposables so that detaching can cancel it. The
        // subscribe call handles no result or error.
        disposables.add(
            Completable.create { emmiter ->
                inflateHolders(this, parent, emmiter)
            }
                .subscribeOn(Schedulers.computation())
                .subscribe()
        )
    }

    /**
     * Each binding is inflated against parent with attachToRoot false. Only the append to the
     * shared pool is locked, not the inflation.
     */
    private fun inflateHolders(adapter: BasketProductAdapter, parent: ViewGroup, emmiter: CompletableEmitter) {
        repeat(prefetchCount) {
            val binding =
                ItemBasketProductBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            synchronized(adapter.recycledHolders) {
                adapter.recycledHolders.addLast(
                    ProductViewHolder(binding)
                )
            }
        }
        // Signals completion only after all prefetchCount holders have been added.
        emmiter.onComplete()
    }

    /**
     * The view type depends on the whole adapter's state, not on the position: 1 gives skeleton
     * rows for every position and 0 gives product rows.
     */
    override fun getItemViewType(position: Int): Int {
        return when (state) {
            "sceleton" -> 1
            else -> 0
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        // Dispose runs once. The inflated flag stays true, so a later attach does not refill the
        // pool.
        if (!disposables.isDisposed) {
            disposables.dispose()
        }
    }

    /**
     * Holders get the adapter-level onClick, although ProductViewHolder calls onClick directly and
     * ignores this argument.
     */
    override fun onBindViewHolder(holder: StateViewHolder<ProductAkaItem>, position: Int) {
        holder.bind(models[position], position, onClick)
    }

    /**
     * For type 0, a pooled holder is preferred and a fresh inflation is the fallback. Any other
     * type gives a shimmer placeholder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StateViewHolder<ProductAkaItem> {
        return when (viewType) {
            0 -> {
                // Only the first product-holder request starts the background fill. That same
                // request usually finds the pool still empty and inflates inline.
                return if (inflated.get().not()) {
                    inflated.set(true)
                    prepareHolders(parent)
                    when {
                        // The emptiness check and pollFirst take the lock separately. The poll
                        // runs only when the check just saw at least one holder.
                        synchronized(recycledHolders) { recycledHolders.isNotEmpty() } -> synchronized(recycledHolders) { recycledHolders.pollFirst() }
                        else -> {
                            val binding =
                                ItemBasketProductBinding.inflate(
                                    LayoutInflater.from(parent.context),
                                    parent,
                                    false
                                )
                            ProductViewHolder(binding)
                        }
                    }
                } else {
                    when {
                        synchronized(recycledHolders) { recycledHolders.isNotEmpty() } -> synchronized(recycledHolders) { recycledHolders.pollFirst() }
                        else -> {
                            val binding =
                                ItemBasketProductBinding.inflate(
                                    LayoutInflater.from(parent.context),
                                    parent,
                                    false
                                )
                            ProductViewHolder(binding)
                        }
                    }
                }
            }
            else -> {
                val binding = ShimmerBasketBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return SkeletonViewHolder(binding.root)
            }
        }
    }

    fun refreshSkeleton(skeletonCount: Int) {
        // Applies only in the skeleton state, replacing the placeholders with the new number of
        // them.
        if (state == "sceleton") {
            this.skeletonCount = skeletonCount
            models.clear()
            addSkeletons(ProductAkaItem(), this.skeletonCount)
        }
    }

    /**
     * Inner class, so it can reach the adapter's models, recyclerView, margins and listeners.
     */
    inner class ProductViewHolder(
        private val binding: ItemBasketProductBinding
    ) : StateViewHolder<ProductAkaItem>(binding.root) {

        private var item: ProductAkaItem? = null

        private val rainbowAnimator = RainbowBorderAnimator(animRadius)

        /**
         * Remembers the last shape applied, so toShapeType can map it to the border style.
         */
        private var anchorState: AnchorState = AnchorState.ALL

        /**
         * Rounds the corners of the row's card by its position in a group: a lone product gets
         * ALL, a group head TOP, a group tail BOTTOM and middle rows CENTER, which is square.
         */
        private fun applyAnchor(anchor: AnchorState) {
            anchorState = anchor
            val modelBuilder = ShapeAppearanceModel.builder()
            when (anchor) {
                AnchorState.ALL -> {
                    modelBuilder.setAllCorners(CornerFamily.ROUNDED, cornerRadius)
                }
                AnchorState.TOP -> {
                    modelBuilder.setTopLeftCorner(CornerFamily.ROUNDED, cornerRadius)
                    modelBuilder.setTopRightCorner(CornerFamily.ROUNDED, cornerRadius)
                    modelBuilder.setBottomLeftCorner(CornerFamily.ROUNDED, 0f)
                    modelBuilder.setBottomRightCorner(CornerFamily.ROUNDED, 0f)
                }
                AnchorState.BOTTOM -> {
                    modelBuilder.setTopLeftCorner(CornerFamily.ROUNDED, 0f)
                    modelBuilder.setTopRightCorner(CornerFamily.ROUNDED, 0f)
                    modelBuilder.setBottomLeftCorner(CornerFamily.ROUNDED, cornerRadius)
                    modelBuilder.setBottomRightCorner(CornerFamily.ROUNDED, cornerRadius)
                }
                AnchorState.CENTER -> {
                    modelBuilder.setAllCorners(CornerFamily.ROUNDED, 0f)
                }
            }
            binding.root.shapeAppearanceModel = modelBuilder.build()
            // Clipping to the outline makes the child views follow the rounded or square corners.
            binding.root.clipToOutline = true
            binding.root.requestLayout()
        }

        private fun bindTitles(item: ProductAkaItem) {
            // Both labels are hidden first because a reused holder may still show labels from its
            // previous item.
            binding.titleView.setGone()
            binding.subtitleView.setGone()
            item.itemType.let {
                when (it) {
                    PRODUCT -> {
                        when {
                            // Active services take precedence over a kit: a product with both gets
                            // only the services subtitle. Either case makes the product the TOP of
                            // a group.
                            item.servicesActive?.isNotEmpty() == true -> {
                                binding.subtitleView.setVisible()
                                binding.subtitleView.setAdditionalServicesTitle()
                            }
                            item.productKit != null -> {
                                binding.subtitleView.setVisible()
                                binding.subtitleView.setGoodSetTitle()
                            }
                            else -> {
                                // A plain product is a standalone card. return@let skips the TOP
                                // anchor below.
                                applyAnchor(AnchorState.ALL)
                                return@let
                            }
                        }
                        applyAnchor(AnchorState.TOP)
                    }
                    SERVICE -> {
                        // A SERVICE row without service data returns with no anchor change, so it
                        // keeps whatever shape the holder had before.
                        with(item.service ?: return) {
                            binding.titleView.setAdditionalServicesTitle()
                            binding.titleView.setVisibleOrGone(showTopAnchor)
                            binding.subtitleView.setGoodSetTitle()
                            binding.subtitleView.setVisibleOrGone(showBottomAnchor)
                            when {
                                // A service with something still below it stays square (CENTER).
                                // Otherwise it closes the group with rounded bottom corners.
                                showBottomAnchor || showBottomDivider -> applyAnchor(AnchorState.CENTER)
                                else -> applyAnchor(AnchorState.BOTTOM)
                            }
                        }
                    }
                    // A kit row always closes its group.
                    KIT -> {
                        binding.titleView.setGoodSetTitle()
                        binding.titleView.setVisible()
                        applyAnchor(AnchorState.BOTTOM)
                    }
                    else -> Unit
                }
            }
        }

        /**
         * CENTER rows get the ALL border type, the same as standalone cards.
         */
        private fun toShapeType() =
            when (anchorState) {
                AnchorState.ALL, AnchorState.CENTER -> CornerType.ALL
                AnchorState.TOP -> CornerType.TOP
                AnchorState.BOTTOM -> CornerType.BOTTOM
            }

        /**
         * Collapses the tapped row and, for a PRODUCT, its dependent rows. Example: at position 3
         * with a kit and 2 active services, end becomes 3+1+2=6, so rows 3 to 6 animate. Other
         * item types only cover their own row.
         */
        private fun animateRemoval(item: ProductAkaItem, position: Int) {
            var start = position
            var end = position
            var removable = false
            if (item.itemType == PRODUCT) {
                removable = true
                if (item.productKit != null) end += 1
                end += item.servicesActive?.size ?: 0
            }
            // Rows whose holder is not laid out or is not a ProductViewHolder are skipped and get
            // no animation.
            repeat(end - start + 1) {
                val current = start++
                recyclerView?.findViewHolderForAdapterPosition(current)?.let { holder ->
                    holder as? ProductViewHolder
                }?.let { holder ->
                    val view = holder.itemView
                    // This is the item at the animated row itself. It is captured now so
                    // onAnimationEnd can tell whether the list changed meanwhile.
                    val nextItem = if (models.size > current) models[current] else null
                    // Each row shrinks to the combined height of its visible title and subtitle.
                    // The group labels can stay visible while the product content disappears.
                    val height = (if (holder.binding.titleView.visibility == View.VISIBLE) holder.binding.titleView.height else 0) +
                            (if (holder.binding.subtitleView.visibility == View.VISIBLE) holder.binding.subtitleView.height else 0)
                    val startHeight = view.height
                    val valueAnim = ValueAnimator.ofInt(startHeight, height)
                    valueAnim.addUpdateListener {
                        val animatedValue = it.animatedValue as Int
                        view.layoutParams.height = animatedValue
                        if (nextItem?.itemType == PRODUCT) {
                            with(view.layoutParams as ViewGroup.MarginLayoutParams) {
                                // The top margin shrinks in step with the height. Example:
                                // startHeight 200 and animatedValue 100 give half of itemMargin.
                                val fraction = if (animatedValue == 0) 0f else animatedValue.toFloat() / startHeight
                                setMargins(0, (itemMargin * fraction).toInt(), 0, 0)
                            }
                        }
                        view.requestLayout()
                    }
                    valueAnim.addListener(
                        object : AnimatorListenerAdapter() {
                            override fun onAnimationEnd(animation: Animator) {
                                // The row is removed only while it still stands at the removal index: a
                                // server answer that came within the animation has already set the new list.
                                if (models.getOrNull(position) === nextItem) {
                                    // The check uses the original position, not current. A later
                                    // row of the group matches only after the earlier removals
                                    // have shifted it down to that index.
                                    if (removable) {
                                        models.removeAt(position)
                                        notifyItemRemoved(position)
                                    } else {
                                        // Rows that are not products stay in models and only hide
                                        // their product content.
                                        holder.binding.productItem.setGone()
                                    }
                                }
                                // Height goes back to WRAP_CONTENT whether or not the row was
                                // removed, because the holder may be reused.
                                with(view.layoutParams) {
                                    this.height = ViewGroup.LayoutParams.WRAP_CONTENT
                                    view.layoutParams = this
                                }
                            }
                        }
                    )
                    valueAnim.duration = 200
                    valueAnim.start()
                }
            }
        }

        /**
         * Holder state is reset on every bind: visibility, listeners, margin, titles and border.
         * This keeps recycled holders from showing leftovers.
         */
        override fun bind(model: ProductAkaItem, position: Int, listener: (position: Int, product: ProductAkaItem) -> Unit) {
            item = model

            val productItem = binding.productItem
            productItem.setVisible()
            productItem.setItemData(model)
            // Service rows ignore taps. Other rows report the current adapterPosition and skip the
            // call while it is NO_POSITION.
            productItem.setClickListener {
                when (model.itemType) {
                    SERVICE -> return@setClickListener
                    else -> adapterPosition.takeIf { it != RecyclerView.NO_POSITION }?.let { onClick(it, model) }
                }
            }
            productItem.setListener { product, action ->
                when (action) {
                    // The collapse starts before updateListener forwards the action, so the
                    // animation runs while the caller handles it.
                    MediaAction.Delete, MediaAction.Favorite -> {
                        val current = adapterPosition
                        if (current != RecyclerView.NO_POSITION) animateRemoval(model, current)
                    }
                    else -> Unit
                }
                updateListener(product, action)
            }
            productItem.setSwipeBlockListener { setDisallowIntercept(it) }

            // Only PRODUCT rows open a new group with a gap. Service and kit rows attach directly
            // under the row above.
            val margin = when (model.itemType) {
                PRODUCT -> itemMargin
                else -> 0
            }
            with(binding.root.layoutParams as ViewGroup.MarginLayoutParams) {
                setMargins(0, margin, 0, 0)
                binding.root.layoutParams = this
            }

            bindTitles(model)

            // The border animation reads anchorState, so it runs after bindTitles has applied the
            // shape. Non-featured rows stop any animation left from earlier use of the holder.
            if (model.isProductOfTheDay) {
                with(binding.backgroundView) {
                    setVisible()
                    rainbowAnimator.startAnimation(binding.backgroundView, toShapeType())
                }
            } else {
                binding.backgroundView.setGone()
                rainbowAnimator.stopAnimation()
            }
        }
    }
}
