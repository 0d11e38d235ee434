/*
 * Wraps a private key as its parsed key parameters plus algorithm identifier, and rebuilds the
 * PKCS#8 encoding when asked. The constructor and deserialization both go through init, which
 * takes the identifier from the KeyInfo and then parses the parameters. writeObject stores the
 * getEncoded() bytes, and readObject parses them back after defaultReadObject, which restores both
 * transient fields. Equality and hashing look only at the key data bytes.
 */
package app.crypto;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.security.Key;
import java.security.PrivateKey;

import org.bouncycastle.asn1.x509.AlgorithmIdentifier;

import keyfactory.KeyEncoder;
import keyfactory.KeyParser;
import keyparams.KeyParameters;
import pkcs.KeyInfo;
import util.ByteArrayUtils;

public class EncodedPrivateKey implements Key, PrivateKey {
    private static final long serialVersionUID = 1L;
    /**
     * Transient because these objects are stored as the encoded key bytes that writeObject writes.
     */
    private transient AlgorithmIdentifier algorithmId;
    private transient KeyParameters keyParams;

    public EncodedPrivateKey(KeyInfo keyInfo) throws IOException {
        init(keyInfo);
    }

    private void init(KeyInfo keyInfo) throws IOException {
        algorithmId = keyInfo.getAlgorithmId();
        keyParams = (KeyParameters) KeyParser.createKey(keyInfo);
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();

        // This must read exactly the one object that writeObject wrote after the default fields.
        init(KeyInfo.getInstance((byte[]) in.readObject()));
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        out.defaultWriteObject();

        out.writeObject(getEncoded());
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof EncodedPrivateKey)) {
            return false;
        }

        EncodedPrivateKey k = (EncodedPrivateKey) o;

        // The algorithm identifier is ignored, so two keys with the same key data but different
        // identifiers compare equal.
        return ByteArrayUtils.areEqual(this.keyParams.getKeyData(), k.keyParams.getKeyData());
    }

    @Override
    public final String getAlgorithm() {
        return "NH";
    }

    @Override
    public byte[] getEncoded() {
        try {
            return KeyEncoder.createKeyInfo(keyParams, algorithmId).getEncoded();
        } catch (IOException e) {
            // Key.getEncoded cannot declare IOException, so an encoding failure comes back as null
            // instead.
            return null;
        }
    }

    @Override
    public String getFormat() {
        return "PKCS#8";
    }

    @Override
    public int hashCode() {
        return ByteArrayUtils.hashCode(keyParams.getKeyData());
    }
}
