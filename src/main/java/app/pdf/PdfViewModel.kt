/*
 * Downloads a PDF from the URL in the arguments into the app cache, opens it with PdfRenderer and
 * renders one page at a time into a bitmap scaled to the screen width. onReset reads the URL and
 * calls loadPdfFromUrl, whose observable runs prepareDocument on an IO thread. downloadFile
 * reports percent progress through the emitter, and completion triggers renderCurrentPage on the
 * main thread. pdfRenderer, fileDescriptor and currentPage are shared by both threads, so they are
 * swapped and closed under a lock on this object, with the isDestroyed flag. nextPage and
 * previousPage move pageIndex and re-render, and failures post retryEvent.
 */
package app.pdf

import allo.ua.AlloApplication
import allo.ua.utils.LogUtil
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import app.event.GenericEventLiveData
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import app.viewmodel.BaseViewModel
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

class PdfViewModel : BaseViewModel() {

    /**
     * Carries each rendered page bitmap, posted once per successful render.
     */
    val bitmapLiveData = GenericEventLiveData<Bitmap>()
    private val errorLiveData = GenericEventLiveData<Pair<Int, String>>()

    /**
     * Replaced in prepareDocument and closed in onCleared, both under a lock on this object.
     */
    private var pdfRenderer: PdfRenderer? = null
    private var fileDescriptor: ParcelFileDescriptor? = null
    private var currentPage: PdfRenderer.Page? = null
    /**
     * Set in onCleared before disposing, so a prepareDocument still running on the IO thread
     * closes the renderer it just opened instead of storing it.
     */
    @Volatile private var isDestroyed = false

    /**
     * Zero-based page to render; updatePageIndicator resyncs it to the page actually opened.
     */
    private var pageIndex = 0
    private var pdfUrl = ""

    /**
     * Posted true after a load or render failure; the fragment answers it by going back.
     */
    val retryEvent = GenericEventLiveData<Boolean>()
    val loadingState = GenericEventLiveData<Boolean>()
    /**
     * Text such as "3 / 12", posted only for documents with at least two pages.
     */
    val pageIndicator = GenericEventLiveData<String>()
    val progress = GenericEventLiveData<Int>()

    private val prefixes = listOf("https://", "http://")

    /**
     * Runs on the main thread after loading completes and on each page change. Does nothing when
     * no renderer is open or pageIndex is past the last page, e.g. index 5 in a 5-page file.
     */
    private fun renderCurrentPage() {
        try {
            val renderer = pdfRenderer ?: return
            if (renderer.pageCount <= pageIndex) return

            // PdfRenderer allows only one open page at a time, so the previous page must be closed
            // first.
            currentPage?.close()
            currentPage = renderer.openPage(pageIndex)

            val metrics = AlloApplication.getInstance().resources.displayMetrics
            var scale: Float = metrics.widthPixels.toFloat() / currentPage!!.width
            // Fit to screen width. A 1080 px screen and a 540 px page give scale 2.0 and a bitmap
            // 1080 wide. A 1200 px page gives 0.9, so 1080 wide.

            val bitmap = Bitmap.createBitmap(
                    (currentPage!!.width * scale).toInt(),
                    (currentPage!!.height * scale).toInt(),
                    Bitmap.Config.ARGB_8888)

            val matrix = Matrix().apply { setScale(scale, scale) }

            currentPage!!.render(bitmap, null, matrix, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
            bitmapLiveData.postGeneric(bitmap)
            updatePageIndicator()
        } catch (e: Exception) {
            showToast("Render error: ${e.message}")
            retryEvent.postGeneric(true)
            LogUtil.logExceptionWithMessage(e, "createBitmap() failed: ${e.message}")
        }
    }

    /**
     * Streams the body into targetFile in 8 KB chunks and emits percentages. Any status other than
     * 200 throws an IOException, which the caller forwards to onError.
     */
    @Throws(IOException::class)
    private fun downloadFile(url: String, targetFile: File, emitter: ObservableEmitter<Int>) {
        val connection = FirebasePerfUrlConnection.instrument(URL(url).openConnection()) as HttpURLConnection
        try {
            connection.connectTimeout = 20000
            connection.setRequestProperty("User-Agent", "Mozilla/5.0 (Android)")

            val responseCode = connection.responseCode
            if (responseCode != HttpURLConnection.HTTP_OK) {
                throw IOException("Server error: $responseCode")
            }

            // This is -1 when the server sends no length, which turns off progress reporting
            // below.
            val totalBytes = connection.contentLength
            var downloadedBytes = 0L
            var lastProgress = 0

            connection.inputStream.use { input ->
                FileOutputStream(targetFile).use { output ->
                    val buffer = ByteArray(8 * 1024)
                    var bytesRead: Int
                    while (input.read(buffer).also { bytesRead = it } != -1) {
                        downloadedBytes += bytesRead
                        output.write(buffer, 0, bytesRead)

                        // Progress is only reported when the server sends a content length
                        if (totalBytes > 0) {
                            // Long arithmetic avoids overflow on large files: 524288 of 2097152
                            // bytes gives 25.
                            val currentProgress = (downloadedBytes * 100 / totalBytes).toInt()
                            // Emits only when the whole percent rises, so there are at most 100
                            // events per download.
                            if (currentProgress > lastProgress) {
                                lastProgress = currentProgress
                                emitter.onNext(currentProgress)
                            }
                        }
                    }
                }
            }
        } finally {
            connection.disconnect()
        }
    }

    /**
     * Runs on the IO thread. It ends with onComplete once a renderer is ready, or with onError
     * carrying whatever exception occurred.
     */
    private fun prepareDocument(emitter: ObservableEmitter<Int>) {
        try {
            // A plain http URL is upgraded before download. The last path segment names the cache
            // file, e.g. "manual.pdf" from ".../docs/manual.pdf".
            val httpsPdfUrl = pdfUrl.replace("http://", "https://")
            val cleanFileName = httpsPdfUrl.substring(httpsPdfUrl.lastIndexOf("/") + 1)

            val cacheDir = AlloApplication.getInstance().cacheDir
            val targetFile = File(cacheDir, cleanFileName)

            // A cached copy larger than 1 KB is reused instead of downloading again
            if (targetFile.exists() && targetFile.length() > 1024) {
                emitter.onNext(100)
            } else {
                downloadFile(httpsPdfUrl, targetFile, emitter)
            }

            val descriptor = ParcelFileDescriptor.open(targetFile, ParcelFileDescriptor.MODE_READ_ONLY)
            val renderer = PdfRenderer(descriptor)
            // Shares its lock with onCleared. If clearing already happened, the new renderer is
            // closed. Otherwise any earlier page, renderer and descriptor are closed before the
            // new pair is stored.
            synchronized(this) {
                if (isDestroyed) {
                    renderer.close()
                    descriptor.close()
                } else {
                    currentPage?.close()
                    currentPage = null
                    pdfRenderer?.close()
                    fileDescriptor?.close()
                    fileDescriptor = descriptor
                    pdfRenderer = renderer
                }
            }

            emitter.onComplete()
        } catch (e: Exception) {
            emitter.onError(e)
        }
    }

    /**
     * Each call subscribes once, and the disposable joins disposables so onCleared cancels an
     * unfinished download.
     */
    fun loadPdfFromUrl() {
        if (pdfUrl.isBlank()) {
            showToast("Cannot open Pdf - because Url is wrong")
            retryEvent.postGeneric(true)
            return
        }

        val downloadProcess = Observable.create { emitter: ObservableEmitter<Int> ->
            prepareDocument(emitter)
        }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

        // loadingState turns true with progress reset to 0 at subscription. It turns false in
        // doFinally on completion, error or disposal.
        val disposable = downloadProcess
                .doOnSubscribe {
                    loadingState.postGeneric(true)
                    progress.postGeneric(0)
                }
                .doFinally {
                    loadingState.postGeneric(false)
                }
                .subscribe(
                        { percent -> progress.postGeneric(percent) },
                        { error -> handleError(error) },
                        { renderCurrentPage() }
                )

        disposables.add(disposable)
    }

    /**
     * Deletes the cached file named after the URL's last segment, so a partial download is not
     * reused by the size check in prepareDocument; any failure while deleting is ignored.
     */
    private fun handleError(e: Throwable) {
        showToast("Error: ${e.message}")
        try {
            val cleanFileName = pdfUrl.substring(pdfUrl.lastIndexOf("/") + 1)
            val targetFile = File(AlloApplication.getInstance().cacheDir, cleanFileName)
            if (targetFile.exists()) targetFile.delete()
        } catch (ignored: Exception) { }
        retryEvent.postGeneric(true)
    }

    private fun updatePageIndicator() {
        val renderer = pdfRenderer ?: return

        if (renderer.pageCount < 2) return

        // currentPage is non-null here because this runs only right after renderCurrentPage opened
        // a page.
        pageIndex = currentPage!!.index
        pageIndicator.postGeneric("${pageIndex + 1} / ${renderer.pageCount}")
    }

    /**
     * Stops at the last page, e.g. pageIndex 4 of 5 pages. With no renderer open the check is
     * skipped and renderCurrentPage returns without drawing.
     */
    fun nextPage() {
        pdfRenderer?.apply {
            if (pageIndex + 1 == this.pageCount) return
        }

        pageIndex += 1
        renderCurrentPage()
    }

    fun previousPage() {
        if (pageIndex == 0) return

        pageIndex -= 1
        renderCurrentPage()
    }

    /**
     * Only stores the index; the page is drawn at the next renderCurrentPage.
     */
    fun setPageIndex(index: Int) {
        pageIndex = index
    }

    override fun onReset() {
        super.onReset()
        arguments?.apply {
            pdfUrl = getString("pdf_source", "")
            if (pdfUrl.isNotEmpty() && prefixes.none { pdfUrl.startsWith(it) }) pdfUrl = "https://$pdfUrl"
        }

        loadPdfFromUrl()
    }

    /**
     * Sets the flag first, then disposes the download, then closes resources under the lock shared
     * with prepareDocument.
     */
    override fun onCleared() {
        isDestroyed = true
        disposables.clear()

        synchronized(this) {
            currentPage?.close()
            pdfRenderer?.close()
            fileDescriptor?.close()
        }

        loadingState.postGeneric(false)
        super.onCleared()
    }
}
