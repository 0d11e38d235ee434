/*
 * Supplies an object's ASN.1 primitive, the basis of AbstractEncodable's equality and encoding.
 */
package asn1;

import org.bouncycastle.asn1.ASN1Primitive;

public interface PrimitiveHolder {
    ASN1Primitive toPrimitive();
}
