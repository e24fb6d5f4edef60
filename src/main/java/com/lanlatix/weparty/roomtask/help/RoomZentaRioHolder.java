/*
 * Declares an empty final class in this package, holding no state or behavior.
 */
package com.lanlatix.weparty.roomtask.help;

public final class RoomZentaRioHolder {
}
