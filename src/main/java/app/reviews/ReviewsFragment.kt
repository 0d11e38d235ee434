package app.reviews

import allo.ua.data.models.review_and_questions.GalleryModel
import allo.ua.ui.youtube.YoutubeLinks
import androidx.fragment.app.Fragment
import app.logging.Logger
import io.reactivex.rxjava3.schedulers.Schedulers
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import io.reactivex.rxjava3.core.ObservableSource
import java.util.concurrent.TimeUnit

class ReviewsFragment : Fragment() {

    // Shows the sheet with the given tag once the callback reports true.
    fun showSheetIfConfirmed(sheet: BottomSheetDialogFragment, tag: String): (Boolean) -> Unit = { confirmed ->
        if (confirmed) {
            sheet.show(parentFragmentManager.beginTransaction().addToBackStack(tag), tag)
        }
    }

    object VideoLinkFilter : (GalleryModel) -> Boolean {
        override fun invoke(model: GalleryModel): Boolean {
            // A null mediaFile is checked as an empty string instead of failing.
            return YoutubeLinks.isYoutubeUrl(model.mediaFile ?: "")
        }
    }

    object VideoThumbnailLoader : (GalleryModel) -> ObservableSource<out Pair<GalleryModel, String>> {
        /**
         * Each thumbnail is paired with its model so results can be matched back to their gallery
         * item.
         */
        override fun invoke(model: GalleryModel): ObservableSource<out Pair<GalleryModel, String>> {
            return YoutubeLinks
                .loadThumbnail(model.mediaFile ?: "")
                .J(3L, TimeUnit.SECONDS)
                .C("video_unavailable")
                .map { thumb -> model to thumb }
                .subscribeOn(Schedulers.io())
                .N()
        }
    }

    object ErrorLogger : (Throwable) -> Unit {
        override fun invoke(error: Throwable) {
            // Only the message is logged; concatenation shows null when the error has none.
            Logger.verbose("Error receiving YouTube preview: " + error.message)
        }
    }
}
