/*
 * Captures the generic type List<Long> so Gson keeps the element type at runtime.
 */
package app.json

import com.google.gson.reflect.TypeToken

class LongListTypeToken : TypeToken<List<Long>>()
