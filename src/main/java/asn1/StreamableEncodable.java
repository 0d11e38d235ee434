/*
 * ASN.1 object that also reports a tag number and opens an input stream, which may fail.
 */
package asn1;

import java.io.IOException;
import java.io.InputStream;

public interface StreamableEncodable extends PrimitiveHolder, PrimitiveProvider {
    int getTagNumber();

    InputStream openStream() throws IOException;
}
