/*
 * Declares a marker type with no members, which GoodsSendNotify, InviteRewardNotify and
 * LotteryRewardNotify implement.
 */
package app.room.notify

interface NotifyMessage
