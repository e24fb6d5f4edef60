/*
 * Callback for a click on a tags area; it takes no arguments.
 */
package listener3

// 标签点击监听
interface TagsClickListener {
    fun onTagsClick()
}
