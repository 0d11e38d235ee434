package presenters;

import entity.LegalEntity;

import mvp.BaseView;

import physicalentity.PhysicalEntityInfo;

/**
 * Keeps the payer details of a physical person entered in the cashless-payment form.
 */
public interface PhysicalPersonPresenter extends BaseView {
    void init();

    void setEntityInfo(PhysicalEntityInfo entityInfo);

    LegalEntity getEntity();
}
