/*
 * Keeps accounts and their bills in one SQLite file and creates both tables on first open. Each
 * query method opens the database, runs one statement and closes it through use. Constructing the
 * helper without a context needs MouseApplication.instance to be set already.
 */
package net.talnodor.accounting.model.db

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

import net.talnodor.accounting.MouseApplication
import net.talnodor.accounting.model.vo.AccountVO

/**
 * 账户与账单的 SQLite 存储
 */
class AccountingDBHelper(context: Context = MouseApplication.instance) : SQLiteOpenHelper(context, "accounting.db", null, 1) {

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL("CREATE TABLE account (id INTEGER PRIMARY KEY AUTOINCREMENT, account_name TEXT NOT NULL, account_type TEXT NOT NULL, account_color INTEGER NOT NULL)")
        // bill_type holds a BillTypeEnum key
        db.execSQL("CREATE TABLE bill (id INTEGER PRIMARY KEY AUTOINCREMENT, account_id INTEGER NOT NULL, bill_type TEXT NOT NULL, money REAL NOT NULL)")
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
    }

    fun loadAllAccount(): List<AccountVO> = readableDatabase.use { db ->
        db.rawQuery("SELECT id, account_name, account_type, account_color FROM account ORDER BY id", null).use {
            val list = ArrayList<AccountVO>()
            while (it.moveToNext()) {
                // Column indexes follow the SELECT order; since ids autoincrement, ORDER BY id
                // gives insertion order.
                list.add(AccountVO(it.getLong(0), it.getString(1), it.getString(2), it.getInt(3)))
            }
            list
        }
    }

    fun saveAccount(account: AccountVO): Long = writableDatabase.use {
        val values = ContentValues()
        values.put("account_name", account.accountName)
        values.put("account_type", account.accountType)
        values.put("account_color", account.accountColor)
        // Returns the new row id; a constraint failure throws instead of returning -1.
        it.insertOrThrow("account", null, values)
    }

    /**
     * TOTAL gives 0.0, not NULL, when no bill matches, so the single result row always holds a
     * number. The id is bound as text and compared through the column's integer affinity.
     */
    fun sumMoney(accountId: Long, billType: String): Double = readableDatabase.use { db ->
        db.rawQuery("SELECT TOTAL(money) FROM bill WHERE account_id = ? AND bill_type = ?", arrayOf(accountId.toString(), billType)).use {
            it.moveToFirst()
            it.getDouble(0)
        }
    }
}
