/*
 * Combines hashes as 31*(31+hash)+newHash, with null as 0; hashPair(null, null) = 961.
 */
package app.svga.support

object HashUtil {
    fun combineHash(hash: Int, newHash: Int): Int {
        return 31 * (31 + hash) + newHash
    }

    fun hashPair(a: Any?, b: Any?): Int {
        val h0: Int = a?.hashCode() ?: 0
        val h1: Int = b?.hashCode() ?: 0
        return combineHash(h0, h1)
    }
}
