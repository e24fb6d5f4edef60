package app.model

/**
 * Sealed: subclasses must share this package and module, so a when can cover all cases.
 */
sealed class BaseRecord{}
