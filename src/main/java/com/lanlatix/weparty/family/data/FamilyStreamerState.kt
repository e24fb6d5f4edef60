/*
 * Two states, INVALID and Play; the empty companion allows companion extensions.
 */
package com.lanlatix.weparty.family.data

enum class FamilyStreamerState {

    INVALID,
    Play;

    companion object
}
