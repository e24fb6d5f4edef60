package app.ui.item

import android.graphics.drawable.Drawable

class TextActionItem(
    private val viewId3: Int,
    val content: CharSequence,
    private val enable3: Boolean = true,
    val drawableStart: Drawable? = null,
) : ActionItem(viewId3, enable3) {
    override fun isEnable(): Boolean {
        return enable3
    }

    override fun getViewId(): Int {
        return viewId3
    }

    /**
     * Returns true if this object is the same as the other object.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TextActionItem) return false

        // All four fields take part; content and drawableStart are compared with their own equals.
        if (viewId3 != other.viewId3) return false
        if (content != other.content) return false
        if (enable3 != other.enable3) return false
        if (drawableStart != other.drawableStart) return false

        return true
    }

    /**
     * Computes the hash code for this object.
     */
    override fun hashCode(): Int {
        // Uses the same four fields as equals, so equal items always hash equally.
        var result = viewId3
        result = 31 * result + content.hashCode()
        result = 31 * result + enable3.hashCode()
        result = 31 * result + (drawableStart?.hashCode() ?: 0)
        return result
    }

    /**
     * Returns a string representation of the object.
     */
    override fun toString(): String {
        return "TextActionItem(viewId=$viewId3, content=$content, enable=$enable3, drawableStart=$drawableStart)"
    }
}
