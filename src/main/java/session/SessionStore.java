package session;

import legalentity.LegalEntityInfo;
import mvp.BaseView;

/**
 * Read and write access to the LegalEntityInfo of the current session.
 */
public interface SessionStore extends BaseView {

    LegalEntityInfo getCurrent();

    void setCurrent(LegalEntityInfo legalEntityInfo);
}
