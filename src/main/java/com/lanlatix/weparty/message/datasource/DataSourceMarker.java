/*
 * Declares an empty final class with no fields or methods.
 */
package com.lanlatix.weparty.message.datasource;

public final class DataSourceMarker {}
