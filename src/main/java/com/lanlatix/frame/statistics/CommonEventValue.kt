/*
 * Every nested enum implements StatAction, so any of its constants can stand where a stat event
 * takes an action or parameter value, and value is the string that gets reported.
 */
package com.lanlatix.frame.statistics

/**
 * Values shared by the stat events of every module.
 */
object CommonEventValue {

    enum class Action(override val value: String) : StatAction {
        /**
         * Reports an empty string as the value.
         */
        EMPTY(""),
        SHOW("show"),
        CLOSE("close"),
        BTN_CLICK("btn_click"),
        ROOM_CLICK("room_click"),
        ENTER_ROOM("enter_room"),
        AUTH("auth")
    }

    enum class Result(override val value: String) : StatAction {
        EMPTY(""),
        SUCCESS("success"),
        FAILED("failed"),
        CANCEL("cancel")
    }

    enum class Bool(override val value: String) : StatAction {
        /**
         * Reported as the strings 1 and 0, as NetworkAvailable is too.
         */
        TRUE("1"),
        FALSE("0")
    }

    enum class Switch(override val value: String) : StatAction {
        OPEN("open"),
        CLOSE("close")
    }

    enum class DialogButton(override val value: String) : StatAction {
        OK("ok"),
        CANCEL("cancel")
    }

    enum class NetworkAvailable(override val value: String) : StatAction {
        VALID("1"),
        INVALID("0")
    }

    enum class PLATFORM(override val value: String) : StatAction {
        ANDROID("android")
    }
}
