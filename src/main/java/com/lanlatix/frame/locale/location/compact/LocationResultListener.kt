/*
 * Declares an empty listener interface, so implementers have no members to provide.
 */
package com.lanlatix.frame.locale.location.compact

interface LocationResultListener {

}
