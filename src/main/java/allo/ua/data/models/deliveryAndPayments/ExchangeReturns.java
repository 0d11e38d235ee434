package allo.ua.data.models.deliveryAndPayments;

import java.io.Serializable;

/**
 * The exchange-and-returns (or guarantee) block of a product's shipping data; nothing of it is
 * read yet.
 */
public class ExchangeReturns implements Serializable {
}
