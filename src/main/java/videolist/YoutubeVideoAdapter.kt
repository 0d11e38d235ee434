/*
 * Holds the url list and a lifecycle owner, and hands both to each card as it binds. Replacing
 * either one rebinds all cards through notifyDataSetChanged.
 */
package videolist

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.YoutubeVideoCardBinding

/**
 * The product's YouTube videos in YoutubeVideoListView, one player card per url. The full-screen
 * control of a card reports its url, the playback time and the card's position.
 */
class YoutubeVideoAdapter(
    private val onFullScreenClick: (String, Float, Int) -> Unit
) : RecyclerView.Adapter<YoutubeVideoAdapter.VideoViewHolder>() {

    private val items = mutableListOf<String>()
    /**
     * Null until setLifecycleOwner runs; cards bound before then get null and are rebound once it
     * is set.
     */
    private var lifecycleOwner: LifecycleOwner? = null

    fun setLifecycleOwner(owner: LifecycleOwner) {
        lifecycleOwner = owner
        notifyDataSetChanged()
    }

    fun setItems(newItems: List<String>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoViewHolder =
        VideoViewHolder(YoutubeVideoCardBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: VideoViewHolder, position: Int) {
        val url = items[position]
        with(holder.binding.videoView) {
            setLifecycleOwner(lifecycleOwner)
            // The url is fixed at bind time, but the position is read at tap time. It follows
            // moves, and is NO_POSITION (-1) if the card has left the adapter.
            setOnFullScreenClickListener { time -> onFullScreenClick(url, time, holder.bindingAdapterPosition) }
            setUrl(url)
        }
    }

    class VideoViewHolder(val binding: YoutubeVideoCardBinding) : RecyclerView.ViewHolder(binding.root)
}
