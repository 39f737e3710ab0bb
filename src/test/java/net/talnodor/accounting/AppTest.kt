/*
 * Base class for the Robolectric tests. It provides scheduler setup and reset, a way to run queued
 * main-looper work, direct database writes for accounts and bills, and readers for cards and their
 * text.
 */
package net.talnodor.accounting

import android.os.Looper
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import net.talnodor.accounting.app.enums.AccountTypeEnum
import net.talnodor.accounting.app.enums.BillTypeEnum
import net.talnodor.accounting.model.db.AccountingDBHelper
import net.talnodor.accounting.model.vo.AccountVO
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// The presenters' io work runs on the calling thread; their results reach the views on idle().
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {

    @Before
    fun ioOnCallingThread() {
        // Set before each test so presenters subscribing later pick it up; reset afterwards so the
        // handler doesn't carry into the next test.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
    }

    @After
    fun resetRx() = RxJavaPlugins.reset()

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Returns the new row id, usable as the account id for addBill and as a view tag.
     */
    fun saveAccount(name: String, type: AccountTypeEnum, color: Int) =
            AccountingDBHelper().saveAccount(AccountVO(accountName = name, accountType = type.key, accountColor = color))

    /**
     * Written with raw SQL; bill_type gets the enum key that sumMoney filters on.
     */
    fun addBill(accountId: Long, type: BillTypeEnum, money: Double) = AccountingDBHelper().writableDatabase.use {
        it.execSQL("INSERT INTO bill (account_id, bill_type, money) VALUES (?, ?, ?)", arrayOf(accountId, type.key, money))
    }

    /**
     * Null for positions not laid out yet, which then throws on itemView.
     */
    fun RecyclerView.card(position: Int): View = findViewHolderForAdapterPosition(position).itemView

    fun View.text(id: Int): String = findViewById<TextView>(id).text.toString()

    fun View.textColor(id: Int): Int = findViewById<TextView>(id).currentTextColor
}
