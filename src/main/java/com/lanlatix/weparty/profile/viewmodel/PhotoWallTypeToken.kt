/*
 * Carries the List<String> type so Gson can decode the photo-wall JSON into a list of strings.
 */
package com.lanlatix.weparty.profile.viewmodel

import com.google.gson.reflect.TypeToken

class PhotoWallTypeToken : TypeToken<List<String>>()
