/*
 * Models one page of a JSON room listing: the rooms and their ids, country codes, an offset and an
 * end flag, plus optional family and CP star extras. Gson fills the fields by key, and callers
 * read them through getters whose setters stay private. equals, hashCode and toString walk every
 * field in the same order.
 */
package app.room.api2

import app.room.cpstar.CpStarInfo
import com.lanlatix.weparty.family.data.FamilyStarInfoData
import com.lanlatix.weparty.room.data.WPRoomInfo
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

// 获取翻页展示的房间信息
class GetRoomListRes {
    @GsonNullable
    @SerializedName(value = "topFamilyStarInfo")
    var topFamilyStarInfo: FamilyStarInfoData? = null
        private set
    /**
     * seqId and isEnd are private with no getter, so outside code sees them only through equals
     * and toString. The JSON key for seqId is lowercase seqid.
     */
    @SerializedName(value = "seqid")
    private var seqId: Long = 0
    /**
     * nextOffset is the only paging value that can be read from outside.
     */
    @SerializedName(value = "nextOffset")
    var nextOffset: Int = 0
        private set
    @SerializedName(value = "isEnd")
    private var isEnd: Boolean = false
    /**
     * These three lists are lateinit. If the reply lacks any of them, reading that list throws,
     * and so do equals, hashCode and toString, because they touch all three.
     */
    @SerializedName(value = "pageRoomInfos")
    lateinit var pageRoomInfos: List<WPRoomInfo>
        private set
    @SerializedName(value = "countryCodeList")
    lateinit var countryCodeList: List<String>
        private set
    @SerializedName(value = "pageRoomIds")
    lateinit var pageRoomIds: List<Long>
        private set

    /**
     * The nullable fields add 0 to the hash when they are absent.
     */
    @SerializedName(value = "familyInfos")
    @GsonNullable
    var familyInfos: List<WPRoomInfo>? = null
        private set

    @GsonNullable
    @SerializedName(value = "topCpStarInfo")
    var topCpStarInfo: CpStarInfo? = null
        private set

    @GsonNullable
    @SerializedName(value = "topFamilyRankInfoList")
    var topFamilyRankInfoList: List<FamilyStarInfoData>? = null
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GetRoomListRes) return false

        if (seqId != other.seqId) return false
        if (nextOffset != other.nextOffset) return false
        if (isEnd != other.isEnd) return false
        if (pageRoomInfos != other.pageRoomInfos) return false
        if (pageRoomIds != other.pageRoomIds) return false
        if (countryCodeList != other.countryCodeList) return false
        if (familyInfos != other.familyInfos) return false
        if (topCpStarInfo != other.topCpStarInfo) return false
        if (topFamilyStarInfo != other.topFamilyStarInfo) return false
        if (topFamilyRankInfoList != other.topFamilyRankInfoList) return false

        return true
    }

    override fun hashCode(): Int {
        var result = seqId.hashCode()
        // nextOffset is already an Int, so it is added without hashCode(); for example, a seqId
        // hash of 5 and an offset of 20 give 31*5+20 = 175 at this step.
        result = 31 * result + nextOffset
        result = 31 * result + isEnd.hashCode()
        result = 31 * result + pageRoomInfos.hashCode()
        result = 31 * result + pageRoomIds.hashCode()
        result = 31 * result + countryCodeList.hashCode()
        result = 31 * result + (familyInfos?.hashCode() ?: 0)
        result = 31 * result + (topCpStarInfo?.hashCode() ?: 0)
        result = 31 * result + (topFamilyStarInfo?.hashCode() ?: 0)
        result = 31 * result + (topFamilyRankInfoList?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // The room list prints under the label pageRooms, not under its property name.
        return "GetRoomListRes(seqId=$seqId, nextOffset=$nextOffset, isEnd=$isEnd, pageRooms=$pageRoomInfos, pageRoomIds=$pageRoomIds, countryCodeList=$countryCodeList, familyInfos=$familyInfos, topCpStarInfo=$topCpStarInfo, topFamilyStarInfo=$topFamilyStarInfo, topFamilyRankInfoList=$topFamilyRankInfoList)"
    }
}
