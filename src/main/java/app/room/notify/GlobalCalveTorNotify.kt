/*
 * Gson model of one global broadcast envelope: a sequence number read from "seqid", a broadcastUri
 * string, and 23 nullable typed payload fields, each bound to its own JSON key and defaulting to
 * null when built in code. Equality and hashing cover exactly those 25 constructor properties. The
 * two mutable fields declared in the body, pendingNotify and extraNotify, are kept outside
 * equality, hashing and toString. seqId is private with no getter, so outside the class it shows
 * up only in toString output.
 */
package app.room.notify

import com.lanlatix.weparty.module.room.data.NorvoVoNotify
import com.google.gson.annotations.SerializedName

/**
 * Only seqId and broadcastUri lack defaults, so the class has no no-arg constructor. Gson then
 * allocates instances without running the constructor, which means the defaults are not applied
 * and a message missing broadcastUri leaves that non-null property holding null.
 */
class GlobalCalveTorNotify constructor(
    @SerializedName("seqid") private val seqId: Long,
    @SerializedName("broadcastUri") val broadcastUri: String,
    @SerializedName("giftSendNotify") val giftSendNotify: GiftSendNotify? = null,
    @SerializedName("lotteryRewardNotify") val lotteryRewardNotify: LotteryRewardNotify? = null,
    @SerializedName("roomRedPacketQueueNotify") val roomRedPacketQueueNotify: RoomRedPacketQueueNotify? = null,
    @SerializedName("inviteRewardNotify") val inviteRewardNotify: InviteRewardNotify? = null,
    @SerializedName("pridaNexSendNotify") val pridaNexSendNotify: BriroNixNotify? = null,
    @SerializedName("superGiftRewardNotify") val superGiftRewardNotify: SuperGiftRewardNotify? = null,
    @SerializedName("rtcChangedNotify") val rtcChangedNotify: RtcChangedNotify? = null,
    @SerializedName("familyTopRoomNotify") val familyTopRoomNotify: TopFamilyRoomNotify? = null,
    @SerializedName("dalsaFenNotify") val dalsaFenNotify: DalsaFenNotify? = null,
    @SerializedName("wordCupPointsReachThresholdNotify") val wordCupPointsReachThresholdNotify: WordCupPointsReachThresholdNotify? = null,
    @SerializedName("userReportedNotify") val userReportedNotify: UserBeReportNotify? = null,
    @SerializedName("commonGlobalCalveTorNotify") val commonGlobalCalveTorNotify: CommonGlobalCalveTorNotify? = null,
    @SerializedName("roomBoxGlobalNotify") val roomBoxGlobalNotify: BrileLioSuccessBroadcastNotify? = null,
    @SerializedName("levelUpOtherNotify") val levelUpOtherNotify: LevelUpOtherNotify? = null,
    @SerializedName("superPkInfo") val superPkInfo: NorvoVoNotify? = null,
    @SerializedName("teenPattiRewardNotify") val teenPattiRewardNotify: TeenPattiRewardNotify? = null,
    @SerializedName("goodsSendNotify") val goodsSendNotify: GoodsSendNotify? = null,
    @SerializedName("svipChangeGlobalNotify") val svipChangeGlobalNotify: SvipChangeGlobalNotify? = null,
    @SerializedName("commonLevelChangeNotify") val commonLevelChangeNotify: CommonLevelChangeNotify? = null,
    @SerializedName("dragonTigerFightRewardNotify") val dragonTigerFightRewardNotify: DragonTigerFightRewardNotify? = null,
    @SerializedName("worldBroadcast") val worldBroadcast: WorldBroadcastNotify? = null,
    @SerializedName("giftLotteryBigWinNotify") val giftLotteryBigWinNotify: GiftFruitBigRewardNotify? = null,
    @SerializedName("giftLotteryRewardNotify") val giftLotteryRewardNotify: GiftFruitRewardNotify? = null
) {
    // This field is mutable and outside the constructor, so it can be assigned after the object
    // exists. With no @SerializedName, Gson's default field naming reads it from a JSON key
    // spelled like the field itself. It is ignored by equals, hashCode and toString, so changing
    // it never alters an envelope's equality or hash.
    var pendingNotify: DailyRechargeRewardBroadcastNotify? = null
    // The same rules as pendingNotify apply: it can be assigned at any time, Gson reads it under
    // its own field name by default, and equals, hashCode and toString ignore it.
    var extraNotify: LotteryActivityBroadcastNotify? = null

    // The comparison checks the 25 constructor properties in declaration order and stops at the
    // first mismatch. For payloads the result depends on each payload type's own equals; where a
    // type does not override it, two envelopes match only when they share the same payload objects
    // or both hold null.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GlobalCalveTorNotify) return false

        if (seqId != other.seqId) return false
        if (broadcastUri != other.broadcastUri) return false
        if (giftSendNotify != other.giftSendNotify) return false
        if (lotteryRewardNotify != other.lotteryRewardNotify) return false
        if (roomRedPacketQueueNotify != other.roomRedPacketQueueNotify) return false
        if (inviteRewardNotify != other.inviteRewardNotify) return false
        if (pridaNexSendNotify != other.pridaNexSendNotify) return false
        if (superGiftRewardNotify != other.superGiftRewardNotify) return false
        if (rtcChangedNotify != other.rtcChangedNotify) return false
        if (familyTopRoomNotify != other.familyTopRoomNotify) return false
        if (dalsaFenNotify != other.dalsaFenNotify) return false
        if (wordCupPointsReachThresholdNotify != other.wordCupPointsReachThresholdNotify) return false
        if (userReportedNotify != other.userReportedNotify) return false
        if (commonGlobalCalveTorNotify != other.commonGlobalCalveTorNotify) return false
        if (roomBoxGlobalNotify != other.roomBoxGlobalNotify) return false
        if (levelUpOtherNotify != other.levelUpOtherNotify) return false
        if (superPkInfo != other.superPkInfo) return false
        if (teenPattiRewardNotify != other.teenPattiRewardNotify) return false
        if (goodsSendNotify != other.goodsSendNotify) return false
        if (svipChangeGlobalNotify != other.svipChangeGlobalNotify) return false
        if (commonLevelChangeNotify != other.commonLevelChangeNotify) return false
        if (dragonTigerFightRewardNotify != other.dragonTigerFightRewardNotify) return false
        if (worldBroadcast != other.worldBroadcast) return false
        if (giftLotteryBigWinNotify != other.giftLotteryBigWinNotify) return false
        if (giftLotteryRewardNotify != other.giftLotteryRewardNotify) return false

        return true
    }

    // This folds the same 25 properties as equals with the usual multiply-by-31 scheme, and a null
    // payload contributes 0. For example, a seqId of 2 (a Long that small hashes to itself) and a
    // broadcastUri hashing to 7 give 31 * 2 + 7 = 69 before the payloads are folded in. The
    // arithmetic wraps silently on Int overflow.
    override fun hashCode(): Int {
        var result = seqId.hashCode()
        // broadcastUri is declared non-null, but Gson can leave it null. The cast to String? lets
        // that case hash as 0 instead of throwing a NullPointerException.
        result = 31 * result + ((broadcastUri as String?)?.hashCode() ?: 0)
        result = 31 * result + (giftSendNotify?.hashCode() ?: 0)
        result = 31 * result + (lotteryRewardNotify?.hashCode() ?: 0)
        result = 31 * result + (roomRedPacketQueueNotify?.hashCode() ?: 0)
        result = 31 * result + (inviteRewardNotify?.hashCode() ?: 0)
        result = 31 * result + (pridaNexSendNotify?.hashCode() ?: 0)
        result = 31 * result + (superGiftRewardNotify?.hashCode() ?: 0)
        result = 31 * result + (rtcChangedNotify?.hashCode() ?: 0)
        result = 31 * result + (familyTopRoomNotify?.hashCode() ?: 0)
        result = 31 * result + (dalsaFenNotify?.hashCode() ?: 0)
        result = 31 * result + (wordCupPointsReachThresholdNotify?.hashCode() ?: 0)
        result = 31 * result + (userReportedNotify?.hashCode() ?: 0)
        result = 31 * result + (commonGlobalCalveTorNotify?.hashCode() ?: 0)
        result = 31 * result + (roomBoxGlobalNotify?.hashCode() ?: 0)
        result = 31 * result + (levelUpOtherNotify?.hashCode() ?: 0)
        result = 31 * result + (superPkInfo?.hashCode() ?: 0)
        result = 31 * result + (teenPattiRewardNotify?.hashCode() ?: 0)
        result = 31 * result + (goodsSendNotify?.hashCode() ?: 0)
        result = 31 * result + (svipChangeGlobalNotify?.hashCode() ?: 0)
        result = 31 * result + (commonLevelChangeNotify?.hashCode() ?: 0)
        result = 31 * result + (dragonTigerFightRewardNotify?.hashCode() ?: 0)
        result = 31 * result + (worldBroadcast?.hashCode() ?: 0)
        result = 31 * result + (giftLotteryBigWinNotify?.hashCode() ?: 0)
        result = 31 * result + (giftLotteryRewardNotify?.hashCode() ?: 0)
        return result
    }

    // Several labels here differ from the property names, for example briroNixNotify for
    // pridaNexSendNotify, norvoVoNotify for superPkInfo and brileLioSuccessNotify for
    // roomBoxGlobalNotify; search logs by these labels.
    override fun toString(): String {
        // Besides the labels noted above, familyTopRoomNotify prints as topFamilyRoomNotify,
        // worldBroadcast as worldBroadcastNotify, and the two giftLottery fields as
        // giftFruitBigWinNotify and giftFruitRewardNotify. pendingNotify and extraNotify are not
        // printed.
        return "GlobalCalveTorNotify(seqId=$seqId, broadcastUri=$broadcastUri, giftSendNotify=$giftSendNotify, lotteryRewardNotify=$lotteryRewardNotify, roomRedPacketQueueNotify=$roomRedPacketQueueNotify, inviteRewardNotify=$inviteRewardNotify, briroNixNotify=$pridaNexSendNotify, superGiftRewardNotify=$superGiftRewardNotify, rtcChangedNotify=$rtcChangedNotify, topFamilyRoomNotify=$familyTopRoomNotify, dalsaFenNotify=$dalsaFenNotify, wordCupPointsReachThresholdNotify=$wordCupPointsReachThresholdNotify, userReportedNotify=$userReportedNotify, commonGlobalCalveTorNotify=$commonGlobalCalveTorNotify, brileLioSuccessNotify=$roomBoxGlobalNotify, levelUpOtherNotify=$levelUpOtherNotify, norvoVoNotify=$superPkInfo, teenPattiRewardNotify=$teenPattiRewardNotify, goodsSendNotify=$goodsSendNotify, svipChangeGlobalNotify=$svipChangeGlobalNotify, commonLevelChangeNotify=$commonLevelChangeNotify, dragonTigerFightRewardNotify=$dragonTigerFightRewardNotify, worldBroadcastNotify=$worldBroadcast, giftFruitBigWinNotify=$giftLotteryBigWinNotify, giftFruitRewardNotify=$giftLotteryRewardNotify)"
    }
}
