/*
 * Sealed parent of the help list's time and detail item kinds.
 */
package app.zalrirel.stub

sealed class HelpItemData
