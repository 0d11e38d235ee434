/*
 * Supplies an ASN.1 primitive through a getter that may fail with an IOException.
 */
package asn1;

import java.io.IOException;

import org.bouncycastle.asn1.ASN1Primitive;

public interface PrimitiveProvider {
	ASN1Primitive getPrimitive() throws IOException;
}
