package family.service

import androidx.lifecycle.LiveData as o00000O0_2
import app.common.data.Result2
import app.room.notify.ListDiffItem
import com.lanlatix.weparty.family.data.FamilyInfo
import partyactivity.FamilyStatus

interface FamilyInfoService {


    fun refresh()


    /**
     * 获取成员数量
     */
    fun getMemberCount(): o00000O0_2<Int?>

    /**
     * 获取家族成员
     *
     * @param familyId 家族id
     */
    fun getFamilyMembers(familyId: Long): o00000O0_2<List<ListDiffItem>>

    /**
     * 获取家族信息
     *
     * @param familyId 家族id
     */
    fun getFamilyInfo(familyId: Long, userIds: List<Int> ?= null): o00000O0_2<Result2<FamilyInfo>>

    /**
     * 获取用户家族信息
     *
     * @param familyId 家族id
     */
    fun getUserFamilyInfo(familyId: Long, userIds: List<Int> ?= null): o00000O0_2<Result2<FamilyInfo>>

    /**
     * 获取家族详情
     *
     * @param familyId 家族id
     */
    fun getFamilyDetail(familyId: Long): o00000O0_2<Result2<FamilyStatus>>

    /**
     * 获取家族排行
     *
     * @param familyId 家族id
     * @param type 排行类型
     */
    fun getFamilyRankings(familyId: Long, type: Int): o00000O0_2<Result2<Any>>
}
