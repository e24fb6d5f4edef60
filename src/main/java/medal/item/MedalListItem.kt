/*
 * Sealed base of the medal list entries; its subclasses must sit in this package and module.
 */
package medal.item

import adapter2.HeaderItem

sealed class MedalListItem : HeaderItem
