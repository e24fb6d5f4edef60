/*
 * Enumerates four player roles, with NONE among them.
 */
package com.lanlatix.weparty.eldevia.data

enum class PlayerRole {
    NONE, AUDIENCE, PLAYER, STARTER
}
