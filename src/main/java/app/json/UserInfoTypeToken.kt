/*
 * Supplies the UserInfo runtime type that Gson needs when parsing UserInfo JSON.
 */
package app.json

import com.lanlatix.weparty.module.profile.data.UserInfo
import com.google.gson.reflect.TypeToken

class UserInfoTypeToken : TypeToken<UserInfo>()
