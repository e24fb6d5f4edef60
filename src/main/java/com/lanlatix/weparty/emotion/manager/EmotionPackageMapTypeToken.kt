/*
 * Gson type token for reading a map from string keys to lists of EmotionPackage.
 */
package com.lanlatix.weparty.emotion.manager

import com.lanlatix.weparty.emotion.data.EmotionPackage
import com.google.gson.reflect.TypeToken

class EmotionPackageMapTypeToken : TypeToken<HashMap<String, ArrayList<EmotionPackage>>>()
