/*
 * Account list screen: each onResume asks the presenter to load all accounts, and the presenter
 * answers through loadAllAccount(list). That method refills the shared accountList and appends one
 * extra entry whose id is NEW_ACCOUNT_BUTTON_ID. The adapter draws that entry as an "add account"
 * card and every other entry as a coloured account card. A click on the extra entry opens
 * AccountEditActivity; a click on any other entry opens AccountDetailActivity with a bundle built
 * from that account. Expense and income amounts come from the presenter through calMoney.
 */
package net.talnodor.accounting.app.activity

import android.content.Intent
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.widget.CardView
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.orhanobut.logger.Logger

import kotlinx.android.synthetic.main.activity_account_list.*

import net.talnodor.accounting.Mouse
import net.talnodor.accounting.R
import net.talnodor.accounting.app.contract.AccountListContract
import net.talnodor.accounting.app.enums.AccountTypeEnum
import net.talnodor.accounting.app.presenter.AccountListPresenter
import net.talnodor.accounting.common.CommonRecyclerViewAdapter
import net.talnodor.accounting.common.CommonRecyclerViewHolder
import net.talnodor.accounting.model.vo.AccountVO
import net.talnodor.accounting.mvp.BaseMVPActivity
import net.talnodor.accounting.utils.ext.gone
import net.talnodor.accounting.utils.ext.isLightColor
import net.talnodor.accounting.utils.ext.visible

/**
 * 账户列表
 */
class AccountListActivity : BaseMVPActivity<AccountListContract.View, AccountListContract.Presenter>(), AccountListContract.View {


    override var mPresenter: AccountListContract.Presenter = AccountListPresenter()

    override fun contentLayout(): Int = R.layout.activity_account_list

    override fun mvpActivityOnCreate(savedInstanceState: Bundle?) {
        setToolbarTitle(getString(R.string.account_list_title))
        // First access to the lazy adapter, which builds it over accountList.
        recyclerViewInAccountList.adapter = adapter
        recyclerViewInAccountList.layoutManager = LinearLayoutManager(this, LinearLayout.VERTICAL, false)
        adapter.setOnItemClickListener(object : CommonRecyclerViewAdapter.OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                // Indexes the same list the adapter renders, so a position always maps to the
                // entry shown, including the appended add entry.
                val account = accountList[position]
                if (Mouse.NEW_ACCOUNT_BUTTON_ID == account.id) {
                    Logger.i("新增账户、。。。。。。")
                    val intent = Intent(this@AccountListActivity, AccountEditActivity::class.java)
                    startActivity(intent)
                    overridePendingTransition(R.anim.slide_up, R.anim.slide_down)
                } else {
                    Logger.i("修改账户： " + account.accountName)
                    // A null bundle starts the detail screen with no extras.
                    val bundle = AccountDetailActivity.startAccountDetailBundle(account)
                    val intent = Intent(this@AccountListActivity, AccountDetailActivity::class.java)
                    if (bundle != null) {
                        intent.putExtras(bundle)
                    }
                    startActivity(intent)
                    overridePendingTransition(R.anim.slide_up, R.anim.slide_down)
                }
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // Reloads every time the screen returns to the foreground, including after the edit or
        // detail screens close.
        mPresenter.loadAllAccount()
    }

    /**
     * Shared by reference with the adapter, so changes must be followed by notifyDataSetChanged.
     */
    val accountList = ArrayList<AccountVO>()

    val adapter by lazy {
        object : CommonRecyclerViewAdapter<AccountVO>(accountList, R.layout.item_account_list) {

            override fun bindView(holder: CommonRecyclerViewHolder, t: AccountVO) {

                // Both branches set the background and the body and foot visibility, because
                // holders are reused and state left by one item would otherwise show on the next.
                if (Mouse.NEW_ACCOUNT_BUTTON_ID == t.id) {
                    val background = holder.getView(R.id.cardViewItemAccountListBackground) as CardView
                    background.setCardBackgroundColor(ContextCompat.getColor(this@AccountListActivity, R.color.blackTranslucence))

                    val layoutBody = holder.getView(R.id.relativeItemAccountListBody) as RelativeLayout
                    gone(layoutBody)
                    val layoutFoot = holder.getView(R.id.relativeItemAccountListFoot) as RelativeLayout
                    visible(layoutFoot)
                } else {
                    val background = holder.getView(R.id.cardViewItemAccountListBackground) as CardView
                    background.setCardBackgroundColor(t.accountColor)
                    val layoutBody = holder.getView(R.id.relativeItemAccountListBody) as RelativeLayout
                    visible(layoutBody)
                    val layoutFoot = holder.getView(R.id.relativeItemAccountListFoot) as RelativeLayout
                    gone(layoutFoot)
                    val accountNameTv = holder.getView(R.id.tvItemAccountListAccountName) as TextView
                    val accountTypeTv = holder.getView(R.id.tvItemAccountListAccountTypeName) as TextView
                    val accountExpMoneyTv = holder.getView(R.id.tvItemAccountListAccountExpenditureMoney) as TextView
                    val accountInMoneyTv = holder.getView(R.id.tvItemAccountListAccountIncomeMoney) as TextView
                    // Light account colours get the normal text colours, and dark ones get the
                    // *_dark_text variants, so text stays readable on the card.
                    if (this@AccountListActivity.isLightColor(t.accountColor)) {
                        accountNameTv.setTextColor(ContextCompat.getColor(this@AccountListActivity, R.color.primary_text))
                        accountTypeTv.setTextColor(ContextCompat.getColor(this@AccountListActivity, R.color.secondary_text))
                        accountExpMoneyTv.setTextColor(ContextCompat.getColor(this@AccountListActivity, R.color.primary_text))
                        accountInMoneyTv.setTextColor(ContextCompat.getColor(this@AccountListActivity, R.color.secondary_text))
                    } else {
                        accountNameTv.setTextColor(ContextCompat.getColor(this@AccountListActivity, R.color.primary_dark_text))
                        accountTypeTv.setTextColor(ContextCompat.getColor(this@AccountListActivity, R.color.secondary_dark_text))
                        accountExpMoneyTv.setTextColor(ContextCompat.getColor(this@AccountListActivity, R.color.primary_dark_text))
                        accountInMoneyTv.setTextColor(ContextCompat.getColor(this@AccountListActivity, R.color.secondary_dark_text))
                    }

                    accountNameTv.text = t.accountName
                    // The stored account type key is turned into a string resource id.
                    accountTypeTv.text = getString(AccountTypeEnum.getResIdByKey(t.accountType))

                    // Each money view records the id of the account it currently shows; calMoney
                    // receives both views and that id.
                    accountExpMoneyTv.tag = t.id
                    accountInMoneyTv.tag = t.id
                    mPresenter.calMoney(accountExpMoneyTv, accountInMoneyTv, t.id)
                }
            }
        }
    }

    override fun loadAllAccount(list: List<AccountVO>) {
        accountList.clear()
        accountList.addAll(list)
        // With two accounts the list holds three entries, the last being the add card; an empty
        // result leaves only the add card.
        accountList.add(AccountVO(id = Mouse.NEW_ACCOUNT_BUTTON_ID))
        adapter.notifyDataSetChanged()
    }

}
