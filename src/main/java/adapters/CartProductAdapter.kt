/*
 * Binds product cards in the cart list: name, photo, favourite heart, price and buy buttons.
 * Button clicks go to the constructor callbacks according to the button view type. The same view
 * type also dims the photo and moves the price view. Heart taps flip the model's favourite flag
 * through the base adapter, which redraws every row with a payload. bindPayloads then refreshes
 * only the heart or only the buttons, without a full rebind.
 */
package adapters

import allo.ua.R
import allo.ua.data.models.productCard.Product
import allo.ua.utils.ImageLoaderHelper
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintSet
import app.ui.binding.ProductCardBinding4
import app.ui.binding.ShimmerPlaceholderBinding11
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory.Builder
import app.productlist.Variant

class CartProductAdapter(
    private val rootClickListener: (i: Int, product: Product) -> Unit,
    private val showRemoveFromCartDialogListener: (product: Product) -> Unit,
    private val addTooCartListener: (product: Product, viewType: Int?) -> Unit,
    private val onClickFavorite: (i: Int, product: Product) -> Unit,
) : ProductAdapter(8) {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ProductViewHolder {
        // View type 0 inflates the product card, and every other view type inflates the shimmer
        // placeholder.
        return if (viewType == 0) {
            CartProductViewHolder(
                ProductCardBinding4.inflate(LayoutInflater.from(parent.context), parent, false)
            )
        } else {
            ProductPlaceholderViewHolder(
                ShimmerPlaceholderBinding11.inflate(LayoutInflater.from(parent.context), parent, false).root
            )
        }
    }

    inner class CartProductViewHolder(private val binding: ProductCardBinding4) :
        ProductViewHolder(binding.root) {

        /**
         * Overrides the base adapter's full bind entry point, and ignores the listener it receives
         * in favour of the constructor callbacks.
         */
        override fun bindProduct(model: Product, i: Int, listener: (Int, Product) -> Unit) {
            val context = binding.root.context

            binding.nameView.text = model.name

            // Resets the photo dim applied further down, because a recycled holder would otherwise
            // keep 0.4 alpha.
            binding.photoView.alpha = 1f

            // TextUtils.isEmpty is true for both null and "", so either case clears the photo.
            if (!TextUtils.isEmpty(model.thumbnailUrl)) {
                // Asks for a 300x300 cached image but decodes it at 150x150 pixels.
                val resizedUrl = ImageLoaderHelper.insertCacheSizePath(model.thumbnailUrl, "300x300")
                Glide.with(context)
                    .load(resizedUrl)
                    .override(150, 150)
                    .placeholder(null as Drawable?)
                    .transition(DrawableTransitionOptions.withCrossFade(Builder(200)))
                    .into(binding.photoView)
            } else {
                // Clearing cancels any pending load from the holder's previous product, so a stale
                // image cannot arrive later.
                Glide.with(context).clear(binding.photoView)
                binding.photoView.setImageDrawable(null)
            }

            val imageRes = if (model.isFavourite) R.drawable.ic_list_heart_red else R.drawable.ic_list_heart_white
            Glide.with(context)
                .load(imageRes)
                .placeholder(null as Drawable?)
                .into(binding.imageView)

            binding.buyButtons.setClickListener { viewType ->
                // 3 asks to remove the product from the cart
                when (viewType) {
                    3 -> showRemoveFromCartDialogListener(model)
                    10, 11 -> addTooCartListener(model, viewType)
                    else -> {
                        // For these two type ids the model's loader flag is set to true and the
                        // button turns white with a loader. All other products only get
                        // setButtonRed(true), and model.loader is left unchanged. In both cases
                        // the click is then forwarded.
                        if (model.typeId == "differentsellers" || model.typeId == "flexible_gift_card") {
                            model.loader = true
                            binding.buyButtons.setButtonWhite(model.loader)
                        } else {
                            binding.buyButtons.setButtonRed(true)
                        }
                        addTooCartListener(model, viewType)
                    }
                }
            }
            // buyButtons.viewType is read only after setPresenter(model) has been called.
            binding.buyButtons.setPresenter(model)

            binding.priceView.bindProduct(model, binding.buyButtons.viewType)

            binding.badgeView.setOnClickListener { rootClickListener(i, model) }
            // The overlay toggles the favourite, while the badge opens the product.
            binding.overlayView.setOnClickListener { onFavouriteClick(i, model) }

            // A button view type of 0 dims the photo to 0.4.
            if (binding.buyButtons.viewType == 0) {
                binding.photoView.alpha = 0.4f
            }

            applyButtonConstraints(binding, binding.buyButtons.viewType)

            // The final button colour comes from isInBasket, and both branches pass the current
            // loader flag.
            if (model.isInBasket) {
                binding.buyButtons.setButtonWhite(model.loader)
            } else {
                binding.buyButtons.setButtonRed(model.loader)
            }
        }

        /**
         * Handles payload-only updates. VariantTwo reloads only the heart icon, VariantOne
         * re-applies the presenter and the button colour, and any other payload is ignored.
         */
        override fun bindPayloads(model: Product, payloads: List<Any>) {
            payloads.forEach {
                when (it) {
                    is Variant.VariantTwo -> {
                        val imageRes = if (model.isFavourite) R.drawable.ic_list_heart_red else R.drawable.ic_list_heart_white
                        Glide.with(binding.root.context)
                            .load(imageRes)
                            .placeholder(null as Drawable?)
                            .into(binding.imageView)
                    }

                    is Variant.VariantOne -> {
                        binding.buyButtons.setPresenter(model)
                        if (model.isInBasket) {
                            binding.buyButtons.setButtonWhite(model.loader)
                        } else {
                            binding.buyButtons.setButtonRed(model.loader)
                        }
                    }
                }
            }
        }

        /**
         * Left empty because the base adapter binds through bindProduct instead.
         */
        override fun bind(model: Product, i: Int, listener: (Int, Product) -> Unit) {}

        private fun onFavouriteClick(i: Int, model: Product) {
            // Flips the flag and redraws the hearts before the outside callback runs.
            toggleFavouriteAt(i)
            onClickFavorite(i, model)
        }

        private fun applyButtonConstraints(binding: ProductCardBinding4, viewType: Int?) {
            // Copies the current constraints of detailsLayout, changes only those of the price
            // view, and writes them back.
            val constraintSet = ConstraintSet()
            constraintSet.clone(binding.detailsLayout)

            when (viewType) {
                // For these button types the price is anchored below the name
                0, 1, 4, 9 -> {
                    constraintSet.clear(binding.priceView.id, ConstraintSet.BOTTOM)
                    constraintSet.connect(
                        binding.priceView.id, ConstraintSet.TOP, binding.nameView.id, ConstraintSet.BOTTOM,
                        binding.root.context.resources.getDimension(R.dimen.small_16).toInt()
                    )
                }

                else -> {
                    constraintSet.connect(
                        binding.priceView.id, ConstraintSet.BOTTOM, binding.buyButtons.id, ConstraintSet.BOTTOM, 0
                    )
                }
            }
            constraintSet.applyTo(binding.detailsLayout)
        }
    }
}
