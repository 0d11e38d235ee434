/*
 * Primitive holder and provider that also opens an input stream, declared without a checked
 * exception.
 */
package asn1;

import java.io.InputStream;

public interface StreamableHolder extends PrimitiveHolder, PrimitiveProvider {
    InputStream openStream();
}
