/*
 * An empty final class: it cannot be subclassed and carries no state or behavior.
 */
package com.lanlatix.weparty.visitors.adapter;

public final class EmptyVisitorsAdapterTwo {}
