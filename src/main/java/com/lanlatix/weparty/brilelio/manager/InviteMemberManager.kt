/*
 * Holds last-invite timestamps per chat partner in memory only, capped at 50; an unknown key reads
 * as 0, the same as never invited.
 */
package com.lanlatix.weparty.brilelio.manager

class InviteMemberManager : InviteLimit {

  companion object

  // Keeps at most 50 entries, dropping the oldest one
  private val inviteLimitMap = object : LinkedHashMap<Long, Long>() {
    override fun removeEldestEntry(eldest: MutableMap.MutableEntry<Long, Long>?): Boolean {
      return size > 50
    }
  }

  /**
   * key:私聊对象id
   * value：上次邀请时间戳
   */
  override fun put(key: Long, value: Long) {
    // Overwriting an existing key keeps its original insertion position, so it can still be
    // evicted first.
    inviteLimitMap[key] = value
  }

  override fun get(key: Long): Long {
    return inviteLimitMap[key] ?: 0L
  }
}
