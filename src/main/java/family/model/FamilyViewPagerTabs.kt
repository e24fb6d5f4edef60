/*
 * Tabs for the family view pager plus the index of the tab to open first, which defaults to the
 * first tab.
 */
package family.model

import pager.ViewPagerTab

data class FamilyViewPagerTabs(
    val tabs: List<ViewPagerTab>,
    val defaultTabPos: Int = 0
)
