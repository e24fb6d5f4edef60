/*
 * Debug.getMemoryInfo fills one reading in read(), and toJson and fromJson carry all twelve fields
 * under their own property names so that a stored reading can be rebuilt. Every field is a var
 * that defaults to 0, so a reading can also be built empty and filled in later.
 */
package com.lanlatix.frame.apmnew.system.data

import android.os.Debug
import org.json.JSONObject

/**
 * One reading of this process's proportional set size, in KB: the memory summary's parts
 * (Debug.MemoryInfo's summary.* stats) and the dalvik/native/other totals.
 */
class PssInfo(
    var totalPss: Long = 0L,
    var javaHeap: Long = 0L,
    var nativeHeap: Long = 0L,
    var code: Long = 0L,
    var stack: Long = 0L,
    var graphics: Long = 0L,
    var privateOther: Long = 0L,
    var system: Long = 0L,
    var totalSwap: Long = 0L,
    var dalvikPss: Long = 0L,
    var nativePss: Long = 0L,
    var otherPss: Long = 0L
) {
    /**
     * The keys here must match the ones fromJson reads; a key renamed on one side only comes back
     * as 0 after a round trip.
     */
    fun toJson(): JSONObject = JSONObject().apply {
        put("totalPss", totalPss)
        put("javaHeap", javaHeap)
        put("nativeHeap", nativeHeap)
        put("code", code)
        put("stack", stack)
        put("graphics", graphics)
        put("privateOther", privateOther)
        put("system", system)
        put("totalSwap", totalSwap)
        put("dalvikPss", dalvikPss)
        put("nativePss", nativePss)
        put("otherPss", otherPss)
    }

    companion object {
        /**
         * Each call takes a new snapshot, because Debug.getMemoryInfo fills the MemoryInfo passed
         * to it.
         */
        fun read(): PssInfo {
            val info = Debug.MemoryInfo()
            Debug.getMemoryInfo(info)
            // getMemoryStat returns text. A stat that is absent or not a number reads as 0: "2048"
            // gives 2048, and null or "n/a" gives 0.
            fun stat(name: String): Long = info.getMemoryStat(name)?.toLongOrNull() ?: 0L
            // totalPss and the dalvik, native and other totals come from MemoryInfo's Int fields
            // widened to Long. The summary parts come from the named string stats.
            return PssInfo(
                totalPss = info.totalPss.toLong(),
                javaHeap = stat("summary.java-heap"),
                nativeHeap = stat("summary.native-heap"),
                code = stat("summary.code"),
                stack = stat("summary.stack"),
                graphics = stat("summary.graphics"),
                privateOther = stat("summary.private-other"),
                system = stat("summary.system"),
                totalSwap = stat("summary.total-swap"),
                dalvikPss = info.dalvikPss.toLong(),
                nativePss = info.nativePss.toLong(),
                otherPss = info.otherPss.toLong()
            )
        }

        /** Missing keys read as 0. */
        fun fromJson(json: JSONObject): PssInfo = PssInfo(
            totalPss = json.optLong("totalPss", 0),
            javaHeap = json.optLong("javaHeap", 0),
            nativeHeap = json.optLong("nativeHeap", 0),
            code = json.optLong("code", 0),
            stack = json.optLong("stack", 0),
            graphics = json.optLong("graphics", 0),
            privateOther = json.optLong("privateOther", 0),
            system = json.optLong("system", 0),
            totalSwap = json.optLong("totalSwap", 0),
            dalvikPss = json.optLong("dalvikPss", 0),
            nativePss = json.optLong("nativePss", 0),
            otherPss = json.optLong("otherPss", 0)
        )
    }
}
