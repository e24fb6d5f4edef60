/*
 * clickUser has an empty default body, so implementers may override it or leave clicks ignored.
 */
package rocket.ui

interface UserClickListener {
    fun clickUser(uid: Long) {}
}
