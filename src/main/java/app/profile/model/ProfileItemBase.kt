/*
 * Declares an empty sealed base class, which is abstract and cannot be instantiated.
 */
package app.profile.model

sealed class ProfileItemBase
