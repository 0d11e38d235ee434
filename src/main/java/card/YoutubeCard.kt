package card

/**
 * A YouTube video as YoutubeLinks reads it from the video page: its title, its duration ("2:05")
 * shown as the subtitle, and its thumbnail URL.
 */
data class YoutubeCard(val title: String, val subtitle: String, val imageUrl: String)
