package allo.ua.data.models.deliveryAndPayments;

import java.io.Serializable;

/**
 * The legal-information block of a product's shipping data; nothing of it is read yet.
 */
public class LegalInfo implements Serializable {
}
