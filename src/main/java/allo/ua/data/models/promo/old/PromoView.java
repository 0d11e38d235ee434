package allo.ua.data.models.promo.old;

import Pb.c_2;

import allo.ua.data.models.Category;
import allo.ua.data.models.productCard.Product;

import java.util.ArrayList;

/**
 * Plain holder with public fields. Any of them may be null.
 */
public class PromoView {

    @c_2("categories")
    public ArrayList<Category> categories;

    @c_2("products")
    public ArrayList<Product> products;

    @c_2("promo")
    public PromoOld promo;
}
