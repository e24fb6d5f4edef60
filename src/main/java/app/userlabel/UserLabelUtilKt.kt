/*
 * Two labels match only when id, icon and name are all equal.
 */
package app.userlabel

fun UserLabel.isSameLabel(other: UserLabel): Boolean {
    return this.labelId == other.labelId && this.icon == other.icon && this.labelName == other.labelName
}
