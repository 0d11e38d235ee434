package physicalentity;

import entity.LegalEntity;

/**
 * Personal payer details from the physical-person form, kept by DatabaseManager as a CashlessUser.
 */
public class PhysicalEntityInfo implements LegalEntity {
    private final String middleName;
    private final String lastName;
    private final String firstName;
    private final String email;

    public PhysicalEntityInfo(String middleName, String lastName, String firstName, String email) {
        this.middleName = middleName;
        this.lastName = lastName;
        this.firstName = firstName;
        this.email = email;
    }
}
