/*
 * Declares a final class with no members, so it holds no state and does nothing.
 */
package com.lanlatix.weparty.visitors.adapter;

public final class EmptyVisitorsAdapterOne {}
