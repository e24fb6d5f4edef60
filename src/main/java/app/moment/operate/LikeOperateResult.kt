/*
 * Empty marker interface: it declares no members, so any class can implement it.
 */
package app.moment.operate

interface LikeOperateResult
