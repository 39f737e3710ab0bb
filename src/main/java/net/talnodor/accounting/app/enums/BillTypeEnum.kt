package net.talnodor.accounting.app.enums

/**
 * 帐单类型枚举 支出 收入 转账
 * @properties key 枚举关键字
 * @properties typeName 汉字
 */
enum class BillTypeEnum(var key: String, var typeName: String) {
    EXPENDITURE("expenditure", "支出"),
    INCOME("income", "收入"),
    TRANSFER("transfer", "转账");

    companion object {
        fun getTypeNameByKey(key :String) : String{
            var bte = BillTypeEnum.values().firstOrNull {
                it.key == key
            }
            // An unknown key yields the expenditure name instead of failing.
            return bte?.typeName ?: BillTypeEnum.EXPENDITURE.typeName
        }
    }

}
