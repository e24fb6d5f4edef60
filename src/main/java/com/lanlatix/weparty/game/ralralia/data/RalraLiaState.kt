/*
 * Game states in play order: five levels, with a transition state between each pair.
 */
package com.lanlatix.weparty.game.ralralia.data

enum class RalraLiaState {
    LEVEL1, TRANSITION1_2, LEVEL2, TRANSITION2_3, LEVEL3, TRANSITION3_4, LEVEL4, TRANSITION4_5, LEVEL5;

}
