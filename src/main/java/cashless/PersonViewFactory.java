/*
 * Fills a layout with the entry view matching a billing kind: the layout is emptied, a
 * legal-person or physical-person view is built from the layout's context and added, and that view
 * is returned as an EntityView for the caller to work with.
 */
package cashless;

import allo.ua.ui.widget.cashless_payment.legal_entity.LegalPersonView;
import allo.ua.ui.widget.cashless_payment.physical_person_entity.PhysicalPersonView;

import android.widget.LinearLayout;

import contract.EntityView;

import billing.BillKind;

public class PersonViewFactory {

    public void clear(LinearLayout contentWidget) {
        contentWidget.removeAllViews();
    }

    public EntityView create(BillKind cashlessEntityType, LinearLayout contentWidget) {
        clear(contentWidget);

        switch (cashlessEntityType) {
            case CORPORATE: {
                LegalPersonView legalPersonView = new LegalPersonView(contentWidget.getContext());
                contentWidget.addView(legalPersonView);
                return legalPersonView;
            }
            case INDIVIDUAL: {
                PhysicalPersonView physicalPersonView = new PhysicalPersonView(contentWidget.getContext());
                contentWidget.addView(physicalPersonView);
                return physicalPersonView;
            }
            default: {
                // Other kinds leave the layout empty and return null, so callers must check the
                // result.
                return null;
            }
        }
    }
}
