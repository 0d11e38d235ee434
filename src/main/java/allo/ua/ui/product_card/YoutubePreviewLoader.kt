/*
 * Builds a thumbnail stream for one gallery item that runs on the io scheduler and pairs each
 * result with its model.
 */
package allo.ua.ui.product_card

import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.core.ObservableSource
import allo.ua.data.models.review_and_questions.GalleryModel
import allo.ua.ui.youtube.YoutubeLinks
import java.util.concurrent.TimeUnit

/**
 * Loads the YouTube thumbnail for a gallery model, with a timeout and a fallback value.
 */
internal object YoutubePreviewLoader : (GalleryModel) -> ObservableSource<out Pair<GalleryModel, String>> {
    override fun invoke(model: GalleryModel): ObservableSource<out Pair<GalleryModel, String>> {
        val url = model.mediaFile.orEmpty()
        // A load slower than 3 seconds times out, and that or any other error becomes
        // "video_unavailable", so the stream emits a pair instead of failing.
        return YoutubeLinks.loadThumbnail(url)
            .timeout(3L, TimeUnit.SECONDS)
            .onErrorReturnItem("video_unavailable")
            .map(ThumbPairMapper(model))
            .subscribeOn(Schedulers.io())
            .toObservable()
    }
}
