package mappers;

import allo.ua.data.models.productCard.Product;

import app.favorites.FavoriteStoreDb;

import java.util.ArrayList;
import java.util.List;

/**
 * Marks each product of a loaded list as a favourite when the local favourites store holds it.
 */
public class ProductListMapper {

    public ArrayList<Product> map(List<Product> products) {
        ArrayList<Product> mapped = new ArrayList<>();
        if (products == null) {
            return mapped;
        }
        for (Product product : products) {
            product.setFavourite(FavoriteStoreDb.INSTANCE.isFavorite(product.getProductId()));
            mapped.add(product);
        }
        return mapped;
    }
}
