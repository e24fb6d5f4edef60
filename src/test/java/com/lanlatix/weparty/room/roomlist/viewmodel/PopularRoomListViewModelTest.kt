/*
 * Robolectric test that builds server state through the real room HTTP API. Two users each create
 * and join a room, and the first creates a family that the second joins. A
 * PopularRoomListViewModel then loads the list while the second user is signed in. The result
 * arrives in countryPopularRoomListLiveData as a country and Result2 pair, and its rows are split
 * by type.
 */
package com.lanlatix.weparty.room.roomlist.viewmodel

import app.common.data.Result2
import app.room.api.RoomHttpApi
import app.room.api2.CreateRoomReq
import app.room.api2.JoinRoomReq
import app.room.notify.RoomListItemData
import com.lanlatix.weparty.App
import com.lanlatix.weparty.family.data.FamilyJoinMode
import com.lanlatix.weparty.family.manager.familyManager
import com.lanlatix.weparty.room.roomlist.RoomFamilyLabelData
import launcher.Launcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The popular room list loads the rooms people are in from the server, as room rows, a room of the user's family as its family card. */
@RunWith(RobolectricTestRunner::class)
class PopularRoomListViewModelTest {
    @After
    fun tearDown() = Launcher.stop()

    private fun openRoom(user: String, name: String): Long {
        Launcher.signIn(user)
        val api = App.instance.networkService.getService(RoomHttpApi::class.java)
        val created = Launcher.await { api.createRoom(CreateRoomReq(name, "")) }
        // Any failure from createRoom surfaces here as a ClassCastException or a null dereference,
        // not as an assertion message.
        val roomId = (created as Result2.Success).data.data!!.roomId
        // Joining puts the creator in the room, so the room has a person in it.
        assertTrue(Launcher.await { api.joinRoom(JoinRoomReq(roomId)) } is Result2.Success)
        return roomId
    }

    @Test
    fun popularListHoldsTheOccupiedRooms() {
        val roomA = openRoom("roomlist-owner-a", "Room A")
        // Runs while roomlist-owner-a is signed in, the session the first openRoom call left, so
        // that user creates the family.
        val family = (Launcher.await { familyManager.createFamily("", "List Owls", "chat", "hello", FamilyJoinMode.FREE_JOIN, 0) } as Result2.Success).data
        val rooms = setOf(roomA, openRoom("roomlist-owner-b", "Room B"))
        // Runs as roomlist-owner-b, since the second openRoom call signed that user in.
        Launcher.await { familyManager.joinFamily(family.id, null) }
        Launcher.signIn("roomlist-owner-b")
        val viewModel = PopularRoomListViewModel()
        // An observer keeps the LiveData active, and the test polls value instead of reacting to
        // updates.
        viewModel.countryPopularRoomListLiveData.observeForever { }
        viewModel.getRoomList(true, "", true)
        Launcher.waitFor { viewModel.countryPopularRoomListLiveData.value != null }
        val (country, result) = viewModel.countryPopularRoomListLiveData.value!!
        assertEquals("", country)
        val items = (result as Result2.Success).data.roomList
        // both owners are in one family: one of their rooms is the viewer's family card, the other a room row
        val card = items.filterIsInstance<RoomFamilyLabelData>().map { it.familyRoomInfoData.roomId }
        // Exactly one family card; the set comparison below merges duplicates, so this count is
        // what pins the card.
        assertEquals(1, card.size)
        // Card ids plus room-row ids must equal exactly {A, B}, so with one card the other room
        // must appear as a RoomListItemData row.
        assertEquals(rooms, (card + items.filterIsInstance<RoomListItemData>().map { it.roomInfo.roomId }).toSet())
    }
}
