/*
 * Holds a private key's bytes and its security category. Any array whose length differs from the
 * size SecurityCategory gives for that category is rejected. The bytes are copied when stored and
 * on every read, so callers cannot change the stored key. A null array throws at the length check.
 */
package app.security.keys;

import crypto.SecretKeyBase;

import util.ByteArrayUtils;

/**
 * Private key data
 */
public final class PrivateKeyData extends SecretKeyBase {
    private byte[] keyBytes;
    private int securityCategory;

    public PrivateKeyData(int securityCategory, byte[] keyBytes) {
        super(true);
        
        if (keyBytes.length != SecurityCategory.getPrivateKeySize(securityCategory)) {
            throw new IllegalArgumentException("invalid key size for security category");
        }
        
        this.securityCategory = securityCategory;
        this.keyBytes = ByteArrayUtils.clone(keyBytes);
    }

    public byte[] getKeyBytes() {
        return ByteArrayUtils.clone(keyBytes);
    }

    public int getSecurityCategory() {
        return securityCategory;
    }
}
