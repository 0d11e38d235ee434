package session;

import F4.LegalEntityInfo;
import s.BaseView;

/**
 * Read and write access to the LegalEntityInfo of the current session.
 */
public interface SessionStore extends BaseView {

    LegalEntityInfo getCurrent();

    void setCurrent(LegalEntityInfo legalEntityInfo);
}
