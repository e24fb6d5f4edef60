/*
 * Field-by-field equality checks for PK info and PK package data, returning false whenever the
 * second object is null.
 */
package app.compare

import com.lanlatix.weparty.module.norvovo.data.PKInfoData

object PkInfoUtils {
    fun isSamePkInfo(data: PKInfoData, other: PKInfoData?): Boolean {
        if (other == null) return false
        // All thirteen listed properties must match, and the first mismatch ends the check.
        return data.gameId == other.gameId && data.ownerId == other.ownerId
                && data.ownerUid == other.ownerUid && data.ownerImg == other.ownerImg
                && data.ownerName == other.ownerName && data.otherId == other.otherId
                && data.otherUid == other.otherUid && data.otherImg == other.otherImg
                && data.otherName == other.otherName && data.pkBet == other.pkBet
                && data.pkResult == other.pkResult && data.status == other.status
                && data.time == other.time
    }

    fun isSamePkPackage(data: PkPackageInfos, other: PkPackageInfos?): Boolean {
        if (other == null) return false
        // Only id, img, type, value and num count, so two packages that differ in goodsType,
        // intimacyType or linkId still compare as equal.
        return data.id == other.id && data.img == other.img
                && data.type == other.type
                && data.value == other.value && data.num == other.num
    }
}
