/*
 * Holds a fixed catalog of purchasable items as serializable records; PRODUCTS lists one managed
 * item, whose display name comes from a string resource.
 */
package app.ads;

import com.allero.sdahymnal.R;

import java.io.Serializable;

/**
 * An in-app product with its id, name resource and type.
 */

public class Product implements Serializable {


    public static final Product[] PRODUCTS = new Product[] {

            new Product("hlnoads001",
                    R.string.noAds_, ProductType.MANAGED)
    };


    public int nameResId;
    public String productId;
    public ProductType type;

    public Product(String productId, int nameResId, ProductType type) {
        this.productId = productId;
        this.nameResId = nameResId;
        this.type = type;
    }

    /**
     * Classifies catalog items; the catalog above uses only MANAGED.
     */
    public enum ProductType {
        MANAGED,
        UNMANAGED,
        SUBSCRIPTION
    }
}
