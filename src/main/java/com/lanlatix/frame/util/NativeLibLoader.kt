package com.lanlatix.frame.util

import oO00o0oo.o00Ooo_2

fun loadLibrary(lib: String?) {
    // Only UnsatisfiedLinkError is handled; other errors propagate.
    try {
        System.loadLibrary(lib)
    } catch (e: UnsatisfiedLinkError) {
        // Fall back to the other native loader
        reportLoadFailure(lib)
    }
}

private fun reportLoadFailure(name: String?) {
    o00Ooo_2.OooO00o().OooO0o(AppUtil.getContext(), name)
}
