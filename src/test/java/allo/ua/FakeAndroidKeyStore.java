/*
 * Registers a JCA provider named AndroidKeyStore whose key store and AES key generator share one
 * static in-memory map from alias to key. When code generates an AES key with a parameter spec
 * that names a keystore alias, AesGenerator saves the new key under that alias, and a later
 * KeyStore lookup of that alias through Store returns it. Store holds key entries only: its
 * certificate queries return null or false, and byte-array or certificate entries are refused.
 * Loading and storing read and write nothing, so keys live only in memory.
 */
package allo.ua;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.Key;
import java.security.KeyStoreSpi;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * Test-side stand-in for the device's "AndroidKeyStore" (absent under Robolectric), registered
 * before the Application starts (META-INF/services), so SecureStorage.init can make its master
 * key: an in-memory key store with AES key generation by keystore alias.
 */
public final class FakeAndroidKeyStore implements TestEnvironmentLifecyclePlugin {
    /**
     * Written by AesGenerator and Store and read by Store. Because it is a ConcurrentHashMap, a
     * null alias or null key throws NullPointerException rather than being stored.
     */
    static final Map<String, Key> KEYS = new ConcurrentHashMap<>();

    @Override
    public void onSetupApplicationState() {
        // A provider already registered under this name is kept, so repeated setups in the same
        // JVM do not add a second one.
        if (Security.getProvider("AndroidKeyStore") == null) {
            Provider provider = new Provider("AndroidKeyStore", "1.0", "in-memory test key store") { };
            // Each entry maps a service type and algorithm to a class name.
            // KeyStore.getInstance("AndroidKeyStore") and KeyGenerator.getInstance("AES",
            // "AndroidKeyStore") then create these nested classes by reflection, which needs them
            // public, static and with no-argument constructors.
            provider.put("KeyStore.AndroidKeyStore", Store.class.getName());
            provider.put("KeyGenerator.AES", AesGenerator.class.getName());
            Security.addProvider(provider);
        }
    }

    /**
     * Every alias in KEYS counts as a key entry, and its creation date is the time of the query.
     * Password and chain arguments are ignored.
     */
    public static final class Store extends KeyStoreSpi {
        @Override public Key engineGetKey(String alias, char[] password) { return KEYS.get(alias); }
        @Override public Certificate[] engineGetCertificateChain(String alias) { return null; }
        @Override public Certificate engineGetCertificate(String alias) { return null; }
        @Override public Date engineGetCreationDate(String alias) { return KEYS.containsKey(alias) ? new Date() : null; }
        @Override public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) { KEYS.put(alias, key); }
        @Override public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) { throw new UnsupportedOperationException(); }
        @Override public void engineSetCertificateEntry(String alias, Certificate cert) { throw new UnsupportedOperationException(); }
        @Override public void engineDeleteEntry(String alias) { KEYS.remove(alias); }
        @Override public Enumeration<String> engineAliases() { return Collections.enumeration(KEYS.keySet()); }
        @Override public boolean engineContainsAlias(String alias) { return KEYS.containsKey(alias); }
        @Override public int engineSize() { return KEYS.size(); }
        @Override public boolean engineIsKeyEntry(String alias) { return KEYS.containsKey(alias); }
        @Override public boolean engineIsCertificateEntry(String alias) { return false; }
        @Override public String engineGetCertificateAlias(Certificate cert) { return null; }
        /**
         * Nothing to persist, but KeyStore still requires load to succeed before any other call,
         * so both methods quietly do nothing.
         */
        @Override public void engineStore(OutputStream stream, char[] password) { }
        @Override public void engineLoad(InputStream stream, char[] password) { }
    }

    /** Keeps each generated key under the alias of its KeyGenParameterSpec. */
    public static final class AesGenerator extends KeyGeneratorSpi {
        /**
         * Stays null unless a parameter spec set it; without an alias a generated key is returned
         * but not kept.
         */
        private String alias;
        private int bits = 256;

        @Override protected void engineInit(SecureRandom random) { }
        /**
         * Only the size changes here; the alias keeps whatever an earlier spec init left, or null.
         */
        @Override protected void engineInit(int keysize, SecureRandom random) { bits = keysize; }

        @Override protected void engineInit(AlgorithmParameterSpec params, SecureRandom random) {
            try {
                // Read by reflection, so any spec with getKeystoreAlias and getKeySize methods
                // works, such as Android's KeyGenParameterSpec, without compiling against it. A
                // spec lacking either method ends in IllegalArgumentException.
                alias = (String) params.getClass().getMethod("getKeystoreAlias").invoke(params);
                bits = (Integer) params.getClass().getMethod("getKeySize").invoke(params);
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException(e);
            }
        }

        @Override protected SecretKey engineGenerateKey() {
            // A size of zero or less, as when the spec gives none, falls back to 256 bits. So 256
            // gives 256 / 8 = 32 key bytes, and 128 gives 16.
            byte[] bytes = new byte[(bits > 0 ? bits : 256) / 8];
            new SecureRandom().nextBytes(bytes);
            SecretKey key = new SecretKeySpec(bytes, "AES");
            if (alias != null) KEYS.put(alias, key);
            return key;
        }
    }
}
