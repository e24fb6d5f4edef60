package com.lanlatix.weparty.room.roomlist.viewmodel

import app.common.data.Result2
import app.room.api.RoomHttpApi
import app.room.api2.CreateRoomReq
import app.room.api2.JoinRoomReq
import app.room.notify.RoomListItemData
import com.lanlatix.weparty.App
import launcher.Launcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** H2: the popular room list loads the rooms people are in from the server, as room rows. */
@RunWith(RobolectricTestRunner::class)
class PopularRoomListViewModelTest {
    @After
    fun tearDown() = Launcher.stop()

    private fun openRoom(user: String, name: String): Long {
        Launcher.signIn(user)
        val api = App.instance.networkService.getService(RoomHttpApi::class.java)
        val created = Launcher.await { api.createRoom(CreateRoomReq(name, "")) }
        val roomId = (created as Result2.Success).data.data!!.roomId
        assertTrue(Launcher.await { api.joinRoom(JoinRoomReq(roomId)) } is Result2.Success)
        return roomId
    }

    @Test
    fun popularListHoldsTheOccupiedRooms() {
        val rooms = setOf(openRoom("roomlist-owner-a", "Room A"), openRoom("roomlist-owner-b", "Room B"))
        val viewModel = PopularRoomListViewModel()
        viewModel.countryPopularRoomListLiveData.observeForever { }
        viewModel.getRoomList(true, "", true)
        Launcher.waitFor { viewModel.countryPopularRoomListLiveData.value != null }
        val (country, result) = viewModel.countryPopularRoomListLiveData.value!!
        assertEquals("", country)
        val items = (result as Result2.Success).data.roomList
        assertEquals(rooms, items.filterIsInstance<RoomListItemData>().map { it.roomInfo.roomId }.toSet())
    }
}
