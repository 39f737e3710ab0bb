/*
 * Binds rows of the home account list. An item whose id equals Mouse.NEW_ACCOUNT_BUTTON_ID gets a
 * translucent black card with only its foot layout shown. Every other item is an account card
 * painted in its own color, with light or dark text chosen by that color's lightness and the
 * localized type label filled in. Expenditure and income totals are not computed here: both money
 * views are tagged with the account id and passed to the presenter's calMoney.
 */
package net.talnodor.accounting.app.fragment

import android.support.v7.widget.CardView
import android.widget.RelativeLayout
import android.widget.TextView
import net.talnodor.accounting.Mouse
import net.talnodor.accounting.app.enums.AccountTypeEnum
import net.talnodor.accounting.common.CommonRecyclerViewAdapter
import net.talnodor.accounting.common.CommonRecyclerViewHolder
import net.talnodor.accounting.model.vo.AccountVO
import net.talnodor.accounting.utils.ext.gone
import net.talnodor.accounting.utils.ext.isLightColor
import net.talnodor.accounting.utils.ext.visible
import net.talnodor.accounting.R
import android.support.v4.content.ContextCompat

/**
 * 账本列表 RecyclerViewAdapter
 */
class HomeAccountAdapter (
        private val fragment: HomeAccountFragment,
        dataList: List<AccountVO>,
        layoutId: Int
) : CommonRecyclerViewAdapter<AccountVO>(dataList, layoutId) {
    /**
     * Each branch sets both body and foot visibility, because a reused holder keeps whatever state
     * the previously bound item left it in.
     */
    override fun bindView(holder: CommonRecyclerViewHolder, t: AccountVO) {

        // The placeholder is recognised only by its id, so an account carrying
        // NEW_ACCOUNT_BUTTON_ID would render as this row.
        if (Mouse.NEW_ACCOUNT_BUTTON_ID == t.id) {
            val cardView = holder.getView(R.id.cardViewItemAccountListBackground) as CardView
            cardView.setCardBackgroundColor(ContextCompat.getColor(fragment.activity, net.talnodor.accounting.R.color.blackTranslucence))
            var body: RelativeLayout = holder.getView(net.talnodor.accounting.R.id.relativeItemAccountListBody) as RelativeLayout
            body.gone()
            var foot: RelativeLayout = holder.getView(net.talnodor.accounting.R.id.relativeItemAccountListFoot) as RelativeLayout
            foot.visible()
        } else {
            // 设置背景颜色
            val cardView = holder.getView(R.id.cardViewItemAccountListBackground) as CardView
            cardView.setCardBackgroundColor(t.accountColor)
            // 显示 body Layout 隐藏 Foot Layout
            var body: RelativeLayout = holder.getView(net.talnodor.accounting.R.id.relativeItemAccountListBody) as RelativeLayout
            body.visible()
            var foot: RelativeLayout = holder.getView(net.talnodor.accounting.R.id.relativeItemAccountListFoot) as RelativeLayout
            foot.gone()

            // 设置默认文字与总支出总收入并根据背景颜色判断是否反色
            val accountNameTv = holder.getView(R.id.tvItemAccountListAccountName) as TextView
            val accountTypeTv = holder.getView(R.id.tvItemAccountListAccountTypeName) as TextView
            val accountExpMoneyTv = holder.getView(R.id.tvItemAccountListAccountExpenditureMoney) as TextView
            val accountInMoneyTv = holder.getView(R.id.tvItemAccountListAccountIncomeMoney) as TextView

            // 文字颜色
            if (fragment.activity.isLightColor(t.accountColor)) {
                accountNameTv.setTextColor(ContextCompat.getColor(fragment.activity, net.talnodor.accounting.R.color.primary_text))
                accountTypeTv.setTextColor(ContextCompat.getColor(fragment.activity, net.talnodor.accounting.R.color.secondary_text))
                accountExpMoneyTv.setTextColor(ContextCompat.getColor(fragment.activity, net.talnodor.accounting.R.color.primary_text))
                accountInMoneyTv.setTextColor(ContextCompat.getColor(fragment.activity, net.talnodor.accounting.R.color.secondary_text))
            } else {
                accountNameTv.setTextColor(ContextCompat.getColor(fragment.activity, net.talnodor.accounting.R.color.primary_dark_text))
                accountTypeTv.setTextColor(ContextCompat.getColor(fragment.activity, net.talnodor.accounting.R.color.secondary_dark_text))
                accountExpMoneyTv.setTextColor(ContextCompat.getColor(fragment.activity, net.talnodor.accounting.R.color.primary_dark_text))
                accountInMoneyTv.setTextColor(ContextCompat.getColor(fragment.activity, net.talnodor.accounting.R.color.secondary_dark_text))
            }

            // 账本名称 & 账本类型
            accountNameTv.text = t.accountName
            // An unknown accountType key falls back to the cash label instead of failing.
            accountTypeTv.text = fragment.getString(AccountTypeEnum.getResIdByKey(t.accountType))
            // Each bind overwrites the tag, so a reused view carries the current account's id when
            // calMoney runs.
            accountExpMoneyTv.tag = t.id
            accountInMoneyTv.tag = t.id
            // calMoney receives the views rather than returning totals, so the money text is set
            // by the presenter, not by this adapter.
            fragment.mPresenter.calMoney(accountExpMoneyTv, accountInMoneyTv, t.id)
        }
    }
}
