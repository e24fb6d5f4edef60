package com.lanlatix.weparty.family

import app.common.data.Result2
import com.lanlatix.weparty.family.constant.FamilyAlreadyHadError
import com.lanlatix.weparty.family.constant.FamilyDuplicateNameError
import com.lanlatix.weparty.family.constant.FamilyJoinNeedReviewError
import com.lanlatix.weparty.family.constant.NotExistFamilyError
import com.lanlatix.weparty.family.data.FamilyJoinMode
import com.lanlatix.weparty.family.manager.familyManager
import com.lanlatix.weparty.module.family.FamilyModule
import launcher.Launcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The family manager's refusals (FamilyErrorMapper and the join's review branch): a taken name,
 * a family that does not exist, a join that waits for the owner's review, and a join while in a
 * family.
 */
@RunWith(RobolectricTestRunner::class)
class FamilyJoinErrorsTest {
    @After
    fun tearDown() = Launcher.stop()

    private fun create(name: String, mode: FamilyJoinMode) = Launcher.await {
        familyManager.createFamily("", name, "chat", "hello", mode, 0)
    }

    private fun join(id: Long) = Launcher.await { familyManager.joinFamily(id, null) }

    @Test
    fun refusedCreatesAndJoinsLeaveTheUserWhereTheyWere() {
        Launcher.signIn("family-errors-owner")
        val family = (create("Lanterns", FamilyJoinMode.OWNER_REVIEW_JOIN) as Result2.Success).data

        Launcher.signIn("family-errors-other")
        assertTrue((create("Lanterns", FamilyJoinMode.FREE_JOIN) as Result2.Failure).error is FamilyDuplicateNameError)
        assertTrue((join(family.id + 1000) as Result2.Failure).error is NotExistFamilyError)
        assertTrue((join(family.id) as Result2.Failure).error is FamilyJoinNeedReviewError)
        assertEquals(0L, FamilyModule.getFamilyId())

        val own = (create("Fireflies", FamilyJoinMode.FREE_JOIN) as Result2.Success).data
        assertTrue((join(family.id) as Result2.Failure).error is FamilyAlreadyHadError)
        assertEquals(own.id, FamilyModule.getFamilyId())
    }
}
