/*
 * Shows one account passed in through the intent. The companion packs an AccountVO into a bundle,
 * and the lazy property reads it back. The account's name becomes the bar title, and its type key
 * is turned into a display name.
 */
package net.talnodor.accounting.app.activity

import android.os.Bundle

import kotlinx.android.synthetic.main.activity_account_detail.*

import net.talnodor.accounting.R
import net.talnodor.accounting.app.BaseActivity
import net.talnodor.accounting.app.enums.AccountTypeEnum
import net.talnodor.accounting.model.vo.AccountVO

/**
 * 账户详情
 */
class AccountDetailActivity : BaseActivity() {

    companion object {
        private const val ACCOUNT = "account"

        fun startAccountDetailBundle(account: AccountVO): Bundle? = Bundle().apply { putSerializable(ACCOUNT, account) }
    }

    /**
     * Null when the screen starts without the extra; the title is then null and the type text is
     * left unset.
     */
    private val account by lazy { intent.getSerializableExtra(ACCOUNT) as AccountVO? }

    override fun setEssentialParameters() {
        layoutResID = R.layout.activity_account_detail
        displayHome = true
        actionBarCenterTitle = account?.accountName
    }

    override fun initUI() {
        // An unknown type key shows the cash type name.
        account?.let { tvAccountDetailType.text = getString(AccountTypeEnum.getResIdByKey(it.accountType)) }
    }
}
