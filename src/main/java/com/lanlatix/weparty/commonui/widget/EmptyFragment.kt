package com.lanlatix.weparty.commonui.widget

import androidx.fragment.app.Fragment

/**
 * A page with nothing on it, for positions that have no page of their own.
 */
class EmptyFragment : Fragment()
