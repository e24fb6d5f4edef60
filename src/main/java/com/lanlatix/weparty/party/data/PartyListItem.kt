/*
 * Sealed base for every party list row, with each row implementing DiffableItem.
 */
package com.lanlatix.weparty.party.data

sealed class PartyListItem : DiffableItem
