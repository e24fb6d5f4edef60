/*
 * Holds one level definition as Gson fills it from JSON: the level number, scores, reward package
 * id, names, URLs and top users, plus a nested JSON string in configJson. The two getters turn
 * that string into a typed room or room-member config, and each one returns null unless levelType
 * matches its own type. Every field has a private setter, so only reflection-based deserialization
 * writes them and callers only read. Each lateinit field must be present in the parsed JSON before
 * equals, hashCode, toString or the getters touch it, because reading an unset lateinit throws.
 */
package app.level.config

import app.common.data.AppBaseHolder
import com.lanlatix.frame.data.json.gson
import com.lanlatix.weparty.module.level.data.LevelType
import com.lanlatix.weparty.module.level.roomlevel.data.RoomLevelConfig
import com.lanlatix.weparty.module.level.roomlevel.data.RoomMemberLevelConfig
import com.lanlatix.weparty.module.profile.data.UserInfo
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken

class CommonLevelConfigInfo {
    @SerializedName("configJson")
    private lateinit var configJson: String

    @SerializedName("labelUrl")
    private lateinit var labelUrl: String

    @SerializedName("labelUrl0")
    private lateinit var labelUrl0: String

    @SerializedName("level")
    var level: Int = 0
        private set

    @SerializedName("levelRewardPackageId")
    var levelRewardPackageId: Long = 0
        private set

    @SerializedName("levelType")
    private var levelType: Int = 0

    @SerializedName("maintainLevelScore")
    private var maintainLevelScore: Int = 0

    @SerializedName("medalDynamicUrl")
    private lateinit var medalDynamicUrl: String

    @SerializedName("medalDynamicUrl0")
    private lateinit var medalDynamicUrl0: String

    @SerializedName("name")
    private lateinit var name: String

    @SerializedName("period")
    private var period: Int = 0

    @SerializedName("region")
    private lateinit var region: String

    @SerializedName("reachLevelCount")
    var reachLevelCount: Int = 0
        private set

    @SerializedName("score")
    var score: Long = 0
        private set

    /**
     * Subclassing TypeToken captures the generic type RoomLevelConfig? so Gson can read it at
     * runtime; the next class does the same for RoomMemberLevelConfig?.
     */
    class RoomLevelConfigToken : TypeToken<RoomLevelConfig?>()

    class RoomMemberLevelConfigToken :TypeToken<RoomMemberLevelConfig?>()

    @SerializedName("topUserInfos")
    lateinit var topUserInfos: List<UserInfo>
        private set

    /**
     * Parses configJson as a RoomLevelConfig only when levelType is the room type. Any other type,
     * a parse exception, or JSON that Gson maps to null gives null. Exceptions are logged under
     * tag_gson rather than thrown.
     */
    fun getRoomLevelConfig(): RoomLevelConfig? {
        if (levelType != LevelType.LEVEL_ROOM.value) {
            return null
        }
        // configJson is read before the try, so an unset value throws out of this method instead
        // of being caught below.
        val source = configJson
        val token = RoomLevelConfigToken()
        return try {
            val res = gson.fromJson<RoomLevelConfig?>(source, token.type)
            res
        } catch (e: Exception) {
            AppBaseHolder.instance.logger.error("tag_gson", "froJsonErrorNull, e:$e")
            null
        }
    }


    /**
     * Follows the same path as getRoomLevelConfig for the room-member type, but copies the parsed
     * result with its level replaced by this object's level field. If configJson says level 2 and
     * level here is 5, the returned config has level 5.
     */
    fun getRoomMemberLevelConfig(): RoomMemberLevelConfig? {
        if (levelType != LevelType.LEVEL_ROOM_MEMBER.value) {
            return null
        }
        val source = configJson
        val token = RoomMemberLevelConfigToken()
        return try {
            val res = gson.fromJson<RoomMemberLevelConfig?>(source, token.type)
            res?.copy(level = level)
        } catch (e: Exception) {
            AppBaseHolder.instance.logger.error("tag_gson", "froJsonErrorNull, e:$e")
            null
        }
    }

    /**
     * Compares all fifteen serialized fields, including the raw configJson text and the
     * topUserInfos list, so two entries that differ only in their embedded config are unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CommonLevelConfigInfo) return false

        if (configJson != other.configJson) return false
        if (labelUrl != other.labelUrl) return false
        if (labelUrl0 != other.labelUrl0) return false
        if (level != other.level) return false
        if (levelRewardPackageId != other.levelRewardPackageId) return false
        if (levelType != other.levelType) return false
        if (maintainLevelScore != other.maintainLevelScore) return false
        if (medalDynamicUrl != other.medalDynamicUrl) return false
        if (medalDynamicUrl0 != other.medalDynamicUrl0) return false
        if (name != other.name) return false
        if (period != other.period) return false
        if (region != other.region) return false
        if (score != other.score) return false
        if (reachLevelCount != other.reachLevelCount) return false
        if (topUserInfos != other.topUserInfos) return false

        return true
    }

    /**
     * Folds the same fields that equals checks with the multiply-by-31 step, adding Int fields
     * directly and Long fields through hashCode, so equal objects hash alike.
     */
    override fun hashCode(): Int {
        var result = configJson.hashCode()
        result = 31 * result + labelUrl.hashCode()
        result = 31 * result + labelUrl0.hashCode()
        result = 31 * result + level
        result = 31 * result + levelRewardPackageId.hashCode()
        result = 31 * result + levelType
        result = 31 * result + maintainLevelScore
        result = 31 * result + medalDynamicUrl.hashCode()
        result = 31 * result + medalDynamicUrl0.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + period
        result = 31 * result + region.hashCode()
        result = 31 * result + score.hashCode()
        result = 31 * result + reachLevelCount
        result = 31 * result + topUserInfos.hashCode()
        return result
    }

    override fun toString(): String {
        return "CommonLevelConfigInfo(" +
                "configJson=$configJson, " +
                "labelUrl=$labelUrl, " +
                "labelUrl0=$labelUrl0, " +
                "level=$level, " +
                "levelRewardPackageId=$levelRewardPackageId, " +
                "levelType=$levelType, " +
                "maintainLevelScore=$maintainLevelScore, " +
                "medalDynamicUrl=$medalDynamicUrl, " +
                "medalDynamicUrl0=$medalDynamicUrl0, " +
                "name=$name, " +
                "period=$period, " +
                "region=$region, " +
                "score=$score, " +
                "reachLevelCount=$reachLevelCount, " +
                "topUserInfos=$topUserInfos)"
    }
}
