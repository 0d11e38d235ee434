/*
 * Row mapped by ORMLite for a compared product; productId is a generated key that the database
 * assigns on insert.
 */
package allo.ua.data.room.model

import com.j256.ormlite.field.DatabaseField

class ComparisonProduct{
    @DatabaseField(columnName = "product_id",
                   generatedId = true)
    var productId: Int = 0
    @DatabaseField(columnName  = "position")
    var position: Int = 0
    @DatabaseField(columnName  = "category_id")
    var categoryId: Int = 0
    @DatabaseField(columnName  = "name")
    var name: String = ""
}
