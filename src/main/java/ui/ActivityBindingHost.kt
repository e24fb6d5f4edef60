package ui

/**
 * Marks an activity whose content view comes from a view binding it inflates itself.
 */
interface ActivityBindingHost
