/*
 * One online audience member: a user id plus a nullable url and svipLevel.
 */
package com.lanlatix.weparty.room.member.manager

data class OnlineAudienceMemberData(val uid: Long, val url: String?, val svipLevel: Int?)
