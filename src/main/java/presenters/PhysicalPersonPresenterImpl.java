/*
 * Hands the payer details of a physical person to DatabaseManager and reads them back from it.
 * setEntityInfo writes through savePhysicalUser and getEntity reads through getPhysicalUser; no
 * details are kept here, and init needs no setup.
 */
package presenters;

import app.database.DatabaseManager;

import contract.EntityView;

import entity.LegalEntity;

import physicalentity.PhysicalEntityInfo;

/**
 * Stores the person's payer details as the single cashless user row of DatabaseManager.
 */
public class PhysicalPersonPresenterImpl implements PhysicalPersonPresenter {

    private final EntityView view;

    public PhysicalPersonPresenterImpl(EntityView view) {
        this.view = view;
    }

    @Override
    public void init() {
    }

    @Override
    public void setEntityInfo(PhysicalEntityInfo entityInfo) {
        // The manager instance is looked up on each call rather than kept in a field.
        DatabaseManager.peekInstance().savePhysicalUser(entityInfo);
    }

    @Override
    public LegalEntity getEntity() {
        return DatabaseManager.peekInstance().getPhysicalUser();
    }
}
