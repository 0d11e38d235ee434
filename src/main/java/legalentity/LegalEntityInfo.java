/*
 * The class has setters only. Each field stays null until its setter runs, so the form decides
 * which details are filled.
 */
package legalentity;

import entity.LegalEntity;

/**
 * Company payer details from the legal-entity form, kept by DatabaseManager as a CashlessUser.
 */
public class LegalEntityInfo implements LegalEntity {
    private String companyName;
    private String companyAddress;
    /**
     * Held as strings, so any leading zeros in these codes are kept.
     */
    private String companyOkpo;
    private String companyMfo;
    private String companyPhone;
    private String email;
    private String userId;

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setCompanyAddress(String companyAddress) {
        this.companyAddress = companyAddress;
    }

    public void setCompanyOkpo(String companyOkpo) {
        this.companyOkpo = companyOkpo;
    }

    public void setCompanyMfo(String companyMfo) {
        this.companyMfo = companyMfo;
    }

    public void setCompanyPhone(String companyPhone) {
        this.companyPhone = companyPhone;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
