/*
 * Attaches one exception to another as suppressed when the runtime SDK is KitKat or newer, or
 * unknown. Otherwise it defers to the parent class.
 */
package app.coil.util

import android.os.Build.VERSION_CODES
import Zd.a_2

open class SuppressingStrategy : a_2() {

	/**
	 * An unknown SDK level counts as new enough.
	 */
	private fun isSdkAtLeast(version: Int): Boolean =
		SdkVersion.sdkVersion?.let { SDK_INT -> SDK_INT >= version } ?: true

	override fun a(cause: Throwable, exception: Throwable) {
		// Throwable.addSuppressed exists on Android only from API 19, hence the check.
		if (isSdkAtLeast(VERSION_CODES.KITKAT)) { cause.addSuppressed(exception) }
		else super.a(cause, exception)
	}

	// Runtime SDK level read via reflection; null when unavailable or not positive.
	private object SdkVersion { val sdkVersion = try {
		Class.forName("android.os.Build\$VERSION").getField("SDK_INT").get(null) as? Int
	} catch (e: Throwable) { null }?.let { if (it > 0) it else null }
	}
}
