/*
 * KeyProvider whose sourceKey is the app channel, read once at construction, with a constant
 * fallbackKey.
 */
package app.keys

import app.common.data.AppBaseHolder
import app.key.KeyProvider

class DefaultKeyProvider : KeyProvider {

    override val sourceKey: String = AppBaseHolder.instance.channel

    override val fallbackKey: String = "wayak"

}
