/*
 * Names the two top tab display modes, which FamilyHomeViewModel.topTabMode holds.
 */
package com.lanlatix.weparty.family.home

enum class TopTabMode { Normal, Sticky }
