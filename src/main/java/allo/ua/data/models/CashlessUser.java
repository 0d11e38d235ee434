/*
 * Stores a user record as an ORMLite row holding a legal-entity info, a physical-entity info or
 * both, each written with DataType.SERIALIZABLE into its own column. Each one-argument constructor
 * sets one of the two and leaves the other null. The no-argument constructor leaves both null for
 * ORMLite to fill.
 */
package allo.ua.data.models;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;

import legalentity.LegalEntityInfo;
import physicalentity.PhysicalEntityInfo;

public class CashlessUser {

    @DatabaseField(columnName = "legal_person", dataType = DataType.SERIALIZABLE)
    private LegalEntityInfo legalEntity;

    @DatabaseField(columnName = "physical_person", dataType = DataType.SERIALIZABLE)
    private PhysicalEntityInfo physicalEntity;

    public CashlessUser() {
        //Empty constructor
    }

    public LegalEntityInfo getLegalEntity() {
        return legalEntity;
    }

    public PhysicalEntityInfo getPhysicalEntity() {
        return physicalEntity;
    }

    public void setLegalEntity(LegalEntityInfo legalEntity) {
        this.legalEntity = legalEntity;
    }

    public void setPhysicalEntity(PhysicalEntityInfo physicalEntity) {
        this.physicalEntity = physicalEntity;
    }

    public CashlessUser(LegalEntityInfo legalEntity) {
        this.legalEntity = legalEntity;
    }

    public CashlessUser(PhysicalEntityInfo physicalEntity) {
        this.physicalEntity = physicalEntity;
    }
}
