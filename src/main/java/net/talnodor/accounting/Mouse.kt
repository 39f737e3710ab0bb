package net.talnodor.accounting

/**
 * 全局常量
 */
object Mouse {
    // the add-account card's id; no stored account has it
    const val NEW_ACCOUNT_BUTTON_ID = -1L

    const val UNKNOWN_ERROR = "未知错误"
}
