package com.lanlatix.weparty.room.sdk.data

/**
 * 房间内的麦位的位置定义
 */
enum class MicIndex(val index: Int) {

    /**
     * 麦位不在房间麦位上
     */
    MIC_OFF(-1),

    /**
     * 房主的麦位
     */
    OWNER(127),

    /**
     * 1号麦位
     */
    MIC_1(1),

    /**
     * 2号麦位
     */
    MIC_2(2),

    /**
     * 3号麦位
     */
    MIC_3(3),

    /**
     * 4号麦位
     */
    MIC_4(4),

    /**
     * 5号麦位
     */
    MIC_5(5),

    /**
     * 6号麦位
     */
    MIC_6(6),

    /**
     * 7号麦位
     */
    MIC_7(7),

    /**
     * 8号麦位
     */
    MIC_8(8),

    /**
     * 超级麦位
     */
    SUPER_MIC(9),

    /**
     * 9号麦位
     */
    MIC_9(10),

    /**
    * 10号麦位
    */
    MIC_10(11),

    /**
     * 11号麦位
     */
    MIC_11(12),

    /**
     * 12号麦位
     */
    MIC_12(13),

    /**
     * 13号麦位
     */
    MIC_13(14),

    /**
     * 14号麦位
     */
    MIC_14(15),

    /**
     * 15号麦位
     */
    MIC_15(16),

    /**
     * 16号麦位
     */
    MIC_16(17),

    /**
     * 17号麦位
     */
    MIC_17(18),

    /**
     * 18号麦位
     */
    MIC_18(19),

    /**
     * 19号麦位
     */
    MIC_19(20),

    /**
     * 20号麦位
     */
    MIC_20(21),

    /**
     * 游戏房的1号到4号麦位
     */
    MIC_100(100),
    MIC_101(101),
    MIC_102(102),
    MIC_103(103),

    /**
     * 由远端分配麦位
     */
    ASSIGN_BY_REMOTE(0);

    companion object {
        const val MIC_INDEX_TOTAL_COUNT = 9

        /**
         * Total minus the owner seat: 9 - 1 = 8.
         */
        const val MIC_INDEX_EXCLUDE_OWNER_COUNT = MIC_INDEX_TOTAL_COUNT - 1

        /**
         * A seat of the room: the owner seat, the super mic or a numbered seat (1..21).
         */
        fun isValidIndex(index: Int): Boolean {
            return fromIndex(index).let { it != MIC_OFF && it != ASSIGN_BY_REMOTE }
        }

        /**
         * A seat of a game room (MIC_100..MIC_103), where the game's players sit.
         */
        fun isGameMic(index: Int): Boolean = index in MIC_100.index..MIC_103.index

        /**
         * The number a game seat shows (MIC_100 is 1 .. MIC_103 is 4); null for any other seat.
         */
        fun anchorMicIndex(index: Int): Int? = if (isGameMic(index)) index - MIC_100.index + 1 else null

        /**
         * SUPER_MIC takes index 9, so 10..21 map to MIC_9..MIC_20, one above their names. Any
         * unlisted value, including -1 and 22, falls back to MIC_OFF.
         */
        fun fromIndex(index: Int): MicIndex {
            return when (index) {
                1 -> MIC_1
                2 -> MIC_2
                3 -> MIC_3
                4 -> MIC_4
                5 -> MIC_5
                6 -> MIC_6
                7 -> MIC_7
                8 -> MIC_8
                // Index 9 is the super mic, not MIC_9.
                9 -> SUPER_MIC
                10 -> MIC_9
                11 -> MIC_10
                12 -> MIC_11
                13 -> MIC_12
                14 -> MIC_13
                15 -> MIC_14
                16 -> MIC_15
                17 -> MIC_16
                18 -> MIC_17
                19 -> MIC_18
                20 -> MIC_19
                21 -> MIC_20
                100 -> MIC_100
                101 -> MIC_101
                102 -> MIC_102
                103 -> MIC_103
                127 -> OWNER
                0 -> ASSIGN_BY_REMOTE
                else -> MIC_OFF
            }
        }
    }
}
