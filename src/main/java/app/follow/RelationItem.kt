/*
 * Sealed base class, so a when expression over its subclasses can be exhaustive.
 */
package app.follow

sealed class RelationItem
