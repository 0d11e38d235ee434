package app.prefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** SecureStorage keeps values encrypted at rest and reads them back. */
@RunWith(RobolectricTestRunner.class)
public class SecureStorageTest {

    @Test
    public void valueIsStoredEncryptedAndReadBack() {
        Context context = RuntimeEnvironment.getApplication();
        SecureStorage.INSTANCE.init(context);

        SecureStorage.INSTANCE.putValueSync("qr_code_data", "card-123");

        assertEquals("card-123", SecureStorage.INSTANCE.readValue("qr_code_data"));
        String raw = context.getSharedPreferences("secure_prefs_file", Context.MODE_PRIVATE).getAll().toString();
        assertFalse(raw.contains("card-123"));
        SecureStorage.INSTANCE.clearQrCode();
        assertNull(SecureStorage.INSTANCE.readValue("qr_code_data"));
    }
}
