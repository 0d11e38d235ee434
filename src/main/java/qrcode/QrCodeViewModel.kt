/*
 * Builds a QR code bitmap for display and keeps it current. A fetch first posts a white
 * placeholder, then requests QR data, stores its absolute expiry time and data, renders the matrix
 * with a logo drawn in the centre, and posts the result to bitmapLiveData. A CountDownTimer checks
 * the expiry once a second and triggers a new fetch, whose success starts the next timer.
 * loadSavedOrFetch reuses the stored data while it is still unexpired, and the timer held in
 * countdownTimer is the state shared by these paths.
 */
package qrcode

import allo.ua.AlloApplication
import allo.ua.R
import allo.ua.data.api.ApiManager
import allo.ua.data.models.QRResponse
import allo.ua.utils.LogUtil
import allo.ua.utils.Utils
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.os.CountDownTimer
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.core.graphics.set
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.WriterException
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import com.google.zxing.qrcode.QRCodeWriter
import app.event.GenericEventLiveData
import io.reactivex.rxjava3.core.Single
import app.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import app.logging.Logger
import com.google.zxing.common.BitMatrix
import app.prefs.AppPrefs
import app.prefs.SecureStorage
import app.verification.VerificationSyncPresenter
import androidx.appcompat.content.res.AppCompatResources

class QrCodeViewModel : VerificationSyncPresenter() {
    private val successState = GenericEventLiveData<Boolean>()

    val bitmapLiveData = GenericEventLiveData<Bitmap>()

    /**
     * Edge lengths in pixels: the logo is 160/720, about 22%, of the code's width.
     */
    private val logoSize = 160
    private val qrSize = 720
    private var countdownTimer: CountDownTimer? = null

    /**
     * Opaque white square of qrSize, shown while real data loads.
     */
    private fun createBlankBitmap(): Bitmap {
        val bitmap = Bitmap.createBitmap(qrSize, qrSize, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val rect = RectF(0f, 0f, qrSize.toFloat(), qrSize.toFloat())
        val cellPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.WHITE
        }
        canvas.drawRect(rect, cellPaint)
        return bitmap
    }

    @Throws(WriterException::class)
    private fun encodeQrBitmap(contentData: String): Bitmap {
        val qrCodeWriter = QRCodeWriter()
        val hints = HashMap<EncodeHintType, Any>()
        // No quiet-zone margin, so every pixel of the matrix belongs to the code itself.
        hints[EncodeHintType.MARGIN] = 0
        hints[EncodeHintType.ERROR_CORRECTION] = ErrorCorrectionLevel.H
        val bitMatrix: BitMatrix =
            qrCodeWriter.encode(contentData, BarcodeFormat.QR_CODE, qrSize, qrSize, hints)
        val width = bitMatrix.width
        val height = bitMatrix.height

        val background =
            ResourcesCompat.getColor(AlloApplication.getAppContext().resources, R.color.grey_96, null)
        val soft =
            ResourcesCompat.getColor(AlloApplication.getAppContext().resources, R.color.extra_grey_base, null)

        // RGB_565 has no alpha channel; overlayLogo copies this config for the final image.
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565)
        for (x in 0 until width) {
            for (y in 0 until height) {
                // Set modules get background and unset ones get soft; this runs once per pixel,
                // 518,400 times for 720x720.
                bitmap[x, y] = if (bitMatrix[x, y]) background else soft
            }
        }

        return bitmap
    }

    /**
     * Any exception from encoding or drawing is logged and turned into null, as is a null from
     * overlayLogo.
     */
    private fun createQrBitmapOrNull(contentData: String): Bitmap? {
        return try {
            val bitmap = encodeQrBitmap(contentData)
            overlayLogo(bitmap, R.drawable.als_hi_white_logo_vertical_ua)
        } catch (e: Exception) {
            Logger.logThrowable(e)
            null
        }
    }

    private fun fetchQrCode() {
        bitmapLiveData.postGeneric(createBlankBitmap())

        disposables.add(
            ApiManager.getInstance().getQR(this)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe { showProgress() }
                .doFinally { hideSkeletonMessage() }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response: QRResponse ->
                    if (response.success) {
                        response.result?.let { result ->
                            val ts = System.currentTimeMillis() + Utils.parseIntOrDefault(result.expiration) * 1000L
                            AppPrefs.getInstance().qrTimeStamp = ts
                            // Persisted so loadSavedOrFetch can reuse the code after a restart
                            // until ts passes.
                            SecureStorage.putValue("qr_code_data", result.qrCodeData)

                            // A failed response or a null result skips this, leaving the
                            // placeholder shown.
                            generateQrCode(result.qrCodeData)
                            startExpiryTimer(ts)
                        }
                    }
                }, { t ->
                    LogUtil.logMessage(t.message)
                    showToast(t.message ?: "Error getQrCode")
                })
        )
    }

    private fun generateQrCode(qrData: String) {
        disposables.add(
            Single.create<Bitmap> { emitter ->
                val bitmap = createQrBitmapOrNull(qrData)
                // A null bitmap becomes an error whose message is shown as a toast.
                if (bitmap != null) {
                    emitter.onSuccess(bitmap)
                } else {
                    emitter.onError(Throwable("Qr code creation failed"))
                }
            }
                .subscribeOn(Schedulers.io())
                .doOnSubscribe { showProgress() }
                .doFinally { hideSkeletonMessage() }
                .observeOn(Schedulers.io())
                .subscribe({ bitmap ->
                    bitmapLiveData.postGeneric(bitmap)
                }, { throwable ->
                    showToast(throwable.message ?: "Error getQrCode")
                })
        )
    }

    private fun overlayLogo(bitmap: Bitmap, imageResId: Int): Bitmap? {
        val drawable = AppCompatResources.getDrawable(AlloApplication.getAppContext(), imageResId)

        val logo =
            drawable?.toBitmap(logoSize, logoSize)
                ?: BitmapFactory.decodeResource(AlloApplication.getAppContext().resources, imageResId)

        val width = bitmap.width
        val height = bitmap.height
        // A null config returns null, which generateQrCode reports as a creation failure.
        val config = bitmap.config ?: return null
        val finalBitmap = Bitmap.createBitmap(width, height, config)
        val canvas = Canvas(finalBitmap)
        canvas.drawBitmap(bitmap, 0f, 0f, null)

        // For a 720 px code and a 160 px logo this gives (720-160)/2 = 280, so the logo spans 280
        // to 440 on both axes; a decoded fallback logo is centred by its own size.
        val centerX = (width - logo.width) / 2
        val centerY = (height - logo.height) / 2
        canvas.drawBitmap(logo, centerX.toFloat(), centerY.toFloat(), null)

        return finalBitmap
    }

    private fun startExpiryTimer(expiresAt: Long) {
        // Cancelling first keeps at most one timer alive.
        countdownTimer?.cancel()
        var ticks = 0
        // Checks every second whether the absolute expiry time has been reached.
        countdownTimer = object : CountDownTimer(expiresAt, 1000L) {
            // expiresAt is an epoch time passed as the duration, so expiry is caught here by
            // comparing it with the wall clock.
            override fun onTick(millisUntilFinished: Long) {
                ticks++
                if (System.currentTimeMillis() >= expiresAt) {
                    // Stops further ticks; the fetch started next creates a fresh timer on
                    // success.
                    countdownTimer?.cancel()
                    countdownTimer = null
                    fetchQrCode()
                }
            }

            // Also refetches if the timer runs out without a tick detecting expiry.
            override fun onFinish() {
                countdownTimer = null
                fetchQrCode()
            }
        }.start()
    }

    fun loadSavedOrFetch() {
        val timestamp = AppPrefs.getInstance().qrTimeStamp
        val qrValue = SecureStorage.readValue("qr_code_data")
        // Both an unexpired timestamp and stored data are required, otherwise a new code is
        // fetched.
        if (System.currentTimeMillis() < timestamp && qrValue != null) {
            generateQrCode(qrValue)
            startExpiryTimer(AppPrefs.getInstance().qrTimeStamp)
        } else {
            fetchQrCode()
        }
    }

    /**
     * Stops and clears the timer so no expiry refetch fires from it.
     */
    fun cancelExpiryTimer() {
        countdownTimer?.cancel()
        countdownTimer = null
    }
}
