package app.contracts

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Build
import android.os.ext.SdkExtensions
import androidx.activity.result.PickVisualMediaRequest

/**
 * Contract for picking visual media with a system media picker.
 */
abstract class PickVisualMedia : ResultContract<PickVisualMediaRequest, Uri?>() {

    /**
     * Sealed, so the `when` in resolveMimeType covers every type without an else branch.
     */
    sealed interface VisualMediaType

    /**
     * Media type which specifies that images of all formats are requested.
     */
    object ImageOnly : VisualMediaType

    /**
     * Media type without a MIME type restriction.
     */
    object ImageAndVideo : VisualMediaType

    /**
     * Media type which allows the user to pick any media files limited by the MIME type given.
     */
    class SingleMimeType(mimeType: String) : VisualMediaType {
        var mimeType: String? = mimeType
            private set
    }

    companion object {
        /**
         * Resolves the activity handling the Google Play services image picker action.
         */
        fun resolveGmsPicker(context: Context): ResolveInfo? {
            val intent = Intent("com.google.android.gms.provider.action.PICK_IMAGES")
            return context.packageManager.resolveActivity(
                intent,
                PackageManager.MATCH_DEFAULT_ONLY or PackageManager.MATCH_SYSTEM_ONLY
            )
        }

        fun resolveAndroidXPicker(context: Context): ResolveInfo? {
            val intent = Intent("androidx.activity.result.contract.action.PICK_IMAGES")
            return context.packageManager.resolveActivity(
                intent,
                PackageManager.MATCH_DEFAULT_ONLY or PackageManager.MATCH_SYSTEM_ONLY
            )
        }

        /**
         * A null result means no MIME type restriction.
         */
        fun resolveMimeType(input: VisualMediaType): String? {
            return when (input) {
                is ImageOnly -> "image/*"
                is SingleMimeType -> input.mimeType
                is ImageAndVideo -> null
            }
        }

        /**
         * Check if the Google Play services picker is available on the device.
         *
         * @return true if an activity handles the Google Play services picker action.
         */
        fun isGmsPickerAvailable(context: Context): Boolean = resolveGmsPicker(context) != null

        fun isAndroidXPickerAvailable(context: Context): Boolean = resolveAndroidXPicker(context) != null

        /**
         * Checks whether the system photo picker is available on the device.
         *
         * @return true on API 33 and above, or on API 30 and above with SDK extension version 2 or higher.
         */
        fun isPhotoPickerAvailable(): Boolean {
            // SdkExtensions.getExtensionVersion is only available from API 30 (R); the
            // short-circuit && keeps older devices from calling it.
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ||
                    (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R &&
                            SdkExtensions.getExtensionVersion(Build.VERSION_CODES.R) >= 2)
        }
    }
}
