/*
 * Carries the search scene, tip and add-button description into the intent.
 */
package app.search

data class SearchUsersRequest(
    val scene: Int = 0,
    var tip: String?,
    var addButtonDesc: String? = ""
)
