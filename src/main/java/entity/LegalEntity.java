package entity;

import java.io.Serializable;

/**
 * Payer details entered in a cashless-payment form: a company (LegalEntityInfo) or a person
 * (PhysicalEntityInfo). Serializable because CashlessUser stores them serialized.
 */
public interface LegalEntity extends Serializable {
}
