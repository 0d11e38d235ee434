/*
 * Request holding a customer id and a list of product ids, which can only be made through
 * newBuilder because the constructor is private. The Builder is an inner class bound to the one
 * CompareRequest that newBuilder creates. Its setters write into that instance through the static
 * assign helpers, and build returns that same instance. As a result, repeated build calls return
 * one object, and any setter called after build still changes it.
 */
package allo.ua.data.models;

import java.util.ArrayList;

public class CompareRequest extends BaseRequest {
    private String customerID;
    private ArrayList<Integer> products;

    private CompareRequest() {

    }

    static void assignCustomerId(CompareRequest caller, String customerId) {

        caller.customerID = customerId;
    }

    static void assignProducts(CompareRequest caller, ArrayList products) {

        caller.products = products;
    }

    public static Builder newBuilder() {

        // The outer instance is created first, and the inner Builder is tied to it with the
        // qualified new syntax.
        return new CompareRequest().new Builder();
    }

    public class Builder {

        public CompareRequest build() {

            return CompareRequest.this;
        }

        public Builder setCustomerID(String CustomerID) {

            assignCustomerId(CompareRequest.this, CustomerID);
            return this;
        }

        public Builder setProducts(ArrayList<Integer> products) {

            assignProducts(CompareRequest.this, products);
            return this;
        }

        private Builder() {
        }
    }
}
