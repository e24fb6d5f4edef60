/*
 * Storage for stat records; loadBatch is the only non-suspending operation.
 */
package app.stat

interface StatDao {

    suspend fun insert(item: WeNextStatData)

    suspend fun getIds(): List<Long>

    fun loadBatch(batchSize: Int): List<WeNextStatData>

    suspend fun deleteAll()

    suspend fun deleteByIds(ids: List<Long>)
}
