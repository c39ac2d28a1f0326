/*
 * Stores a shopping cart, a wishlist and a recently viewed list in a local SQLite database, one
 * table each, with every row holding a flattened ProductDetailModel. Adding to the cart first
 * looks up the variant id: an existing row has its quantity raised by one and its line total
 * recomputed, otherwise a new row is inserted. Read methods rebuild a ProductDetailModel from each
 * row by column name. The tables have no keys, so duplicates are avoided only by checking for a
 * row before inserting. Several methods close the helper's shared connection after a write, and
 * the next writableDatabase or readableDatabase call reopens it.
 */
package com.miralio.shopify.database_helper

import android.content.ContentValues
import android.database.Cursor
import android.database.DatabaseUtils
import android.database.SQLException
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

import androidx.fragment.app.FragmentActivity

import com.miralio.shopify.model.ProductDetailModel
import com.miralio.shopify.utils.getCurrentDate
import com.miralio.shopify.utils.getPreviousDate

import timber.log.Timber

/**
 * The FragmentActivity is passed to SQLiteOpenHelper as its Context and is used again by
 * deleteDatabase to remove the file by name.
 */
class DatabaseHelper(var context: FragmentActivity) : SQLiteOpenHelper(context, DATABASE_NAME, null, DATABASE_VERSION) {

    /**
     * Runs only when the database file does not exist yet. It creates all three tables with no
     * primary key or unique constraint, so nothing at the SQL level stops two rows with the same
     * variant or product id.
     */
    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL(CREATE_ADD_CART_TABLE)
        db.execSQL(CREATE_ADD_WISHLIST_TABLE)
        db.execSQL(CREATE_ADD_RECENTVIEW_TABLE)
    }

    /**
     * Any version change drops all three tables and rebuilds them empty, so stored cart, wishlist
     * and recent-view rows do not survive an upgrade.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        db.execSQL("DROP TABLE IF EXISTS $TABLE_CART")
        db.execSQL("DROP TABLE IF EXISTS $TABLE_WISHLIST")
        db.execSQL("DROP TABLE IF EXISTS $TABLE_RECENTVIEW")
        onCreate(db)
    }

    /**
     * Deletes the whole database file through the Context. Any exception is printed and swallowed,
     * so the caller gets no signal on failure.
     */
    fun deleteDatabase(){
        try {
            context.deleteDatabase(DATABASE_NAME)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /*
    * ADD CART TABLE METHODS
    * */
    fun cardDataInsertOrUpdate(model: ProductDetailModel) {
        // A null variant id stores nothing. Otherwise an existing row is incremented: a stored
        // quantity of 2 becomes 3. With no row, a new one is inserted with the model's own
        // quantity.
        if (model.variantId != null) {
            if (hasCardData(model.variantId!!))
                updateQuantity(model, true)
            else
                insertCartData(model)
        }
    }

    /**
     * isAdd true adds one to the stored quantity and false subtracts one. Both the quantity and,
     * when a price is present, the line total are rewritten for every row with this variant id.
     */
    fun updateQuantity(model: ProductDetailModel, isAdd: Boolean) {
        val db = writableDatabase
        if (db != null) {
            try {
                val values = ContentValues()
                // getTotalQuantity returns 0 when no row matches, so this is null only when the
                // model's variant id is null.
                var quantity = model.variantId?.let { getTotalQuantity(it) }

                if (quantity != null) {
                    if (isAdd) {
                        // The count is not clamped. Decrementing from 1 stores 0 and the row stays
                        // in the table, because removing rows is left to deleteCart.
                        quantity += 1
                    } else {
                        quantity -= 1
                    }
                    values.put(COL_QUANTITY, quantity.toString())
                    if (model.price != null)
                    // The line total is the new quantity times the unit price, kept as text. For
                    // example, quantity 3 at price "19.5" stores "58.5". With a null price the old
                    // total column is left unchanged.
                    values.put(COL_QUANTITY_TOTAL, (quantity * model.price!!.toFloat()).toString())
                }

                // The variant id is bound as a parameter rather than placed in the SQL text.
                db.update(TABLE_CART, values, "$COL_VARIANT_ID = ?", arrayOf(model.variantId))
                db.close() // Closing database connection
            } catch (e: SQLException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Deletes by variant id and reports true only when exactly one row went. If duplicates
     * existed, all are removed but the result is false. Unlike most writers, this leaves the
     * connection open.
     */
    fun deleteCart(id: String): Boolean {
        val db = writableDatabase
        val length = db.delete(TABLE_CART, "$COL_VARIANT_ID=?", arrayOf(id))
        return length == 1
    }

    /**
     * A null where clause removes every cart row. delete returns the count, which is never
     * negative, so the result is true whenever no exception escapes.
     */
    fun deleteAllCart(): Boolean {
        val db = writableDatabase
        val length = db.delete(TABLE_CART, null, null)
        db.close()
        return length >= 0
    }

    /**
     * Reports whether any cart row has this variant id. A failing query is logged and treated as
     * "no row", which sends the caller down the insert path.
     */
    private fun hasCardData(variantId: String): Boolean {
        val db = readableDatabase
        var hasData = false
        try {
            val cursor = db.rawQuery("SELECT * FROM $TABLE_CART WHERE $COL_VARIANT_ID=?", arrayOf(variantId))
            if (cursor.count > 0) {
                hasData = true
            }
            cursor.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return hasData
    }

    /**
     * Reads the quantity from the first matching row. The column is TEXT, so it is parsed with
     * toInt. The result is 0 when there is no row or the query throws an SQLException.
     */
    private fun getTotalQuantity(variantId: String): Int {
        val db = writableDatabase
        var quantity = 0
        if (db != null) {
            try {
                val cursor = db.rawQuery("SELECT $COL_QUANTITY FROM $TABLE_CART WHERE $COL_VARIANT_ID=?", arrayOf(variantId))
                if (cursor.moveToFirst()) {
                    quantity = cursor.getString(0).toInt()
                }
                cursor.close()
            } catch (e: SQLException) {
                e.printStackTrace()
            }
        }
        return quantity
    }

    /**
     * Returns true only when the insert produced a row id. Any exception is logged through Timber
     * and gives false.
     */
    private fun insertCartData(mProduct: ProductDetailModel): Boolean {
        val db = writableDatabase
        val insertId: Long
        if (db != null) {
            try {
                val values = ContentValues()
                values.put(COL_VARIANT_ID, mProduct.variantId)
                values.put(COL_PRODUCT_ID, mProduct.productId)
                values.put(COL_TITLE, mProduct.title)
                values.put(COL_PRICE, mProduct.price)
                values.put(COL_COMPARE_PRICE, mProduct.comparePrice)
                values.put(COL_IMAGE, mProduct.image)
                values.put(COL_QUANTITY, mProduct.quantity)
                // The stored line total is the model's quantityTotal plus one unit price. For
                // example, quantityTotal "0" with price "10" stores "10.0", the total for one
                // item.
                values.put(COL_QUANTITY_TOTAL, mProduct.quantityTotal?.let {
                    it.toFloat() + mProduct.price?.toFloat()!!
                }.toString())
                values.put(COL_CURRENCY_CODE, mProduct.currencyCode)
                values.put(COL_QUANTITY_AVAILABLE, mProduct.quantityAvailable.toLong())
                values.put(COL_SELECTED_VARIANT, mProduct.selectedVariantPosition.toLong())
                values.put(COL_PRODUCT_OPTION, mProduct.optionsString)

                // insertOrThrow raises on a failed insert instead of returning -1, so failures
                // normally reach the catch block.
                insertId = db.insertOrThrow(TABLE_CART, null, values)
                db.close() // Closing database connection

            } catch (e: Exception) {
                Timber.w(e)
                return false
            }

            return insertId != -1L
        }
        return false
    }

    /**
     * Sums the cart's text line totals, which SQLite converts to numbers for SUM. An empty table
     * yields a NULL sum, which reads back as 0 here, and a failed query leaves the initial 0.
     */
    fun getTotalBagPrice(): Float {
        val db = writableDatabase
        var total = 0F
        if (db != null) {
            try {
                val cursor = db.rawQuery("SELECT SUM($COL_QUANTITY_TOTAL) as total from $TABLE_CART;", null)
                if (cursor.moveToFirst()) {
                    total = cursor.getFloat(0)
                }
                cursor.close()
            } catch (e: SQLException) {
                e.printStackTrace()
            }
        }
        return total
    }

    /**
     * Returns one model per cart row in table order. On an SQLException the list built so far is
     * returned, so callers may get a shorter or empty list rather than an error.
     */
    fun getGetCartList(): ArrayList<ProductDetailModel> {
        val mList = ArrayList<ProductDetailModel>()
        val db = readableDatabase
        if (db != null) {
            try {
                val cursor = db.rawQuery("SELECT * FROM $TABLE_CART", null)
                // Checking the count before moveToFirst means an empty table skips the loop and
                // returns an empty list.
                if (cursor != null && cursor.count > 0) {
                    if (cursor.moveToFirst()) {

                        do {
                            val mProduct = ProductDetailModel()
                            // Columns are looked up by name on each row, so this does not depend
                            // on the order of the CREATE TABLE columns.
                            mProduct.variantId = cursor.getString(cursor.getColumnIndex(COL_VARIANT_ID))
                            mProduct.productId = cursor.getString(cursor.getColumnIndex(COL_PRODUCT_ID))
                            mProduct.title = cursor.getString(cursor.getColumnIndex(COL_TITLE))
                            mProduct.price = cursor.getString(cursor.getColumnIndex(COL_PRICE))
                            mProduct.comparePrice = cursor.getString(cursor.getColumnIndex(COL_COMPARE_PRICE))
                            mProduct.image = cursor.getString(cursor.getColumnIndex(COL_IMAGE))
                            mProduct.quantity = cursor.getString(cursor.getColumnIndex(COL_QUANTITY))
                            mProduct.quantityTotal = cursor.getString(cursor.getColumnIndex(COL_QUANTITY_TOTAL))
                            mProduct.currencyCode = cursor.getString(cursor.getColumnIndex(COL_CURRENCY_CODE))
                            mProduct.quantityAvailable = cursor.getInt(cursor.getColumnIndex(COL_QUANTITY_AVAILABLE))
                            mProduct.selectedVariantPosition = cursor.getInt(cursor.getColumnIndex(COL_SELECTED_VARIANT))
                            mProduct.optionsString = cursor.getString(cursor.getColumnIndex(COL_PRODUCT_OPTION))
                            println("GetCartList:$mProduct")
                            mList.add(mProduct)

                        } while (cursor.moveToNext())
                    }
                }
                cursor?.close()
            } catch (e: SQLException) {
                e.printStackTrace()
            }
        }
        return mList
    }

    /*
    * WISHLIST TABLE METHODS
    * */
    fun isWishList(id: String): Boolean {
        val db = readableDatabase
        var hasData = false
        try {
            // Wishlist membership is keyed by product id, not variant id, so any variant of a
            // product counts as present.
            val cursor = db.rawQuery("SELECT * FROM $TABLE_WISHLIST WHERE $COL_PRODUCT_ID=?", arrayOf(id))
            if (cursor.count > 0) {
                hasData = true
            }
            cursor.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return hasData
    }

    /**
     * Unlike the cart insert, no line total or options string is stored, and there is no duplicate
     * check. Calling isWishList first is what keeps a product from appearing twice.
     */
    fun insertWishListData(model: ProductDetailModel): Boolean {
        val db = writableDatabase
        val insertId: Long
        if (db != null) {
            try {
                val values = ContentValues()
                values.put(COL_VARIANT_ID, model.variantId)
                values.put(COL_PRODUCT_ID, model.productId)
                values.put(COL_TITLE, model.title)
                values.put(COL_PRICE, model.price)
                values.put(COL_COMPARE_PRICE, model.comparePrice)
                values.put(COL_IMAGE, model.image)
                values.put(COL_QUANTITY, model.quantity)
                values.put(COL_CURRENCY_CODE, model.currencyCode)
                values.put(COL_QUANTITY_AVAILABLE, model.quantityAvailable.toLong())
                values.put(COL_SELECTED_VARIANT, model.selectedVariantPosition.toLong())

                insertId = db.insertOrThrow(TABLE_WISHLIST, null, values)
                db.close() // Closing database connection

            } catch (e: Exception) {
                Timber.w(e)
                return false
            }

            return insertId != -1L
        }
        return false
    }

    /**
     * Rebuilds models from the wishlist in table order. quantityTotal and optionsString are left
     * at the model's defaults because this table has no such columns.
     */
    fun getGetWishList(): ArrayList<ProductDetailModel> {
        val mList = ArrayList<ProductDetailModel>()
        val db = readableDatabase
        if (db != null) {
            try {
                val cursor = db.rawQuery("SELECT * FROM $TABLE_WISHLIST", null)
                if (cursor != null && cursor.count > 0) {
                    if (cursor.moveToFirst()) {

                        do {
                            val mProduct = ProductDetailModel()
                            mProduct.variantId = cursor.getString(cursor.getColumnIndex(COL_VARIANT_ID))
                            mProduct.productId = cursor.getString(cursor.getColumnIndex(COL_PRODUCT_ID))
                            mProduct.title = cursor.getString(cursor.getColumnIndex(COL_TITLE))
                            mProduct.price = cursor.getString(cursor.getColumnIndex(COL_PRICE))
                            mProduct.comparePrice = cursor.getString(cursor.getColumnIndex(COL_COMPARE_PRICE))
                            mProduct.image = cursor.getString(cursor.getColumnIndex(COL_IMAGE))
                            mProduct.quantity = cursor.getString(cursor.getColumnIndex(COL_QUANTITY))
                            mProduct.currencyCode = cursor.getString(cursor.getColumnIndex(COL_CURRENCY_CODE))
                            mProduct.quantityAvailable = cursor.getInt(cursor.getColumnIndex(COL_QUANTITY_AVAILABLE))
                            mProduct.selectedVariantPosition = cursor.getInt(cursor.getColumnIndex(COL_SELECTED_VARIANT))
                            println("GetWishList:$mProduct")
                            mList.add(mProduct)

                        } while (cursor.moveToNext())
                    }
                }
                cursor?.close()
            } catch (e: SQLException) {
                e.printStackTrace()
            }

        }
        return mList
    }

    /**
     * DatabaseUtils.queryNumEntries runs a COUNT(*) over the table, so duplicate rows are counted
     * separately. The connection is closed afterwards.
     */
    fun getWishListCount(): Long {
        val db = readableDatabase
        val count: Long = DatabaseUtils.queryNumEntries(db, TABLE_WISHLIST)
        db.close()
        return count
    }

    /**
     * Removes every wishlist row for the product id. As with deleteCart, true means exactly one
     * row was deleted.
     */
    fun deleteWishList(id: String): Boolean {
        val db = writableDatabase
        val length = db.delete(TABLE_WISHLIST, "$COL_PRODUCT_ID=?", arrayOf(id))
        return length == 1
    }

    /*
    * RECENTVIEW TABLE METHODS
    * */
    fun isAlreadyInRecentList(id: String): Boolean {
        // Recent-view entries are matched by product id, which lets a caller choose between
        // updating the view date and inserting a new row.
        val db = readableDatabase
        var hasData = false
        try {
            val cursor = db.rawQuery("SELECT * FROM $TABLE_RECENTVIEW WHERE $COL_PRODUCT_ID=?", arrayOf(id))
            if (cursor.count > 0) {
                hasData = true
            }
            cursor.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return hasData
    }

    /**
     * previousDateLimit wins over dataLimit when both are given. With neither, every entry is
     * returned, newest first. The returned models also carry viewDate, which the other lists do
     * not read.
     */
    fun getRecentView(dataLimit: Int? = null, previousDateLimit: Int? = null): ArrayList<ProductDetailModel> {
        val mList = ArrayList<ProductDetailModel>()
        val db = readableDatabase
        if (db != null) {
            try {
                var cursor = when {
                    // BETWEEN and ORDER BY compare the TEXT view dates, so filtering and ordering
                    // follow the string order of the values from getPreviousDate and
                    // getCurrentDate. Rows are kept from the earlier bound up to the current one,
                    // inclusive.
                    previousDateLimit != null -> db.rawQuery("SELECT * FROM $TABLE_RECENTVIEW WHERE $COL_VIEW_DATE BETWEEN ?  AND ?" +
                            " ORDER BY $COL_VIEW_DATE DESC", arrayOf(getPreviousDate(previousDateLimit), getCurrentDate()))
                    // dataLimit is an Int, so placing it in the SQL adds only a number. For
                    // example, 5 returns the five entries with the greatest view date.
                    dataLimit != null -> db.rawQuery("SELECT * FROM $TABLE_RECENTVIEW ORDER BY $COL_VIEW_DATE DESC Limit $dataLimit", null)
                    else -> db.rawQuery("SELECT * FROM $TABLE_RECENTVIEW ORDER BY $COL_VIEW_DATE DESC ", null)
                }
                if (cursor != null && cursor.count > 0) {
                    if (cursor.moveToFirst()) {
                        do {
                            val mProduct = ProductDetailModel()
                            mProduct.variantId = cursor.getString(cursor.getColumnIndex(COL_VARIANT_ID))
                            mProduct.productId = cursor.getString(cursor.getColumnIndex(COL_PRODUCT_ID))
                            mProduct.title = cursor.getString(cursor.getColumnIndex(COL_TITLE))
                            mProduct.price = cursor.getString(cursor.getColumnIndex(COL_PRICE))
                            mProduct.comparePrice = cursor.getString(cursor.getColumnIndex(COL_COMPARE_PRICE))
                            mProduct.image = cursor.getString(cursor.getColumnIndex(COL_IMAGE))
                            mProduct.quantity = cursor.getString(cursor.getColumnIndex(COL_QUANTITY))
                            mProduct.currencyCode = cursor.getString(cursor.getColumnIndex(COL_CURRENCY_CODE))
                            mProduct.quantityAvailable = cursor.getInt(cursor.getColumnIndex(COL_QUANTITY_AVAILABLE))
                            mProduct.selectedVariantPosition = cursor.getInt(cursor.getColumnIndex(COL_SELECTED_VARIANT))
                            mProduct.viewDate = cursor.getString(cursor.getColumnIndex(COL_VIEW_DATE))
                            println("GetRecentView:$mProduct")
                            mList.add(mProduct)
                        } while (cursor.moveToNext())
                    }
                }
                // The safe call covers a null cursor. Being inside the try, it is skipped when
                // reading throws an SQLException.
                cursor?.close()
            } catch (e: SQLException) {
                e.printStackTrace()
            }
        }
        return mList
    }

    /**
     * Overwrites the view date of every row for this product, which moves an existing entry in the
     * date ordering without adding a row.
     */
    fun updateRecentViewDate(productId: String, date: String) {
        val db = writableDatabase
        if (db != null) {
            try {
                val values = ContentValues()
                values.put(COL_VIEW_DATE, date)
                db.update(TABLE_RECENTVIEW, values, "$COL_PRODUCT_ID = ?", arrayOf(productId))
                db.close() // Closing database connection
            } catch (e: SQLException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Same insert pattern as the wishlist, plus the view date. The return value is true only when
     * a row id came back, and any exception gives false.
     */
    fun insertRecentViewData(model: ProductDetailModel): Boolean {
        val db = writableDatabase
        val insertId: Long
        if (db != null) {
            try {
                val values = ContentValues()
                values.put(COL_VARIANT_ID, model.variantId)
                values.put(COL_PRODUCT_ID, model.productId)
                values.put(COL_TITLE, model.title)
                values.put(COL_PRICE, model.price)
                values.put(COL_COMPARE_PRICE, model.comparePrice)
                values.put(COL_IMAGE, model.image)
                values.put(COL_QUANTITY, model.quantity)
                values.put(COL_CURRENCY_CODE, model.currencyCode)
                values.put(COL_QUANTITY_AVAILABLE, model.quantityAvailable.toLong())
                values.put(COL_SELECTED_VARIANT, model.selectedVariantPosition.toLong())
                // The date is stored exactly as the model holds it. The range and ordering queries
                // in getRecentView depend on it having the same text form as getCurrentDate.
                values.put(COL_VIEW_DATE, model.viewDate)

                insertId = db.insertOrThrow(TABLE_RECENTVIEW, null, values)
                db.close() // Closing database connection

            } catch (e: Exception) {
                Timber.w(e)
                return false
            }

            return insertId != -1L
        }
        return false
    }

    /**
     * These names are shared by every query and by the table definitions. Changing a column or
     * table here only reaches existing installs if DATABASE_VERSION is raised, since onCreate runs
     * only for a new file and onUpgrade only on a version change.
     */
    companion object {
        // All Static variables
        // Database Version
        private const val DATABASE_VERSION = 1
        // Database Name
        private const val DATABASE_NAME = "Shopify"
        // Table names
        private const val TABLE_CART = "AddCart"
        private const val TABLE_WISHLIST = "WishList"
        private const val TABLE_RECENTVIEW = "RecentView"

        //Table Columns Names
        private const val COL_VARIANT_ID = "variantId"
        private const val COL_PRODUCT_ID = "productId"
        private const val COL_TITLE = "title"
        private const val COL_PRICE = "price"
        private const val COL_COMPARE_PRICE = "comparePrice"
        private const val COL_IMAGE = "image"
        private const val COL_QUANTITY = "quantity"
        /**
         * This column exists only in the cart table. The wishlist and recent-view tables have no
         * line total.
         */
        private const val COL_QUANTITY_TOTAL = "quantityTotal"
        private const val COL_CURRENCY_CODE = "currencyCode"
        private const val COL_QUANTITY_AVAILABLE = "quantityAvailable"
        private const val COL_SELECTED_VARIANT = "selectedVariant"
        private const val COL_PRODUCT_OPTION = "productOption"
        private const val COL_VIEW_DATE = "viewDate"


        //Create Tables
        private const val CREATE_ADD_CART_TABLE = "CREATE TABLE $TABLE_CART($COL_VARIANT_ID TEXT,$COL_PRODUCT_ID TEXT," +
                "$COL_TITLE TEXT,$COL_PRICE TEXT,$COL_COMPARE_PRICE TEXT,$COL_IMAGE TEXT,$COL_QUANTITY TEXT," +
                "$COL_QUANTITY_TOTAL TEXT,$COL_CURRENCY_CODE TEXT,$COL_QUANTITY_AVAILABLE LONG,$COL_SELECTED_VARIANT LONG," +
                "$COL_PRODUCT_OPTION TEXT)"

        /**
         * Same layout as the cart table without quantityTotal and productOption, so wishlist reads
         * and writes must not touch those two columns.
         */
        private const val CREATE_ADD_WISHLIST_TABLE = "CREATE TABLE $TABLE_WISHLIST($COL_VARIANT_ID TEXT,$COL_PRODUCT_ID TEXT," +
                "$COL_TITLE TEXT,$COL_PRICE TEXT,$COL_COMPARE_PRICE TEXT,$COL_IMAGE TEXT,$COL_QUANTITY TEXT," +
                "$COL_CURRENCY_CODE TEXT,$COL_QUANTITY_AVAILABLE LONG,$COL_SELECTED_VARIANT LONG)"

        /**
         * Same layout as the wishlist table plus viewDate, which holds the text date used for
         * recency ordering and range filtering.
         */
        private const val CREATE_ADD_RECENTVIEW_TABLE = "CREATE TABLE $TABLE_RECENTVIEW($COL_VARIANT_ID TEXT,$COL_PRODUCT_ID TEXT," +
                "$COL_TITLE TEXT,$COL_PRICE TEXT,$COL_COMPARE_PRICE TEXT,$COL_IMAGE TEXT,$COL_QUANTITY TEXT," +
                "$COL_CURRENCY_CODE TEXT,$COL_QUANTITY_AVAILABLE LONG,$COL_SELECTED_VARIANT LONG," +
                "$COL_VIEW_DATE TEXT)"
    }

}
