/*
 * Gson TypeToken subclass that captures the SkinInfo type at runtime.
 */
package com.lanlatix.weparty.skin.manager

import skinmodel.SkinInfo
import com.google.gson.reflect.TypeToken

internal class SkinInfoTypeToken : TypeToken<SkinInfo>()
