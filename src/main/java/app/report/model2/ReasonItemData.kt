package app.report.model2

/**
 * 举报原因数据类
 *
 * @param type 类型
 * @param desc 描述
 */
data class ReasonItemData(val type: Int, val desc: String?, var selected: Boolean)
