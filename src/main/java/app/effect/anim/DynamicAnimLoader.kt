/*
 * Delivers keyed placeholder images and texts through callbacks; the texts map may be null.
 */
package app.effect.anim

interface DynamicAnimLoader {
    // 占位图片
    fun loadImages(callback: (Map<String, DynamicAnimImage>) -> Unit)

    // 占位文本
    fun loadTexts(callback: (Map<String, DynamicAnimText>?) -> Unit)
}
