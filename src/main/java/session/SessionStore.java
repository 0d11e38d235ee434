package session;

import legalentity.LegalEntityInfo;
import mvp.BaseView;

/**
 * Read and write access to the LegalEntityInfo of the current session.
 */
public interface SessionStore extends BaseView {

    LegalEntityInfo getCurrent();

    void setCurrent(LegalEntityInfo legalEntityInfo);

    /** Called by the form once it is bound; the stored details are read on demand. */
    default void start() {
    }
}
