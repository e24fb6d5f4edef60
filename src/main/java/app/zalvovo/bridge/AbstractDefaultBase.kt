/*
 * An empty sealed class root that declares no members or state.
 */
package app.zalvovo.bridge

sealed class AbstractDefaultBase
