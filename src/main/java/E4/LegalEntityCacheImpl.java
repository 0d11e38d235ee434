package E4;

import app.database.DatabaseManager;

import legalentity.LegalEntityInfo;

/**
 * Keeps the company's payer details as the single cashless user row of DatabaseManager.
 */
public class LegalEntityCacheImpl implements LegalEntityCache {

    private final DatabaseManager databaseManager;

    public LegalEntityCacheImpl(DatabaseManager databaseManager) {
        this.databaseManager = databaseManager;
    }

    @Override
    public LegalEntityInfo get() {
        return databaseManager.getLegalUser();
    }

    @Override
    public void set(LegalEntityInfo legalEntityInfo) {
        databaseManager.saveLegalUser(legalEntityInfo);
    }
}
