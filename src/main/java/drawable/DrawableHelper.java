/*
 * Static pass-throughs on the Android platform: two hand drawable inflation from XML straight to
 * Drawable, and one reads a typed array's changing-configuration mask.
 */
package drawable;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class DrawableHelper {
    public static Drawable createFromXml(Resources resources,
                                         XmlPullParser parser,
                                         AttributeSet attributeSet,
                                         Resources.Theme theme)
            throws IOException, XmlPullParserException {
        // Parse and IO failures from the platform call reach the caller unchanged.
        return Drawable.createFromXmlInner(resources, parser, attributeSet, theme);
    }

    public static void inflate(Drawable drawable,
                               Resources resources,
                               XmlPullParser parser,
                               AttributeSet attrs,
                               Resources.Theme theme)
            throws XmlPullParserException, IOException {
        drawable.inflate(resources, parser, attrs, theme);
    }

    public static int getChangingConfigurations(TypedArray typedArray) {
        // Returns the mask of configuration changes that the typed array's attribute values depend
        // on.
        return typedArray.getChangingConfigurations();
    }
}
