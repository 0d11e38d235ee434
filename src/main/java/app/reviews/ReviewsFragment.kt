package app.reviews

import allo.ua.data.models.review_and_questions.GalleryModel
import allo.ua.ui.youtube.YoutubeLinks
import androidx.fragment.app.Fragment
import app.logging.Logger
import com.google.android.material.bottomsheet.b_2
import java.util.concurrent.TimeUnit
import pd.u_2

class ReviewsFragment : Fragment() {

    // Shows the sheet with the given tag once the callback reports true.
    fun showSheetIfConfirmed(sheet: b_2, tag: String): (Boolean) -> Unit = { confirmed ->
        if (confirmed) {
            sheet.k2(parentFragmentManager.q().h(tag), tag)
        }
    }

    object VideoLinkFilter : (GalleryModel) -> Boolean {
        override fun invoke(model: GalleryModel): Boolean {
            // A null mediaFile is checked as an empty string instead of failing.
            return YoutubeLinks.isYoutubeUrl(model.mediaFile ?: "")
        }
    }

    object VideoThumbnailLoader : (GalleryModel) -> u_2<out Pair<GalleryModel, String>> {
        /**
         * Each thumbnail is paired with its model so results can be matched back to their gallery
         * item.
         */
        override fun invoke(model: GalleryModel): u_2<out Pair<GalleryModel, String>> {
            return YoutubeLinks
                .loadThumbnail(model.mediaFile ?: "")
                .J(3L, TimeUnit.SECONDS)
                .C("video_unavailable")
                .y { thumb -> model to thumb }
                .I(Od.a_2.b())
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
