/*
 * Bundles a tab's type, changeable icon and fragment factory.
 */
package com.lanlatix.weparty.ui.tab

import android.graphics.drawable.Drawable
import com.lanlatix.weparty.commonui.BaseFragment

data class Tab(val type: HomeTab, var icon: Drawable?, val fragmentBuilder: () -> BaseFragment)
