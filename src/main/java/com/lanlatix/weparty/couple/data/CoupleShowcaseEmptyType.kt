/*
 * Three empty-showcase cases: Self, LookCouple and LookOther.
 */
package com.lanlatix.weparty.couple.data

enum class CoupleShowcaseEmptyType {
    Self, LookCouple, LookOther
}
