/*
 * Base for objects whose ASN.1 form comes from toPrimitive(): equality, hashing and byte encoding
 * are all derived from that primitive, so a subclass only has to build it.
 */
package asn1;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.bouncycastle.asn1.ASN1Primitive;

import encoding.Encodable;

public abstract class AbstractEncodable implements Encodable, PrimitiveHolder {
    public abstract ASN1Primitive toPrimitive();

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PrimitiveHolder)) {
            return false;
        }
        // Accepts any PrimitiveHolder, not only subclasses, and decides equality from the two
        // primitives.
        return toPrimitive().y(((PrimitiveHolder) o).toPrimitive());
    }

    public int hashCode() {
        // The hash follows the primitive, so objects that compare equal hash alike.
        return toPrimitive().hashCode();
    }

    @Override
    public byte[] getEncoded() throws IOException
    {
        ByteArrayOutputStream bOut = new ByteArrayOutputStream();
        toPrimitive().encodeTo(bOut);
        return bOut.toByteArray();
    }

    public byte[] getEncodedWithFormat(String format) throws IOException {
        ByteArrayOutputStream bOut = new ByteArrayOutputStream();
        toPrimitive().encodeTo(bOut, format);
        return bOut.toByteArray();
    }
}
