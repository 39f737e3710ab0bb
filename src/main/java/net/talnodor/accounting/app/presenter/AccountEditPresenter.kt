/*
 * Saves an account on an io thread and, back on the main thread, tells the attached view it
 * succeeded. A failure goes to PresenterErrorHandler with display on and an empty failure action.
 */
package net.talnodor.accounting.app.presenter

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import net.talnodor.accounting.app.PresenterErrorHandler
import net.talnodor.accounting.app.contract.AccountEditContract
import net.talnodor.accounting.model.db.AccountingDBHelper
import net.talnodor.accounting.model.vo.AccountVO

class AccountEditPresenter : AccountEditContract.Presenter {

    override var mView: AccountEditContract.View? = null

    override fun saveAccount(account: AccountVO) {
        // The new row id returned by the insert is discarded.
        Observable.fromCallable { AccountingDBHelper().saveAccount(account) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ mView?.saveAccountSuccess() }, PresenterErrorHandler(mView, true) {})
    }
}
