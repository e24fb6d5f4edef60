/*
 * Gson TypeToken subclass that captures the SkinResource type at runtime.
 */
package com.lanlatix.weparty.skin.manager

import skinmodel.SkinResource
import com.google.gson.reflect.TypeToken

internal class SkinUrlsTypeToken04 : TypeToken<SkinResource>()
