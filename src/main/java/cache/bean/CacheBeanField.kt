package cache.bean

/**
 * 字段标记，用于标识实体类字段写入 Preferences 的方式
 *
 * @param name 指定写入 key，默认为空
 * @param attr 是否作为 get set 特殊关联字段，默认为 `defaultAttr`
 * @param isMutable 是否为可变字段或暂未实现的字段，某些类型无法填充
 */
data class CacheBeanField(
        val name: String = "",
        val attr: String = "defaultAttr",
        val isMutable: Boolean = false
)
