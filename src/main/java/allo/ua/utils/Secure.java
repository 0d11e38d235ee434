/*
 * Computes string digests. hmacMd5 appends "_" and a decoded suffix to the input, signs the result
 * with HmacMD5 under a decoded key and returns lowercase hex. It returns null when one of the
 * caught exceptions is thrown. hashString returns Guava's SHA-256 hex of the UTF-8 bytes.
 */
package allo.ua.utils;

import com.google.common.hash.Hashing;

import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class Secure {

    public static String hmacMd5(String sSource) {
        sSource = sSource + "_" + decode("g:ded:29ggfg.5::9.6f22.1f9:.d99f4:c:", 1);
        StringBuffer sHMacMD5 = new StringBuffer();

        try {
            SecretKeySpec key = new SecretKeySpec((decode("9g5e71de3::581gdg:46bcfdgdf8d:4f", 1)).getBytes("UTF-8"), "HmacMD5");
            Mac mac = Mac.getInstance("HmacMD5");
            mac.init(key);
            // The message is encoded as ASCII, while the key above uses UTF-8 bytes.
            byte[] bytes = mac.doFinal(sSource.getBytes("ASCII"));

            for (int k = 0; k < bytes.length; ++k) {
                String sTmp = Integer.toHexString(0xFF & bytes[k]);
                // Integer.toHexString drops leading zeros, so the byte 0x0A gives "a" and is
                // padded to "0a". This keeps two digits per byte, 32 in all for MD5's 16 bytes.
                if (sTmp.length() == 1) {
                    sHMacMD5.append('0');
                }
                sHMacMD5.append(sTmp);
            }
             return sHMacMD5.toString();


        } catch (UnsupportedEncodingException uee) {
            LogUtil.logThrowableWithTag("sStringToHMACMD5 ", uee);
        } catch (InvalidKeyException ike) {
            LogUtil.logThrowableWithTag("sStringToHMACMD5 ", ike);
        } catch (NoSuchAlgorithmException nsae) {
            LogUtil.logThrowableWithTag("sStringToHMACMD5 ", nsae);
        }
        return null;
    }

    public static String hashString(String x) {
        return Hashing.sha256().hashString(x, StandardCharsets.UTF_8).toString();
    }

    public static String decode(String encodeStr, int i) {
        StringBuilder stringBuilder = new StringBuilder();
        // decode reverses the string and lowers each character code by i. For example,
        // decode("dc", 1) reverses to "cd" and then shifts to "bc".
        for (int c = encodeStr.length() - 1; c >= 0; --c) {
            stringBuilder.append((char) (encodeStr.charAt(c) - i));
        }
        String decodedString = stringBuilder.toString();
        return decodedString;
    }
}
