/*
 * Chooses a RandomSource by Android SDK level. Level 34 or above, or a level that cannot be read,
 * gives a ThreadLocalRandomSource; a lower level falls back to the base provider's handler.
 */
package app.compat

import app.compat.base.BasePlatformProvider
import app.random.RandomSource
import app.random2.ThreadLocalRandomSource

internal open class SdkAwareProvider : BasePlatformProvider() {

    // An unknown SDK version counts as new enough
    private fun isSdkNullOrAtLeast(version: Int): Boolean = (SdkVersion.SDK_INT?.let { it >= version } != false)

    override fun createDefaultHandler(): RandomSource = if (isSdkNullOrAtLeast(34)) ThreadLocalRandomSource() else super.createDefaultHandler()

    private object SdkVersion {
        @JvmField
        val SDK_INT: Int? = try {
            Class.forName("android.os.Build\$VERSION")
                .getField("SDK_INT")
                .get(null) as? Int
        } catch (throwable: Throwable) {
            null
        }.takeUnless { it != null && it <= 0 }
    }

}
