/*
 * Holds a public key's bytes and its security category. Any array whose length differs from
 * SecurityCategory's public key size for that category is rejected. The bytes are copied on input
 * and on each read, so the stored key cannot be changed from outside. A null array throws at the
 * length check.
 */
package app.security.keys;

import crypto.SecretKeyBase;

import util.ByteArrayUtils;

/**
 * Public key data
 */
public final class PublicKeyData extends SecretKeyBase {
    private int securityCategory;
    private byte[] keyBytes;

    public PublicKeyData(int securityCategory, byte[] keyBytes) {
        super(false);
        if (keyBytes.length != SecurityCategory.getPublicKeySize(securityCategory)) {
            throw new IllegalArgumentException("invalid key size for security category");
        }

        this.securityCategory = securityCategory;
        this.keyBytes = ByteArrayUtils.clone(keyBytes);
    }

    public byte[] getKeyBytes() {
        return ByteArrayUtils.clone(this.keyBytes);
    }

    public int getSecurityCategory() {
        return this.securityCategory;
    }
}
