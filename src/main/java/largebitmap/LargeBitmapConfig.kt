package largebitmap

/**
 * Settings of the large bitmap plugin, built with its Builder.
 */
class LargeBitmapConfig private constructor(val isEnabled: Boolean) {

    class Builder {
        private var enabled = true

        fun setEnabled(enabled: Boolean) = apply { this.enabled = enabled }

        fun build(): LargeBitmapConfig = LargeBitmapConfig(enabled)
    }
}
