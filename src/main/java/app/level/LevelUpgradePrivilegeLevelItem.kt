/*
 * Groups a level's reward items with a toLevel target.
 */
package app.level

data class LevelUpgradePrivilegeLevelItem(
    val level: Int,
    val toLevel: Long,
    val list: List<LevelUpgradeLevelItem>
)
