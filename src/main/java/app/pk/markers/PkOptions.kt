package app.pk.markers

import com.lanlatix.weparty.module.pk.data.PKMode
import com.lanlatix.weparty.module.pk.data.PKTeam

// PK相关的选项配置

// PK模式
val modes = arrayListOf(PKMode.TEAM)
// PK队伍
val teams = arrayListOf(PKTeam.Red, PKTeam.Blue, PKTeam.Neither)
// PK时长
val times = arrayListOf(300, 900, 1800)
