/*
 * Runs account queries on an io thread and delivers results on the main thread, either to the
 * attached view or straight into two text views a caller passes for one account.
 */
package net.talnodor.accounting.app.presenter

import android.widget.TextView

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import net.talnodor.accounting.app.PresenterErrorHandler
import net.talnodor.accounting.app.contract.AccountListContract
import net.talnodor.accounting.app.enums.BillTypeEnum
import net.talnodor.accounting.model.db.AccountingDBHelper

class AccountListPresenter : AccountListContract.Presenter {

    override var mView: AccountListContract.View? = null

    override fun loadAllAccount() {
        // The success lambda reads mView when the result arrives, so a detached view gets nothing;
        // the error handler keeps the view as it was at subscription.
        Observable.fromCallable { AccountingDBHelper().loadAllAccount() }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ mView?.loadAllAccount(it) }, PresenterErrorHandler(mView, true) {})
    }

    override fun calMoney(expTv: TextView, inTv: TextView, id: Long) {
        Observable.fromCallable {
            val db = AccountingDBHelper()
            // Bills of other types, such as TRANSFER, count in neither sum.
            Pair(db.sumMoney(id, BillTypeEnum.EXPENDITURE.key), db.sumMoney(id, BillTypeEnum.INCOME.key))
        }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ (expenditure, income) ->
                    // A view re-bound to another account meanwhile keeps its text.
                    if (expTv.tag == id) expTv.text = String.format("%.2f", expenditure)
                    // A tag matches only when it holds a boxed Long equal to id; an Int tag with
                    // the same value does not.
                    if (inTv.tag == id) inTv.text = String.format("%.2f", income)
                }, PresenterErrorHandler(mView, true) {})
    }
}
