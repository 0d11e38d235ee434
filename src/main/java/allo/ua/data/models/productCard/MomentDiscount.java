package allo.ua.data.models.productCard;

import java.io.Serializable;

/**
 * The special-price kind a product card carries; nothing of it is read yet.
 */
public class MomentDiscount implements Serializable {
}
