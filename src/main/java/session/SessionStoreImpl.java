/*
 * Reads and writes the current LegalEntityInfo through a LegalEntityCacheImpl built over
 * DatabaseManager.peekInstance() when the store is constructed; getCurrent and setCurrent forward
 * straight to that cache.
 */
package session;

import app.database.DatabaseManager;
import E4.LegalEntityCache;
import E4.LegalEntityCacheImpl;
import legalentity.LegalEntityInfo;
import contract.EntityView;

public class SessionStoreImpl implements SessionStore {

    private EntityView storage;
    private LegalEntityCache cache;

    public SessionStoreImpl(EntityView storage) {
        this.storage = storage;
        this.cache = new LegalEntityCacheImpl(DatabaseManager.peekInstance());
    }

    @Override
    public LegalEntityInfo getCurrent() {
        return cache.get();
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void setCurrent(LegalEntityInfo legalEntityInfo) {
        cache.set(legalEntityInfo);
    }
}
