package checkout2;

import allo.ua.data.models.productCard.Product;
import allo.ua.ui.checkout.models.CartProduct;
import allo.ua.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class ProductMapper implements Mapper<CartProduct, Product> {
    @Override
    public Product map(CartProduct product, int index) {
        // Arguments are positional and must follow Product's constructor order. Category, brand
        // and product id strings are parsed by Utils.parseIntOrDefault. For standard numeric
        // types, longValue() drops any fractional price.
        return new Product(
                product.getSku(),
                product.getName(),
                Utils.parseIntOrDefault(product.getCategory()),
                product.getPrice().getSum().longValue(),
                Utils.parseIntOrDefault(product.getBrand()),
                product.getQuantity(),
                Utils.parseIntOrDefault(product.getProductId())
        );
    }

    /*
    * This method applies a function to
    * every item in a list and returns the result as a list.
    * */
    public ArrayList mapAll(List list) {
        return ListMapper.mapWith(this, list);
    }
}
