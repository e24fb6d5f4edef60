/*
 * Contract for storing and reading one Long value per Long key.
 */
package com.lanlatix.weparty.brilelio.manager

interface InviteLimit {

    fun put(key: Long, value: Long)

    fun get(key: Long): Long

}
