/*
 * Gives Gson the full List<GiftInfo> type for deserializing gift arrays.
 */
package com.lanlatix.weparty.gift.manager

import com.lanlatix.weparty.module.gift.data.GiftInfo
import com.google.gson.reflect.TypeToken

class GiftInfoListTypeToken : TypeToken<List<GiftInfo>>()
