/*
 * Turns a list of URLs into gallery items and the pager pages that show them, and publishes both
 * as one event. loadMedia does this work on the io scheduler and adds the subscription to
 * disposables. It shows a progress message on subscribe and hides it in doFinally, so the message
 * also goes away if the work ends with an error. getMedia exposes the event, and the dialog builds
 * its thumbnail and pager adapters from the pair.
 */
package app.gallery2

import allo.ua.data.models.CardMedia
import allo.ua.ui.youtube.YoutubeLinks
import androidx.fragment.app.Fragment
import app.event.GenericEventLiveData
import app.media.viewer.Mp4PlayerFragment
import app.media.viewer.ZoomImageFragment
import app.viewmodel.BaseViewModel
import app.youtube.card.YoutubeCardFragment
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.core.Completable

class GalleryViewModel : BaseViewModel() {
    private val mediaLiveData = GenericEventLiveData<Pair<List<CardMedia>, List<Fragment>>>()

    fun getMedia(): GenericEventLiveData<Pair<List<CardMedia>, List<Fragment>>> {
        return mediaLiveData
    }

    fun loadMedia(urls: List<String>) {
        disposables.add(Completable.create {
            val items: MutableList<CardMedia> = mutableListOf()
            for (url in urls) {
                // A URL counts as video when ".mp4" appears anywhere in it, so "clip.mp4?x=1"
                // matches, and an empty string marks that kind as absent.
                val mp4 = if (url.contains(".mp4")) url else ""
                val youtube = if (YoutubeLinks.isEmbedUrl(url)) url else ""
                items.add(CardMedia(url, url, youtube, mp4))
            }
            val fragments = mutableListOf<Fragment>()
            // Items with a blank url get no page, so the page list can be shorter than the item
            // list.
            for (media in items) {
                if (media.isMp4Fragment()) {
                    fragments.add(Mp4PlayerFragment.create(media.mp4Link))
                } else if (media.isYoutubeFragment()) {
                    fragments.add(YoutubeCardFragment.newInstance(media.youtubeId))
                } else if (media.url.isNotBlank()){
                    fragments.add(ZoomImageFragment.create(media.url))
                }
            }
            mediaLiveData.postGeneric(items to fragments)
            it.onComplete()
        }.subscribeOn(Schedulers.io()).doOnSubscribe { showProgressMessage() }.doFinally {
            onLoadComplete()
        }.subscribe())
    }

    private fun onLoadComplete() {
        hideProgressMessage()
    }
}
