/*
 * Lists the screens of the flow, each tied to a string tag and a fragment factory. A tag coming
 * from elsewhere is turned back into its page with fromViewTag, and the page's init then builds a
 * fresh fragment to display.
 */
package com.lanlatix.weparty.operation.allalix.data

import androidx.fragment.app.Fragment
import com.lanlatix.weparty.operation.allalix.fragment.AllaLixClaimedFragment
import com.lanlatix.weparty.operation.allalix.fragment.AllaLixClaimingFragment
import com.lanlatix.weparty.operation.allalix.fragment.AllaLixLoadingRocketFragment
import com.lanlatix.weparty.operation.allalix.fragment.AllaLixStartEntryFragment
import com.lanlatix.weparty.operation.allalix.fragment.AllaLixStartUltimateEntryFragment

/**
 * Each page pairs a string tag with a factory that builds a new fragment on every call. Several
 * pages share one fragment class. For example, LOCKED_COMMON, START_COMMON and START_MISSED all
 * create AllaLixStartEntryFragment, so only the page value tells them apart.
 */
enum class AllaLixPage(
    val viewTag: String,
    val init: () -> Fragment,
) {
    LOCKED_COMMON(
        viewTag = "locked_common",
        init = {
            AllaLixStartEntryFragment.create()
        }
    ),
    LOCKED_ULTIMATE(
        viewTag = "locked_ultimate",
        init = {
            AllaLixStartUltimateEntryFragment.create()
        }
    ),
    START_COMMON(
        viewTag = "start_common",
        init = {
            AllaLixStartEntryFragment.create()
        }
    ),
    START_ULTIMATE(
        viewTag = "start_ultimate",
        init = {
            AllaLixStartUltimateEntryFragment.create()
        }
    ),
    START_MISSED(
        viewTag = "start_missed",
        init = {
            AllaLixStartEntryFragment.create()
        }
    ),
    CLAIMING_LOADING(
        viewTag = "claiming_loading",
        init = {
            AllaLixLoadingRocketFragment.createFragment()
        }
    ),
    CLAIMING(
        viewTag = "claiming",
        init = {
            AllaLixClaimingFragment.newInstance()
        }
    ),
    CLAIMED_SUCCESS(
        viewTag = "claimed_success",
        init = {
            AllaLixClaimedFragment.create()
        }
    ),
    CLAIMED_MISSED(
        viewTag = "claimed_missed",
        init = {
            AllaLixClaimedFragment.create()
        }
    );

    companion object {
        /**
         * Scans entries in declaration order and returns the first page whose tag matches exactly.
         * Tags are unique, so at most one can match. A null argument, or an unknown tag such as
         * "claimed", finds no match and yields null.
         */
        fun fromViewTag(viewTag: String?): AllaLixPage? {
            entries.forEach {
                if (it.viewTag == viewTag) {
                    return it
                }
            }
            return null
        }
    }
}
