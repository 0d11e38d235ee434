package asn1;

public abstract class TagFormatter {

    /**
     * Tag classes are the top two identifier-octet bits; any other value prints as UNIVERSAL, e.g.
     * (128, 3) gives "[CONTEXT 3]".
     */
    public static String tagToString(int tagClass, int tagNo) {

        switch (tagClass) {
            case 128:
                return new StringBuilder().append("[CONTEXT ").append(tagNo).append("]").toString();
            case 64:
                return new StringBuilder().append("[APPLICATION ").append(tagNo).append("]").toString();
            case 192:
                return new StringBuilder().append("[PRIVATE ").append(tagNo).append("]").toString();
        }
        return new StringBuilder().append("[UNIVERSAL ").append(tagNo).append("]").toString();
    }

}
