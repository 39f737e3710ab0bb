package net.talnodor.accounting.model.vo

import java.io.Serializable

/**
 * 账户
 * @properties accountType key of AccountTypeEnum
 */
data class AccountVO(
        var id: Long = 0,
        var accountName: String = "",
        var accountType: String = "",
        var accountColor: Int = 0
) : Serializable
