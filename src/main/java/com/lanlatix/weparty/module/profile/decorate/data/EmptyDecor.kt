/*
 * Placeholder decoration of EMPTY type; EMPTY gives one shared instance.
 */
package com.lanlatix.weparty.module.profile.decorate.data

class EmptyDecor : DecorItem(DecorType.EMPTY) {

    companion object {
        val EMPTY = EmptyDecor()
    }
}
