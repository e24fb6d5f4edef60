package app.report.model2

/**
 * 举报场景类型数据类
 *
 * @param type 类型
 * @param desc 描述
 */
data class SceneTypeItemData(val type: Int, val desc: String?,var selected: Boolean)
