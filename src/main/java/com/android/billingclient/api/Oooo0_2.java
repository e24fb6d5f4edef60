/*
 * Declares a one-method interface whose method receives a non-null OooOO0_2 and a non-null List of
 * Oooo000_2, so a lambda can implement it.
 */
package com.android.billingclient.api;

import androidx.annotation.NonNull;

import java.util.List;

public interface Oooo0_2 {
    void OooO00o(@NonNull OooOO0_2 result, @NonNull List<Oooo000_2> items);
}
