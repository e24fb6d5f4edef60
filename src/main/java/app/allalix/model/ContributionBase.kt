/*
 * Sealed parent type extended by ContributionUser; its subclasses must share this package.
 */
package app.allalix.model

sealed class ContributionBase
