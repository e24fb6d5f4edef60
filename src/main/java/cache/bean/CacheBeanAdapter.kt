package cache.bean

/**
 * 需要存储到 Preferences 的字段处理适配器
 *
 */
interface CacheBeanAdapter<T> {

    /**
     * 需要处理的字段与关联的 key [keys]，为空即可忽略
     */
    fun getKeys(): Set<String>

    /**
     * key 写入 [original]
     *
     * @param keys key值
     */
    fun writeKeys(original: T, keys: Set<String>)

    /**
     * 存储 [original] 到 [ref] 引用，即向 [keys] 写入 [original] 值
     */
    fun store(original: T, ref: Any)

    /**
     * 统一字段管理，校验字段的合法性，即保存的 key [ref] 为空与否
     *
     * @param ref 引用
     * @param fields 需要处理的字段集合
     * @return 是否合法，即不存在空字段等
     */
    fun validate(ref: T, fields: Set<String>?): Boolean
}
