package app.json

import app.common.data.AppBaseHolder as AppContextHolder
import com.lanlatix.frame.data.json.gson
import com.lanlatix.frame.data.json.toJson2
import com.lanlatix.weparty.module.profile.data.UserInfo

/**
 * Gson round-trip for a UserInfo.
 */
internal class UserInfoJsonConverter {

    /**
     * Returns null and logs when parsing throws; callers cannot tell bad JSON from other failures.
     */
    fun fromJson6(json: String): UserInfo? {
        return try {
            gson.fromJson<UserInfo>(json, UserInfoTypeToken().type)
        } catch (e: Exception) {
            AppContextHolder.instance.logger.error("tag_gson", "froJsonErrorNull, e:$e")
            null
        }
    }

    /** A session with no user info yet stores null (the column is nullable). */
    fun toJson(reward: UserInfo?): String? {
        return reward?.toJson2()
    }
}
