/*
 * Shows every stored account as a card, followed by a trailing add-account card. It reloads from
 * the presenter on each resume, so accounts saved elsewhere appear on return. The presenter is
 * attached once the view exists and detached along with it. Its results refill accountList in
 * place before the adapter is told to redraw. A click checks the tapped entry's id: the
 * placeholder id opens the edit screen, and any other id opens the detail screen with the account
 * in its extras.
 */
package net.talnodor.accounting.app.fragment

import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import kotlinx.android.synthetic.main.activity_account_list.*

import net.talnodor.accounting.Mouse
import net.talnodor.accounting.R
import net.talnodor.accounting.app.activity.AccountDetailActivity
import net.talnodor.accounting.app.activity.AccountEditActivity
import net.talnodor.accounting.app.contract.AccountListContract
import net.talnodor.accounting.app.presenter.AccountListPresenter
import net.talnodor.accounting.common.CommonRecyclerViewAdapter
import net.talnodor.accounting.model.vo.AccountVO

/**
 * 首页账户卡片
 */
class HomeAccountFragment : Fragment(), AccountListContract.View {

    var mPresenter: AccountListContract.Presenter = AccountListPresenter()

    /**
     * Cleared and refilled in place, never reassigned, so the instance given to the adapter is
     * never swapped.
     */
    private val accountList = ArrayList<AccountVO>()

    private val adapter by lazy { HomeAccountAdapter(this, accountList, R.layout.item_account_list) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.activity_account_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mPresenter.attachView(this)
        recyclerViewInAccountList.layoutManager = LinearLayoutManager(activity)
        recyclerViewInAccountList.adapter = adapter
        adapter.setOnItemClickListener(object : CommonRecyclerViewAdapter.OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                val account = accountList[position]
                val intent = if (Mouse.NEW_ACCOUNT_BUTTON_ID == account.id) {
                    Intent(activity, AccountEditActivity::class.java)
                } else {
                    Intent(activity, AccountDetailActivity::class.java).putExtras(AccountDetailActivity.startAccountDetailBundle(account) ?: Bundle())
                }
                startActivity(intent)
                // Must follow startActivity directly to apply to the transition just started.
                activity.overridePendingTransition(R.anim.slide_up, R.anim.slide_down)
            }
        })
    }

    override fun onResume() {
        super.onResume()
        mPresenter.loadAllAccount()
    }

    override fun onDestroyView() {
        mPresenter.detachView()
        super.onDestroyView()
    }

    override fun loadAllAccount(list: List<AccountVO>) {
        accountList.clear()
        accountList.addAll(list)
        // Placeholder with the reserved id -1 and empty fields. With two accounts the list holds
        // three entries and position 2 is the add card; with none it holds only the add card.
        accountList.add(AccountVO(id = Mouse.NEW_ACCOUNT_BUTTON_ID))
        adapter.notifyDataSetChanged()
    }

    override fun showError(msg: String) {
        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show()
    }
}
