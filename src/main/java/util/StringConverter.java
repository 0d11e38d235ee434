package util;

import codec.Utf8Decoder;

import java.security.AccessController;
import java.security.PrivilegedAction;

public final class StringConverter
{

    // Platform line separator, with fallbacks when the system property can't be read.
    private static String lineSeparator;

    /**
     * Tries the system property first, then the formatter's %n, and finally "\n" if both throw.
     */
    static
    {
        try
        {
            lineSeparator = AccessController.doPrivileged(new PrivilegedAction<String>()
            {
                public String run()
                {
                    return System.getProperty("line.separator");
                }
            });
        } catch (Exception ex)
        {
            try
            {
                lineSeparator = String.format("%n");
            } catch (Exception ex2)
            {
                lineSeparator = "\n";
            }
        }
    }

    public static char[] latin1ToChars(
    byte[] buf)
    {
        int len = buf.length;
        char[] rv = new char[len];
        for (int i = 0; i != len; i++)
        {
            // The mask keeps the byte unsigned, so 0xE9 becomes U+00E9 rather than U+FFE9.
            rv[i] = (char)(buf[i] & 0xff);
        }
        return rv;
    }

    public static String latin1ToString(byte[] buf)
    {
        return new String(latin1ToChars(buf));
    }

    public static String utf8ToString(byte[] utf)
    {
        // UTF-8 never decodes to more UTF-16 chars than it has bytes, so utf.length is enough
        // room.
        char[] chars = new char[utf.length];
        int len = Utf8Decoder.decode(utf, chars);
        if (len < 0)
        {
            throw new IllegalArgumentException("Invalid UTF-8 input");
        }
        return new String(chars, 0, len);
    }

    /**
     * @param s a string
     * @return A copy of the string as a byte array using only the lower 8 bits of each character.
     */
    public static byte[] stringToLatin1Bytes(String s)
    {
        int len = s.length();
        byte[] bs = new byte[len];
        for (int i = 0; i != len; i++)
        {
            // Only the low 8 bits survive, so U+0141 is stored as 0x41.
            bs[i] = (byte)s.charAt(i);
        }
        return bs;
    }

    /**
     * A locale independent method to convert ASCII A-Z to a-z.
     * <p>
     * Using {@link String#toLowerCase} could be problematic due to potential conversion of
     * non-ASCII characters according to current locale.
     * </p>
     *
     * @param s input string to be converted
     * @return a lower case ASCII representation of the input. If the input contains no
     * upper-case ASCII {@code s} will be returned.
     */
    public static String toLowerAscii(String s)
    {
        char[] cs = s.toCharArray();
        boolean changed = false;

        for (int i = 0; i != cs.length; ++i)
        {
            char c = cs[i];
            if ('A' <= c && 'Z' >= c)
            {
                cs[i] = (char)(c + ('a' - 'A'));
                changed = true;
            }
        }

        // The same instance is returned when nothing changed.
        return changed ? new String(cs) : s;
    }
}
