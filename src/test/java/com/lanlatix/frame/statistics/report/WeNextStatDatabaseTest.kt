/*
 * Checks the Room store for stat events end to end. Three JSON events go in through the DAO, come
 * back in insertion order as a size-limited batch, are removed by id, and are then cleared. The
 * assertions compare loadBatch's order with getIds' order, so both queries must list rows the same
 * way.
 */
package com.lanlatix.frame.statistics.report

import android.app.Application
import androidx.room.Room
import app.stat.WeNextStatData
import com.lanlatix.frame.statistics.report.storage.WeNextStatDatabase
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The store the WENEXT channel keeps its events in until a batch of them is sent. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WeNextStatDatabaseTest {

    @Test
    fun storedEventsComeBackOldestFirstAndLeaveOnceDeleted() {
        // The database is a named file on the Robolectric application. allowMainThreadQueries lets
        // runBlocking run every DAO call on the test thread.
        val database = Room.databaseBuilder(
            RuntimeEnvironment.getApplication(), WeNextStatDatabase::class.java, "wenext_stat_db.db"
        ).allowMainThreadQueries().build()
        val dao = database.statDao()
        runBlocking {
            listOf("""{"event_id":"a"}""", """{"event_id":"b"}""", """{"event_id":"c"}""").forEach {
                dao.insert(WeNextStatData(data = it))
            }
            val ids = dao.getIds()
            // Three distinct ids show that each insert got its own key, since a repeated id would
            // shrink the set.
            assertEquals(3, ids.toSet().size)
            val batch = dao.loadBatch(2)
            assertEquals(listOf("""{"event_id":"a"}""", """{"event_id":"b"}"""), batch.map { it.data })
            // A batch of 2 from a, b and c must carry the first two ids getIds returned, so both
            // queries agree on order.
            assertEquals(ids.take(2), batch.map { it.id })

            dao.deleteByIds(batch.map { it.id })
            assertEquals(listOf("""{"event_id":"c"}"""), dao.loadBatch(10).map { it.data })
            // Deleting a and b leaves only c's id, which is the third one of the list read before.
            assertEquals(ids.drop(2), dao.getIds())

            dao.deleteAll()
            assertEquals(emptyList<Long>(), dao.getIds())
        }
        database.close()
    }
}
