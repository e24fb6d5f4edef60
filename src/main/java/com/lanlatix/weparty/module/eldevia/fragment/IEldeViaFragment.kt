package com.lanlatix.weparty.module.eldevia.fragment

import androidx.annotation.LayoutRes
import com.lanlatix.weparty.commonui.BaseFragment

/**
 * The mic-grab game page that the mic-grab module hands the room to show (its own layout).
 */
abstract class IEldeViaFragment(@LayoutRes layoutId: Int) : BaseFragment(layoutId)
