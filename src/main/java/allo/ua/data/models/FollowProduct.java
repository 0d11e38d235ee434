package allo.ua.data.models;

import com.j256.ormlite.field.DatabaseField;

/**
 * Row of a product whose price the user follows. ORMLite needs the no-argument constructor below
 * to build instances.
 */
public class FollowProduct {
    @DatabaseField(generatedId = true)
    private int id;
    @DatabaseField(columnName = "follow_price_product_id")
    private int productId;

    public FollowProduct(int productId) {
        this.productId = productId;
    }

    public FollowProduct() {
        //Empty constructor
    }
}
