/*
 * Loads font files from the app assets as Typeface objects and caches them by numeric id in a
 * static map shared by all callers. getTypeface resolves the id through the Font enum, which falls
 * back to Calibri for an unknown id, and getDefaultTypeface requests Calibri's id.
 */
package allo.ua.utils;

import android.content.Context;
import android.graphics.Typeface;

import java.util.Hashtable;

@Deprecated
public class FontsUtil {

    @Deprecated
    private static final Hashtable<Font, Typeface> typefacesByFont = new Hashtable<>();
    private static final Hashtable<Integer, Typeface> typefacesById = new Hashtable<>();

    /**
     * The typeface of a font id (see Font), cached by id. The font files are not in the sources'
     * assets, so a missing file gives the system default instead.
     */
    public static Typeface getTypeface(Context context, int fontId) {
        // A cache hit skips asset loading, and a failed load caches Typeface.DEFAULT so it is not
        // retried.
        Typeface typeface = typefacesById.get(fontId);
        if (typeface == null) {
            try {
                typeface = Typeface.createFromAsset(context.getAssets(), Font.getFontById(fontId).getFontAssets());
            } catch (RuntimeException e) {
                typeface = Typeface.DEFAULT;
            }
            // Entries are keyed by the requested id, so an unknown id such as 7 gets its own entry
            // even though it loads the Calibri file.
            typefacesById.put(fontId, typeface);
        }
        return typeface;
    }

    public static Typeface getDefaultTypeface(Context context) {
        return getTypeface(context, Font.Calibri.getId());
    }

    @Deprecated
    public enum Font {
        Calibri(1, "Calibri", "Calibri.ttf"),
        CalibriBoldItalic(2, "CalibriBoldItalic", "CalibriBoldItalic.ttf"),
        CalibriBold(3, "CalibriBold", "CalibriBold.ttf");

        private final int id;
        private final String fontName;
        private final String fontAssets;

        Font(final int id, final String fontName, final String fontAssets) {
            this.id = id;
            this.fontName = fontName;
            this.fontAssets = fontAssets;
        }
        public String getFontAssets() {
            return fontAssets;
        }

        public String getFontName() {
            return fontName;
        }

        public int getId() {
            return id;
        }

        /**
         * Scans the three constants in order, and any unmatched id returns Calibri instead of
         * null.
         */
        public static Font getFontById(final int fontId) {
            for (final Font font : Font.values()) {
                if (font.getId() == fontId) {
                    return font;
                }
            }
            return Calibri;
        }
    }
}
