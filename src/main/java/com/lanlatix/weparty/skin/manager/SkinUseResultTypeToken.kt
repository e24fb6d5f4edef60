/*
 * Gson TypeToken subclass that captures the SkinUseResult type at runtime.
 */
package com.lanlatix.weparty.skin.manager

import skinmodel.SkinUseResult
import com.google.gson.reflect.TypeToken

internal class SkinUseResultTypeToken : TypeToken<SkinUseResult>()
