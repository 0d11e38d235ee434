package E4;

import legalentity.LegalEntityInfo;

/**
 * The stored payer details of a company.
 */
public interface LegalEntityCache {
    LegalEntityInfo get();

    void set(LegalEntityInfo legalEntityInfo);
}
