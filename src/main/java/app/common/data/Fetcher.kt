package app.common.data

import java.io.IOException

/**
 * data source
 *
 */
interface Fetcher {

    /**
     * @throws IOException
     */
    @Throws(IOException::class)
    fun fetch(url: String): Result2<Any?>
}
