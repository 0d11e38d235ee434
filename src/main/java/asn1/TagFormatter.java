/*
 * Formats an ASN.1 tag class and tag number as a bracketed label for display.
 */
package asn1;

import org.bouncycastle.asn1.BERTags;

public abstract class TagFormatter {

    public static String tagToString(int tagClass, int tagNo) {

        switch (tagClass) {
            case BERTags.CONTEXT_SPECIFIC:
                return new StringBuilder().append("[CONTEXT ").append(tagNo).append("]").toString();
            case BERTags.APPLICATION:
                return new StringBuilder().append("[APPLICATION ").append(tagNo).append("]").toString();
            case BERTags.PRIVATE:
                return new StringBuilder().append("[PRIVATE ").append(tagNo).append("]").toString();
        }
        // Any class other than context-specific, application or private falls through to
        // UNIVERSAL; CONTEXT_SPECIFIC with tag 3 gives "[CONTEXT 3]".
        return new StringBuilder().append("[UNIVERSAL ").append(tagNo).append("]").toString();
    }

}
