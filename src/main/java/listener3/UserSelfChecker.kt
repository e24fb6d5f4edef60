/*
 * Exposes a single read-only isUserSelf flag for implementers to supply.
 */
package listener3

interface UserSelfChecker {
    val isUserSelf: Boolean
}
