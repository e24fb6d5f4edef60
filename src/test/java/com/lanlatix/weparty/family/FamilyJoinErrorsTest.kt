/*
 * Checks that each refused family call returns a Result2.Failure with a known error type and user
 * message, and that a refusal never moves the user between families. The owner creates a
 * review-only family. A second account then tries a taken name, an id 1000 past that family's and
 * a plain join of it. After creating its own free-join family, the second account tries joining
 * the first family again.
 */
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
        // The attempts run in this order, and the list keeps that order for the type and message
        // checks below.
        val errors = listOf((create("Lanterns", FamilyJoinMode.FREE_JOIN) as Result2.Failure).error,
            (join(family.id + 1000) as Result2.Failure).error, (join(family.id) as Result2.Failure).error)
        assertTrue(errors[0] is FamilyDuplicateNameError && errors[1] is NotExistFamilyError && errors[2] is FamilyJoinNeedReviewError)
        // what the user is told
        assertEquals(listOf("This family name is already taken", "This family does not exist", "Your request to join has been sent for review"), errors.map { it.msg })
        // None of the three refusals put the user in a family, so the id stays 0.
        assertEquals(0L, FamilyModule.getFamilyId())

        // Creating a family makes this account a member, as the final assertion confirms, which
        // turns the next join into FamilyAlreadyHadError rather than a review request.
        val own = (create("Fireflies", FamilyJoinMode.FREE_JOIN) as Result2.Success).data
        assertEquals("You are already in a family", ((join(family.id) as Result2.Failure).error as FamilyAlreadyHadError).msg)
        // The refused join leaves the user in the family they created.
        assertEquals(own.id, FamilyModule.getFamilyId())
    }
}
