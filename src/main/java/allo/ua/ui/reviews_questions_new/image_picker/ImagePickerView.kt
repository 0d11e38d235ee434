/*
 * Shows the images picked for a review in a horizontal list that holds at most five of them.
 * Removals and tapping the add item come in through callbacks passed to the adapter. The add tap
 * runs a launcher supplied from outside, and only while the cap is not reached. Every change to
 * the list refreshes a count hint. Until setImagePickerLauncher is called, tapping add does
 * nothing.
 */
package allo.ua.ui.reviews_questions_new.image_picker

import allo.ua.R
import allo.ua.utils.recycler.MarginItemDecoration
import allo.ua.utils.recycler.WrapContentLinearLayoutManager
import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.RecyclerGroupBinding
import extensions.setScrollSpeed
import app.logging.Logger
import picker.PickedImage
import picker.PickedImageAdapter

class ImagePickerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    var binding = RecyclerGroupBinding.inflate(LayoutInflater.from(context), this, true)
    private var imagePickerLauncher: (() -> Unit)? = null

    private val adapter =  PickedImageAdapter(
        onRemove = { uri -> removeImage(PickedImage(uri, false)) },
        onAddImageClick = { tryLaunchPicker() }
    )

    private fun tryLaunchPicker() {
        // The count comes from the adapter's getPickedOnly. With four picked the launcher runs;
        // with five the tap is only logged.
        if (adapter.getPickedOnly().size < MAX_IMAGE_COUNT) {
            imagePickerLauncher?.invoke()
        } else {
            Logger.verbose("ImagePickerView: Image limit reached (${MAX_IMAGE_COUNT})")
        }
    }

    private fun removeImage(image: PickedImage) {
        adapter.removeImage(image.uri)
        updateHint()
        binding.listView.apply {
            // The scroll call is posted to run 250 ms later, after this method has already
            // returned.
            postDelayed({ setScrollSpeed(0, 300f) }, 250)
        }
    }

    init {
        setupRecycler()
    }

    private fun setupRecycler() {
        binding.listView.layoutManager = WrapContentLinearLayoutManager(
            context, RecyclerView.HORIZONTAL, false
        )
        binding.listView.setHasFixedSize(true)
        binding.listView.adapter = adapter
        binding.listView.addItemDecoration(MarginItemDecoration(marginRight = 10))
        // Starting with an empty list makes the hint text show a count of zero and makes the empty
        // group visible straight away.
        setImages(emptyList())
    }

    private fun updateHint() = with(binding) {
        val size = adapter.getPickedOnly().size
        // With two images picked, the format receives 2 and 5.
        emptyText.text = context.getString(
            R.string.images_count_format, size, MAX_IMAGE_COUNT
        )
        // The hint is shown only while nothing is picked
        emptyGroup.isVisible = size == 0
    }

    private fun setImages(list: List<PickedImage>) {
        adapter.setItems(list)
        updateHint()
    }

    fun setImageUris(uris: List<Uri>) {
        setImages(uris.map { PickedImage(it, false) })
    }

    val selectedImages: List<Uri>
        get() = adapter.getPickedOnly().mapNotNull { it.uri }

    fun setImagePickerLauncher(launcher: () -> Unit) {
        imagePickerLauncher = launcher
    }

    companion object {
        private const val MAX_IMAGE_COUNT = 5
    }
}
