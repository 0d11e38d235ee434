/*
 * Keeps comparison entries in Room through one ComparisonDao, taken from the app database when
 * this object is first used. The count and id list both read through getProducts, so they share
 * its per-category order. containsProduct goes through findProduct, which turns a SQLException
 * into a logged null. addProduct numbers each new entry after all stored rows, whatever their
 * category.
 */
package app.comparison

import allo.ua.AlloApplication
import allo.ua.data.room.db.AlloDatabase
import allo.ua.data.room.model.ComparisonProduct
import allo.ua.utils.LogUtil
import androidx.lifecycle.LiveData
import app.repository2.ComparisonDao
import io.reactivex.rxjava3.core.Completable
import java.sql.SQLException

object ComparisonRepositoryImpl : ComparisonRepository {

    /**
     * Needs AlloApplication's instance to exist before this object is first touched.
     */
    private val dao: ComparisonDao =
        AlloDatabase.getDatabase(AlloApplication.getInstance()).comparisonDao()

    override fun saveProducts(models: List<ComparisonProduct>) {
        dao.insertAll(models)
    }

    override fun observeProducts(): LiveData<List<ComparisonProduct>> {
        return dao.observeAll()
    }

    /**
     * Returns null in two cases: no row matches the pair, or the query threw a SQLException that
     * was logged.
     */
    fun findProduct(productId: Int, categoryId: Int): ComparisonProduct? =
        try {
            dao.getByIds(productId, categoryId)
        } catch (e: SQLException) {
            LogUtil.logMessageWithTagAndThrowable(
                "ComparisonRepositoryImpl",
                "addProductToComparison",
                e
            )
            null
        }

    override fun containsProduct(id: Int, categoryId: Int): Boolean {
        return findProduct(id, categoryId) != null
    }

    override fun removeProduct(id: Int, categoryId: Int) {
        // Removal is passed to the DAO's swapPositions with the same product and category ids.
        dao.swapPositions(id, categoryId)
    }

    override fun countProducts(categoryId: Int): Int {
        // Counts the rows, so it always equals getProductIds(categoryId).size.
        return getProducts(categoryId).size
    }

    override fun getProductIds(categoryId: Int): ArrayList<Int> {
        // Keeps the DAO's row order, one product id per stored row.
        return getProducts(categoryId).mapTo(ArrayList()) { it.productId }
    }

    /**
     * Duplicates collapse in the set: rows in categories 5, 5 and 7 give {5, 7}, and an empty
     * table gives an empty set.
     */
    override fun getAllCategoryIds(): HashSet<Int> {
        val comparisonProductList = dao.getAll()
        val finalIds = HashSet<Int>()
        val comparisonList = ArrayList<Int>()
        for (model in comparisonProductList) {
            comparisonList.add(model.categoryId)
        }
        finalIds.addAll(comparisonList)
        return finalIds
    }

    override fun getProducts(categoryId: Int): List<ComparisonProduct> =
        dao.getByCategory(categoryId)

    override fun clearCategory(categoryId: Int) {
        // The category id is what deleteById receives here.
        dao.deleteById(categoryId)
    }


    /**
     * The position counts rows in every category: with 3 rows stored, the new entry gets position
     * 4. If reading the rows throws SQLException, the default-built model is still passed to
     * insert.
     */
    override fun addProduct(id: Int, categoryId: Int, categoryName: String): Completable? {
        val model = ComparisonProduct()
        try {
            val productList = dao.getAllSync()
            val position = productList.size + 1
            model.categoryId = categoryId
            model.productId = id
            model.position = position
            model.name = categoryName
        } catch (e: SQLException) {
            LogUtil.logMessageWithTagAndThrowable(
                "ComparisonRepositoryImpl",
                "addProductToComparison",
                e
            )
        }
        // The insert runs as the DAO's Completable defines.
        return dao.insert(model)
    }

}
