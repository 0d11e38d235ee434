/*
 * Resolves YouTube video ids from link strings, checks which thumbnail image exists, reads a
 * video's title and duration from its watch page, and opens a video either in an in-app player
 * screen or in a web view. extractVideoId tries three things in turn: URI parsing (a short-link
 * path, then the v or vi query parameters), then a prefix regex, then any 11-character run.
 * findThumbnailUrl builds on extractVideoId and checks each candidate through the shared OkHttp
 * client in isUrlAvailable. fetchVideoInfo uses the stricter anchored matchVideoId instead.
 * loadThumbnail sets no scheduler, while loadVideoInfo subscribes on io and delivers on the main
 * thread.
 */
package allo.ua.ui.youtube

import allo.ua.ui.activities.web.WebViewActivity
import allo.ua.ui.activities.youtube.YoutubeActivity
import allo.ua.utils.Utils
import android.app.Activity
import android.content.Intent
import badges.AuthProvider
import card.YoutubeCard
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import org.jsoup.Jsoup
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import java.net.URI
import java.net.URLDecoder
import java.util.Locale
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern

object YoutubeLinks {

    private val youtubeUrlRegex = Regex(
        pattern = """^(?:https?://)?(?:www\.)?(?:youtube\.com/(?:watch\?v=|embed/|v/|shorts/)|youtu\.be/)([A-Za-z0-9_-]{11})(?:\?.*)?""",
        option = RegexOption.IGNORE_CASE
    )
    /**
     * Unanchored, so it finds the first known prefix anywhere in the string. It is used only by
     * extractVideoId's fallback step.
     */
    private val videoIdPattern = Pattern.compile("(?:v=|vi=|v/|vi/|watch\\?v=|youtu\\.be/|embed/|shorts/)([A-Za-z0-9_-]{11})")
    /**
     * One client is shared by every availability check. callTimeout caps the whole call, redirects
     * included, at 4 s, so one check blocks for at most about that long.
     */
    private val client = OkHttpClient.Builder()
        .connectTimeout(2, TimeUnit.SECONDS)
        .readTimeout(3, TimeUnit.SECONDS)
        .callTimeout(4, TimeUnit.SECONDS)
        .followRedirects(true)
        .followSslRedirects(true)
        .build()

    /**
     * Because of the leading ^, the link must start with the optional scheme or host. Leading
     * whitespace gives null.
     */
    fun matchVideoId(url: String): String? = youtubeUrlRegex.find(url)?.groups?.get(1)?.value

    /**
     * Strategies run from strictest to loosest, and the first hit wins. Parsing errors are
     * swallowed so the regex steps still run.
     */
    fun extractVideoId(url: String): String? {
        try {
            // URI throws on characters such as spaces. The empty catch then sends control on to
            // the regex steps.
            val uri = URI(url.trim())
            val host = uri.host ?: ""
            val path = uri.path ?: ""
            val query = uri.query ?: ""

            if (host.contains("youtu.be")) {
                // For "/abcdefghijk/", removing the trailing slash and splitting leaves
                // "abcdefghijk" as the last segment.
                val id = path.trim().removeSuffix("/").split("/").lastOrNull()
                if (!id.isNullOrEmpty() && id.matches(Regex("^[A-Za-z0-9_-]{11}$"))) return id
            }

            if (query.isNotEmpty()) {
                // The first v or vi parameter whose decoded value is a valid 11-character id is
                // returned. Other parameters are ignored.
                query.split("&").forEach { param ->
                    val parts = param.split("=", limit = 2)
                    if (parts.size == 2 && (parts[0] == "v" || parts[0] == "vi")) {
                        // decode throws on malformed percent escapes, and the outer catch handles
                        // that.
                        val value = URLDecoder.decode(parts[1], Charsets.UTF_8.name())
                        if (value.matches(Regex("^[A-Za-z0-9_-]{11}$"))) return value
                    }
                }
            }
        } catch (e: Exception) {
        }

        val matcher = videoIdPattern.matcher(url)
        if (matcher.find()) return matcher.group(1)

        // As a last resort, the first run of 11 id characters anywhere is taken. For
        // "abcdefghijklmnop" it returns "abcdefghijk".
        val fallback = Regex("([A-Za-z0-9_-]{11})").find(url)?.value
        if (fallback != null && fallback.length == 11) return fallback

        return null
    }

    /**
     * fromCallable defers the work until subscription. No scheduler is applied, so the blocking
     * HTTP checks run on the subscribing thread.
     */
    fun loadThumbnail(videoUrl: String): Single<String> {
        return Single.fromCallable { findThumbnailUrl(videoUrl) }
    }

    fun openVideo(activity: Activity, url: String) {
        openVideoAtTime(activity, url)
    }

    /**
     * The choice depends only on the auth provider. Non-GOOGLE providers get WebViewActivity with
     * the raw url, and GOOGLE gets YoutubeActivity.
     */
    fun openVideoAtTime(
        activity: Activity,
        url: String,
        startTime: Float = 0f
    ) {
        if (Utils.getServiceProvider(activity.applicationContext) != AuthProvider.GOOGLE) {
            openWebView(activity, url)
        } else {
            activity.startActivity(YoutubeActivity.createIntent(url, activity))
        }
    }

    /**
     * Повертає першу доступну прев’ю в порядку пріоритету (hq → mq → default) або "video_unavailable";
     * порожній рядок, якщо id відео не знайдено.
     */
    private fun findThumbnailUrl(videoUrl: String): String {
        val videoId = extractVideoId(videoUrl) ?: return ""
        val candidates = listOf("hqdefault", "mqdefault", "default")

        // The sequence is lazy, so checking stops at the first available quality. The worst case
        // is three candidates with up to two requests each.
        return candidates
            .asSequence()
            .map { quality -> "https://img.youtube.com/vi/$videoId/$quality.jpg" }
            .firstOrNull { isUrlAvailable(it) } ?: "video_unavailable"
    }

    fun buildHqThumbnailUrl(url: String): String {
        val videoId = url.substringAfterLast("/").substringBefore("?")
        return "https://img.youtube.com/vi/$videoId/hqdefault.jpg"
    }

    /**
     * A null from fetchVideoInfo completes the Maybe empty. Network and JSON exceptions go to
     * onError.
     */
    fun loadVideoInfo(url: String): Maybe<YoutubeCard> =
        Maybe.fromCallable { fetchVideoInfo(url) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    fun isValidVideoId(url: String?): Boolean =
        url != null && url.isNotBlank() && youtubeUrlRegex.matches(url)

    /**
     * A case-sensitive substring test that requires the literal www host.
     */
    fun isEmbedUrl(url: String): Boolean = url.contains("www.youtube.com/embed/")

    /**
     * Lowercasing with Locale.ROOT keeps the comparison independent of the device language.
     */
    fun isYoutubeUrl(url: String): Boolean =
        url.lowercase(Locale.ROOT).let { it.contains("youtube") || it.contains("youtu.be") }

    private fun openWebView(activity: Activity, url: String) {
        val intent = Intent(activity, WebViewActivity::class.java)
        // The url travels under the "URL" extra key.
        intent.putExtra("URL", url)
        activity.startActivity(intent)
    }

    private fun fetchVideoInfo(url: String): YoutubeCard? {
        val videoId = matchVideoId(url)
        val doc = Jsoup.connect("https://www.youtube.com/watch?v=${videoId}")
            .userAgent("Mozilla/5.0")
            .get()

        val scriptData = doc.select("script")
            .firstOrNull { it.html().contains("ytInitialPlayerResponse") }
            ?.html() ?: return null

        // Takes the text after the assignment up to the first "};" and re-adds the brace that
        // substringBefore dropped. For example, "ytInitialPlayerResponse = {"a":{}};var x" becomes
        // "{"a":{}}".
        val json = scriptData
            .substringAfter("ytInitialPlayerResponse = ")
            .substringBefore("};") + "}"

        // getJSONObject and getString throw JSONException when a key is missing, and that reaches
        // the Maybe's onError.
        val jsonObject = JSONObject(json).getJSONObject("videoDetails")
        val title = jsonObject.getString("title")
        // For example, "125" gives 2 minutes and 5 seconds, formatted as "2:05".
        val lengthSeconds = jsonObject.getString("lengthSeconds").toInt()
        val minutes = lengthSeconds / 60
        val seconds = lengthSeconds % 60
        val duration = String.format("%d:%02d", minutes, seconds)

        val thumbnail = "https://img.youtube.com/vi/$videoId/hqdefault.jpg"
        return YoutubeCard(title, duration, thumbnail)
    }

    /**
     * Sends HEAD first because it carries no body, then falls back to GET if HEAD is unsuccessful.
     * use closes each response, and the return inside the first use exits the whole method. Any
     * exception counts as unavailable.
     */
    private fun isUrlAvailable(url: String): Boolean {
        return try {
            client.newCall(Request.Builder().url(url).head().build()).execute().use { response ->
                if (response.isSuccessful) return true
            }

            client.newCall(Request.Builder().url(url).get().build()).execute().use { response ->
                response.isSuccessful
            }
        } catch (e: Exception) {
            false
        }
    }
}
