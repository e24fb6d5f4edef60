/*
 * Gson model of the standing of the object named by objectId on a level track: the current, last
 * and next level numbers, the scores around them, timing strings, an expiry and the full
 * CommonLevelConfigInfo. Public readers expose only the config, currLevel, nextLevel, score,
 * lastScore and nextScore. The rest is private and shows only through equals, hashCode and
 * toString. Those three walk every field, including the nested config, so they recurse into
 * CommonLevelConfigInfo and need its lateinit fields set as well.
 */
package app.level.config

import com.google.gson.annotations.SerializedName

class CommonLevelInfo {
    @SerializedName("commonLevelConfigInfo")
    lateinit var commonLevelConfigInfo: CommonLevelConfigInfo
        private set

    @SerializedName("createTime")
    private lateinit var createTime: String

    @SerializedName("currLevel")
    var currLevel: Int = 0
        private set

    /**
     * Kept as a raw Long, with no unit or conversion applied here.
     */
    @SerializedName("expire")
    private var expire: Long = 0

    @SerializedName("lastLevel")
    private var lastLevel: Int = 0

    @SerializedName("lastScore")
    var lastScore: Long = 0
        private set

    @SerializedName("levelTime")
    private lateinit var levelTime: String

    @SerializedName("levelType")
    private var levelType: Int = 0

    @SerializedName("nextLevel")
    var nextLevel: Int = 0
        private set

    @SerializedName("nextLevelName")
    private lateinit var nextLevelName: String

    @SerializedName("nextScore")
    var nextScore: Long = 0
        private set

    @SerializedName("objectId")
    private lateinit var objectId: String

    @SerializedName("region")
    private lateinit var region: String

    @SerializedName("score")
    var score: Long = 0
        private set

    /**
     * Checks all fourteen fields in declaration order and stops at the first mismatch; the nested
     * config is compared first, through CommonLevelConfigInfo.equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CommonLevelInfo) return false

        if (commonLevelConfigInfo != other.commonLevelConfigInfo) return false
        if (createTime != other.createTime) return false
        if (currLevel != other.currLevel) return false
        if (expire != other.expire) return false
        if (lastLevel != other.lastLevel) return false
        if (lastScore != other.lastScore) return false
        if (levelTime != other.levelTime) return false
        if (levelType != other.levelType) return false
        if (nextLevel != other.nextLevel) return false
        if (nextLevelName != other.nextLevelName) return false
        if (nextScore != other.nextScore) return false
        if (objectId != other.objectId) return false
        if (region != other.region) return false
        if (score != other.score) return false

        return true
    }

    /**
     * Starts from the nested config's hash and folds in the same thirteen remaining fields as
     * equals with the 31 multiplier, so equal objects keep equal hashes.
     */
    override fun hashCode(): Int {
        var result = commonLevelConfigInfo.hashCode()
        result = 31 * result + createTime.hashCode()
        result = 31 * result + currLevel
        result = 31 * result + expire.hashCode()
        result = 31 * result + lastLevel
        result = 31 * result + lastScore.hashCode()
        result = 31 * result + levelTime.hashCode()
        result = 31 * result + levelType
        result = 31 * result + nextLevel
        result = 31 * result + nextLevelName.hashCode()
        result = 31 * result + nextScore.hashCode()
        result = 31 * result + objectId.hashCode()
        result = 31 * result + region.hashCode()
        result = 31 * result + score.hashCode()
        return result
    }

    /**
     * The output embeds the whole nested config, including its raw configJson, so it can be long.
     */
    override fun toString(): String {
        return "CommonLevelInfo(" +
                "commonLevelConfigInfo=$commonLevelConfigInfo, " +
                "createTime=$createTime, " +
                "currLevel=$currLevel, " +
                "expire=$expire, " +
                "lastLevel=$lastLevel, " +
                "lastScore=$lastScore, " +
                "levelTime=$levelTime, " +
                "levelType=$levelType, " +
                "nextLevel=$nextLevel, " +
                "nextLevelName=$nextLevelName, " +
                "nextScore=$nextScore, " +
                "objectId=$objectId, " +
                "region=$region, " +
                "score=$score)"
    }
}
