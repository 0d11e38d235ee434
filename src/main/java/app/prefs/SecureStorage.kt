/*
 * Keeps string values in an encrypted SharedPreferences file named secure_prefs_file, protected by
 * an AES256-GCM master key held in the Android keystore. init builds the key and then the
 * preferences once and ignores later calls, and the read and write methods depend on it having
 * run. If building either one fails, resetKeystore deletes the preferences file and the master key
 * entry, and the build is tried once more, so earlier stored values are lost.
 */
package app.prefs

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import timber.log.Timber
import java.io.File
import java.security.KeyStore

object SecureStorage {
    private lateinit var masterKey: MasterKey
    private lateinit var sharedPreferences: SharedPreferences

    private fun resetKeystore(context: Context) {
        try {
            // Step 1: Deleting the encrypted shared preferences file
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                context.deleteSharedPreferences("secure_prefs_file")
            } else {
                // Below API 24 deleteSharedPreferences does not exist, so the XML file is removed
                // by its path under the app data directory.
                val file = File(context.filesDir.parent, "shared_prefs/secure_prefs_file.xml")
                if (file.exists()) {
                    file.delete()
                    Timber.d("Shared preferences file deleted successfully.")
                } else {
                    Timber.d("Shared preferences file not found.")
                }
            }

            // Step 2: Deleting the master key
            val keyStore = KeyStore.getInstance("AndroidKeyStore").apply { load(null) }
            // This is the default alias MasterKey uses, so deleting it makes the next build
            // generate a fresh key.
            val masterKeyAlias = "_androidx_security_master_key_"

            if (keyStore.containsAlias(masterKeyAlias)) {
                keyStore.deleteEntry(masterKeyAlias)
                Timber.d("Master key deleted successfully.")
            } else {
                Timber.d("Master key not found, no need to delete.")
            }
            Timber.d("Keystore and secure preferences have been reset.")
        } catch (e: Exception) {
            // Failures are only logged, and the caller goes on to rebuild anyway.
            Timber.e(e, "Failed to reset Keystore.")
        }
    }

    fun init(context: Context) {
        // Only sharedPreferences is checked, and it is assigned last, so a call that threw partway
        // through runs the whole setup again next time.
        if (this::sharedPreferences.isInitialized) {
            return // Already initialized
        }

        masterKey = masterKey(context)
        sharedPreferences = encryptedSharedPreferences(context, masterKey)
    }

    private fun masterKey(context: Context): MasterKey {
        return try {
            MasterKey.Builder(context)
                .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
                .build()
        } catch (e: Exception) {
            Timber.e(e, "Master key creation failed. Clearing and recreating.")
            // The retry is not wrapped in a try, so a second failure propagates out of init.
            resetKeystore(context)
            MasterKey.Builder(context)
                .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
                .build()
        }
    }

    private fun encryptedSharedPreferences(context: Context, masterKey: MasterKey): SharedPreferences {
        return try {
            EncryptedSharedPreferences.create(
                context, "secure_prefs_file", masterKey, EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV, EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
            )
        } catch (e: Exception) {
            Timber.e(e, "EncryptedSharedPreferences creation failed. Clearing and recreating.")
            // Retries once with the same masterKey after the reset, and a second failure
            // propagates.
            resetKeystore(context)
            EncryptedSharedPreferences.create(
                context, "secure_prefs_file", masterKey, EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV, EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
            )
        }
    }

    fun putValue(key: String, value: String) {
        sharedPreferences.edit().putString(key, value).apply()
    }

    /**
     * Unlike putValue's apply, commit blocks until the value is written; its success flag is
     * discarded.
     */
    fun putValueSync(key: String, value: String) {
        sharedPreferences.edit().putString(key, value).commit()
    }

    fun readValue(key: String): String? {
        return try {
            sharedPreferences.getString(key, null)
        } catch (e: Exception) {
            // A value that fails to decrypt is deleted, so later reads of that key return null
            // without failing again.
            Timber.e(e, "Error decrypting value for key: $key. Removing corrupted key.")
            remove(key)
            null
        }
    }

    private fun remove(key: String) {
        sharedPreferences.edit().remove(key).apply()
    }

    fun clearQrCode() {
        remove("qr_code_data")
    }
}
