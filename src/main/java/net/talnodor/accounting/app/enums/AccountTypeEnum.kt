/*
 * Pairs each account type key with a string resource id. toString resolves that id through the
 * application instance, so a constant prints as its label, and key lookups fall back to cash.
 */
package net.talnodor.accounting.app.enums

import net.talnodor.accounting.MouseApplication
import net.talnodor.accounting.R

enum class AccountTypeEnum(val key: String, val lableResId: Int) {
    CASH("cash",R.string.account_type_cash),
    DEBIT_CARD("debitCard",R.string.account_type_debit_card),
    CREDIT_CARD("creditCard",R.string.account_type_credit_card),
    ALIPAY("alipay",R.string.account_type_alipay),
    WEIXIN("weixin",R.string.account_type_weixin_pay),
    STORED_CARD("storedCard",R.string.account_type_stored_value_card),
    INVESTMENT("investment",R.string.account_type_investment),
    ANT_HUABEI("antHuabei",R.string.account_type_ant_huabei),
    JD("jdDebt",R.string.account_type_jd_debt);

    override fun toString(): String {
        return MouseApplication.instance.getString(lableResId)
    }

    companion object {

        fun getResIdByKey(key:String): Int {
            var ate = values().firstOrNull {
                it.key == key
            }
            // Keys match exactly, so "Cash" finds nothing, firstOrNull yields null and CASH's
            // label id is returned.
            return ate?.lableResId ?: CASH.lableResId
        }
    }
}
