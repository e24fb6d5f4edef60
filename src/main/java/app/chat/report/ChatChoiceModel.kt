/*
 * Models one chat message offered for selection, pairing it with an id, avatar and checked flag,
 * with equality, hashing and text output written by hand.
 */
package app.chat.report

import app.message.model.MessageItem

data class ChatChoiceModel(
    var choiceId: Int, var content: MessageItem, val avatar: String, var checked: Boolean
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ChatChoiceModel) return false

        // All four fields must match, so flipping checked makes otherwise identical choices
        // unequal.
        if (choiceId != other.choiceId) return false
        if (content != other.content) return false
        if (avatar != other.avatar) return false
        if (checked != other.checked) return false

        return true
    }

    override fun hashCode(): Int {
        // Folds fields in declaration order with multiplier 31; checked is included, so toggling
        // it changes the hash.
        var result = choiceId
        result = 31 * result + content.hashCode()
        result = 31 * result + avatar.hashCode()
        result = 31 * result + checked.hashCode()
        return result
    }

    override fun toString(): String {
        return "ChatChoiceModel(id=$choiceId, content=$content, avatar=$avatar, isCheck=$checked)"
    }
}
