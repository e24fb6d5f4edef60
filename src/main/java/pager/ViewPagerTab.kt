package pager

import androidx.annotation.StringRes
import androidx.fragment.app.Fragment

/**
 * One page of the music panel: its tab title and how its fragment is built.
 */
class ViewPagerTab(@StringRes val titleRes: Int, val creator: () -> Fragment)
