/*
 * Builds a fixed tree of ASN.1 object identifiers under one root, split into three sub-arcs of
 * that root: 2 for the hash-named identifiers, 1 for the aes-named ones and 3 for the des- and
 * dsa-named ones. Each constant is made with branch, which appends one arc to its parent's
 * identifier, so changing a parent moves all of its children. Interface fields are implicitly
 * public, static and final, so all callers share one instance of each identifier.
 */
package oids;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;

public interface NistOids
{
    /**
     * Every other constant descends from this root.
     */
    static final ASN1ObjectIdentifier nistAlgorithms = new ASN1ObjectIdentifier("2.16.840.1.101.3.4");
    /**
     * Arc 2 under the root; for example sha256 below resolves to 2.16.840.1.101.3.4.2.1.
     */
    static final ASN1ObjectIdentifier hashAlgorithms = nistAlgorithms.branch("2");
    static final ASN1ObjectIdentifier sha256 = hashAlgorithms.branch("1");
    static final ASN1ObjectIdentifier sha384 = hashAlgorithms.branch("2");
    static final ASN1ObjectIdentifier sha512 = hashAlgorithms.branch("3");
    static final ASN1ObjectIdentifier sha224 = hashAlgorithms.branch("4");
    static final ASN1ObjectIdentifier sha512_224 = hashAlgorithms.branch("5");
    static final ASN1ObjectIdentifier sha512_256 = hashAlgorithms.branch("6");
    /**
     * The numbering runs on without gaps: sha3_224 is arc 7, up to shake256 at arc 12.
     */
    static final ASN1ObjectIdentifier sha3_224 = hashAlgorithms.branch("7");
    static final ASN1ObjectIdentifier sha3_256 = hashAlgorithms.branch("8");
    static final ASN1ObjectIdentifier sha3_384 = hashAlgorithms.branch("9");
    static final ASN1ObjectIdentifier sha3_512 = hashAlgorithms.branch("10");
    static final ASN1ObjectIdentifier shake128 = hashAlgorithms.branch("11");
    static final ASN1ObjectIdentifier shake256 = hashAlgorithms.branch("12");
    /**
     * Arcs 13 to 20 carry only numbered names; each is still a direct child of hashAlgorithms.
     */
    static final ASN1ObjectIdentifier hashAlgorithm13 = hashAlgorithms.branch("13");
    static final ASN1ObjectIdentifier hashAlgorithm14 = hashAlgorithms.branch("14");
    static final ASN1ObjectIdentifier hashAlgorithm15 = hashAlgorithms.branch("15");
    static final ASN1ObjectIdentifier hashAlgorithm16 = hashAlgorithms.branch("16");
    static final ASN1ObjectIdentifier hashAlgorithm17 = hashAlgorithms.branch("17");
    static final ASN1ObjectIdentifier hashAlgorithm18 = hashAlgorithms.branch("18");
    static final ASN1ObjectIdentifier hashAlgorithm19 = hashAlgorithms.branch("19");
    static final ASN1ObjectIdentifier hashAlgorithm20 = hashAlgorithms.branch("20");
    /**
     * Arc 1 under the root, with children in three runs: 1 to 8, 21 to 28 and 41 to 48.
     */
    static final ASN1ObjectIdentifier aesAlgorithms = nistAlgorithms.branch("1");
    static final ASN1ObjectIdentifier aesAlgorithm1 = aesAlgorithms.branch("1");
    static final ASN1ObjectIdentifier aesAlgorithm2 = aesAlgorithms.branch("2");
    static final ASN1ObjectIdentifier aesAlgorithm3 = aesAlgorithms.branch("3");
    static final ASN1ObjectIdentifier aesAlgorithm4 = aesAlgorithms.branch("4");
    static final ASN1ObjectIdentifier aesAlgorithm5 = aesAlgorithms.branch("5");
    static final ASN1ObjectIdentifier aesAlgorithm6 = aesAlgorithms.branch("6");
    static final ASN1ObjectIdentifier aesAlgorithm7 = aesAlgorithms.branch("7");
    static final ASN1ObjectIdentifier aesAlgorithm8 = aesAlgorithms.branch("8");
    /**
     * The run jumps from 8 to 21, so arcs 9 to 20 have no constant; aesAlgorithm21 resolves to
     * 2.16.840.1.101.3.4.1.21.
     */
    static final ASN1ObjectIdentifier aesAlgorithm21 = aesAlgorithms.branch("21");
    static final ASN1ObjectIdentifier aesAlgorithm22 = aesAlgorithms.branch("22");
    static final ASN1ObjectIdentifier aesAlgorithm23 = aesAlgorithms.branch("23");
    static final ASN1ObjectIdentifier aesAlgorithm24 = aesAlgorithms.branch("24");
    static final ASN1ObjectIdentifier aesAlgorithm25 = aesAlgorithms.branch("25");
    static final ASN1ObjectIdentifier aesAlgorithm26 = aesAlgorithms.branch("26");
    static final ASN1ObjectIdentifier aesAlgorithm27 = aesAlgorithms.branch("27");
    static final ASN1ObjectIdentifier aesAlgorithm28 = aesAlgorithms.branch("28");
    /**
     * Second jump, from 28 to 41; this run ends at 48.
     */
    static final ASN1ObjectIdentifier aesAlgorithm41 = aesAlgorithms.branch("41");
    static final ASN1ObjectIdentifier aesAlgorithm42 = aesAlgorithms.branch("42");
    static final ASN1ObjectIdentifier aesAlgorithm43 = aesAlgorithms.branch("43");
    static final ASN1ObjectIdentifier aesAlgorithm44 = aesAlgorithms.branch("44");
    static final ASN1ObjectIdentifier aesAlgorithm45 = aesAlgorithms.branch("45");
    static final ASN1ObjectIdentifier aesAlgorithm46 = aesAlgorithms.branch("46");
    static final ASN1ObjectIdentifier aesAlgorithm47 = aesAlgorithms.branch("47");
    static final ASN1ObjectIdentifier aesAlgorithm48 = aesAlgorithms.branch("48");
    /**
     * Arc 3 under the root.
     */
    static final ASN1ObjectIdentifier desAlgorithms = nistAlgorithms.branch("3");
    /**
     * The same object as desAlgorithms, not a separate arc, so branches of either match:
     * dsaAlgorithm1 is 2.16.840.1.101.3.4.3.1.
     */
    static final ASN1ObjectIdentifier dsaAlgorithms = desAlgorithms;
    static final ASN1ObjectIdentifier dsaAlgorithm1 = dsaAlgorithms.branch("1");
    static final ASN1ObjectIdentifier dsaAlgorithm2 = dsaAlgorithms.branch("2");
    static final ASN1ObjectIdentifier dsaAlgorithm3 = dsaAlgorithms.branch("3");
    static final ASN1ObjectIdentifier dsaAlgorithm4 = dsaAlgorithms.branch("4");
    static final ASN1ObjectIdentifier dsaAlgorithm5 = dsaAlgorithms.branch("5");
    static final ASN1ObjectIdentifier dsaAlgorithm6 = dsaAlgorithms.branch("6");
    /**
     * From here the constants branch from desAlgorithms directly; as that is the same object, the
     * result is unchanged, so dsaAlgorithm7 is 2.16.840.1.101.3.4.3.7.
     */
    static final ASN1ObjectIdentifier dsaAlgorithm7 = desAlgorithms.branch("7");
    static final ASN1ObjectIdentifier dsaAlgorithm8 = desAlgorithms.branch("8");
    static final ASN1ObjectIdentifier dsaAlgorithm9 = desAlgorithms.branch("9");
    static final ASN1ObjectIdentifier dsaAlgorithm10 = desAlgorithms.branch("10");
    static final ASN1ObjectIdentifier dsaAlgorithm11 = desAlgorithms.branch("11");
    static final ASN1ObjectIdentifier dsaAlgorithm12 = desAlgorithms.branch("12");
    static final ASN1ObjectIdentifier dsaAlgorithm13 = desAlgorithms.branch("13");
    static final ASN1ObjectIdentifier dsaAlgorithm14 = desAlgorithms.branch("14");
    static final ASN1ObjectIdentifier dsaAlgorithm15 = desAlgorithms.branch("15");
    static final ASN1ObjectIdentifier dsaAlgorithm16 = desAlgorithms.branch("16");
}
