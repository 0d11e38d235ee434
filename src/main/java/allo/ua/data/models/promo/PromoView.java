package allo.ua.data.models.promo;

import Db.c_2;

import allo.ua.data.models.Category;
import allo.ua.data.models.productCard.Product;

import java.util.ArrayList;

/**
 * Unlike Promo, this type is not Serializable; any field may be null.
 */
public class PromoView {

    @c_2("promo")
    public Promo promo;
    @c_2("products")
    public ArrayList<Product> products;
    @c_2("categories")
    public ArrayList<Category> categories;

}
