/*
 * Pairs an account list view with its presenter: the presenter loads all accounts into
 * loadAllAccount and writes one account's expenditure and income sums into two text views.
 */
package net.talnodor.accounting.app.contract

import android.widget.TextView

import net.talnodor.accounting.model.vo.AccountVO
import net.talnodor.accounting.mvp.BasePresenter
import net.talnodor.accounting.mvp.BaseView

interface AccountListContract {

    interface View : BaseView {
        fun loadAllAccount(list: List<AccountVO>)
    }

    interface Presenter : BasePresenter<View> {
        fun loadAllAccount()

        fun calMoney(expTv: TextView, inTv: TextView, id: Long)
    }
}
