/*
 * Each config carries an enabled flag and builds its typed plugin from the shared settings.
 */
package apm.core

abstract class PluginConfig<T: ApmPlugin>(val isEnabled: Boolean) {
    abstract fun createPlugin(config: ApmConfig): T
}
