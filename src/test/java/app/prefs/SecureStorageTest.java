/*
 * Checks that SecureStorage reads back the value it stored, that neither the key nor the value
 * appears in plain form in the raw SharedPreferences file, and that clearQrCode removes the entry.
 * The static sharedPreferences field is nulled by reflection before init, so init opens storage on
 * this test's context.
 */
package app.prefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Map;

/** SecureStorage keeps values encrypted at rest and reads them back. */
@RunWith(RobolectricTestRunner.class)
public class SecureStorageTest {

    @Test
    public void valueIsStoredEncryptedAndReadBack() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The store is a process-wide singleton: open it on this test's files, as the Application does.
        Field prefs = SecureStorage.class.getDeclaredField("sharedPreferences");
        prefs.setAccessible(true);
        prefs.set(null, null);
        SecureStorage.INSTANCE.init(context);

        SecureStorage.INSTANCE.putValueSync("qr_code_data", "card-123");

        assertEquals("card-123", SecureStorage.INSTANCE.readValue("qr_code_data"));
        Map<String, ?> raw = context.getSharedPreferences("secure_prefs_file", Context.MODE_PRIVATE).getAll();
        assertFalse(raw.isEmpty());
        // Neither plain string may appear in the raw map, so key names as well as values must be
        // stored encrypted.
        assertFalse(raw.toString().contains("card-123") || raw.toString().contains("qr_code_data"));
        SecureStorage.INSTANCE.clearQrCode();
        assertNull(SecureStorage.INSTANCE.readValue("qr_code_data"));
    }
}
