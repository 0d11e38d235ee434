/*
 * Builds a colon-separated string of Base64 SHA-1 digests, one per signature reported for this
 * app's package. If the package or the algorithm is unavailable, it returns an empty string
 * instead.
 */
package app.security

import android.content.Context
import android.content.pm.PackageManager
import android.util.Base64
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

object SignatureHelper {
    @JvmStatic
    fun computeSignatureHash(ctx: Context): String {
        return try {
            val flags = PackageManager.GET_SIGNATURES
            val signatures = ctx.packageManager.getPackageInfo(
                ctx.packageName, flags
            ).signatures

            val hashes = StringBuilder()
            val digest = MessageDigest.getInstance("SHA1")
            for (sig in signatures) {
                // digest() resets the MessageDigest, so each signature is hashed on its own even
                // though one instance is reused.
                digest.update(sig.toByteArray())
                hashes.append(Base64.encodeToString(digest.digest(), 0)).append(":")
            }

            if (hashes.isNotEmpty()) {
                // Removes the trailing colon; this is skipped when no signature was appended.
                hashes.setLength(hashes.length - 1)
            }

            hashes.toString()
        } catch (e: PackageManager.NameNotFoundException) {
            ""
        } catch (e: NoSuchAlgorithmException) {
            ""
        }
    }
}
