/*
 * Holds one danmaku chat notification, with Gson filling each field from the matching JSON key.
 * The setters are private, so code outside the class can only read the values. danmakuMode turns
 * the raw mode code into an enum. equals, hashCode and toString all cover the same seven stored
 * fields.
 */
package com.lanlatix.weparty.room.danmaku.data

import com.lanlatix.weparty.module.profile.data.UserInfo
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

class RoomDanmakuChatNotify {
	@SerializedName("roomId")
	var roomId: Long = 0
	private set

	@SerializedName("sendUid")
	var sendUid: Long = 0
	private set

	@SerializedName("ts")
	var ts: Long = 0
	private set

	@SerializedName("content")
	var content: String = ""
	private set

	@SerializedName("svipLevel")
	var svipLevel: Int = 0
	private set

	@SerializedName("mode")
	var mode: Int = 0
	private set

	@GsonNullable
	@SerializedName("userInfo")
	var userInfo: UserInfo? = null
	private set

	/**
	 * This is worked out on each read and not stored, so it plays no part in equals or hashCode.
	 * It is null for any mode other than 1.
	 */
	val danmakuMode: DanmakuMode?
		get() = DanmakuMode.fromMode(mode)

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is RoomDanmakuChatNotify) return false

		if (roomId != other.roomId) return false
		if (sendUid != other.sendUid) return false
		if (ts != other.ts) return false
		if (content != other.content) return false
		if (mode != other.mode) return false
		if (svipLevel != other.svipLevel) return false
		if (userInfo != other.userInfo) return false

		return true
	}

	/**
	 * Uses the usual 31-multiplier fold over exactly the fields equals compares, so equal objects
	 * hash equally. Int fields are added directly, and a null userInfo contributes 0.
	 */
	override fun hashCode(): Int {
		var result = roomId.hashCode()
		result = 31 * result + sendUid.hashCode()
		result = 31 * result + ts.hashCode()
		result = 31 * result + content.hashCode()
		result = 31 * result + mode
		result = 31 * result + svipLevel
		result = 31 * result + (userInfo?.hashCode() ?: 0)
		return result
	}

	override fun toString(): String {
		return "RoomDanmakuChatNotify(roomId=$roomId, sendUid=$sendUid, ts=$ts, content=$content, mode=$mode, svipLevel=$svipLevel, userInfo=$userInfo)"
	}
}
