/*
 * Pairs the edit screen with its presenter: the presenter saves an account and reports success
 * through saveAccountSuccess.
 */
package net.talnodor.accounting.app.contract

import net.talnodor.accounting.model.vo.AccountVO
import net.talnodor.accounting.mvp.BasePresenter
import net.talnodor.accounting.mvp.BaseView

interface AccountEditContract {

    interface View : BaseView {
        fun saveAccountSuccess()
    }

    interface Presenter : BasePresenter<View> {
        fun saveAccount(account: AccountVO)
    }
}
