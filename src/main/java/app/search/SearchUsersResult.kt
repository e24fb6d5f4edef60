/*
 * Wraps the list of uids returned from the search screen.
 */
package app.search

data class SearchUsersResult(var uidList: List<Long>)
