/*
 * A Gson type token for ProfileData, kept as one shared object.
 */
package com.lanlatix.weparty.profile.viewmodel

import com.lanlatix.weparty.module.profile.data.ProfileData
import com.google.gson.reflect.TypeToken

object ProfileDataTypeToken: TypeToken<ProfileData>()
