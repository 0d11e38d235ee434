/*
 * ORMLite table row that records the ReviewTab chosen for a product, keyed by product id. The tab
 * is stored as an integer column named tab_position, and the two constructors serve ORMLite reads
 * and direct creation respectively.
 */
package allo.ua.data.models.review_and_questions;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

import badges.ReviewTab;

@DatabaseTable
public class DBReviewAndQuestionTabPosition implements Serializable {

    /**
     * As the primary key, each product id has at most one row.
     */
    @DatabaseField(id = true, dataType = DataType.INTEGER, columnName = "product_id")
    private int productId;

    /**
     * ENUM_INTEGER stores the enum ordinal, so reordering the ReviewTab constants changes what
     * existing rows decode to.
     */
    @DatabaseField(dataType = DataType.ENUM_INTEGER, columnName = "tab_position")
    private ReviewTab tabItemCode;

    /**
     * ORMLite uses this package-private no-argument constructor to build instances when it reads
     * rows.
     */
    DBReviewAndQuestionTabPosition() {
    }

    public int getProductId() {
        return productId;
    }

    public ReviewTab getTabItemCode() {
        return tabItemCode;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public void setTabItemCode(ReviewTab tabItemCode) {
        this.tabItemCode = tabItemCode;
    }

    public DBReviewAndQuestionTabPosition(int productId, ReviewTab tabItemCode) {
        this.productId = productId;
        this.tabItemCode = tabItemCode;
    }
}
