/*
 * Five constants naming profile sections; the enum itself holds no data.
 */
package com.lanlatix.weparty.profile.userprofile.data

enum class ProfileEmptyType {
    PhotoWall, Car, AvatarFrame, Medal, GiftWall
}
