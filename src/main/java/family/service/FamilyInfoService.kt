package family.service

import androidx.lifecycle.LiveData
import app.common.data.Result2
import app.room.notify.ListDiffItem
import com.lanlatix.weparty.family.data.FamilyInfo
import partyactivity.FamilyStatus

interface FamilyInfoService {


    fun refresh()


    /**
     * 获取成员数量
     */
    fun getMemberCount(): LiveData<Int?>

    /**
     * 获取家族成员
     *
     * @param familyId 家族id
     */
    fun getFamilyMembers(familyId: Long): LiveData<List<ListDiffItem>>

    /**
     * 获取家族信息
     *
     * @param familyId 家族id
     */
    fun getFamilyInfo(familyId: Long, userIds: List<Int> ?= null): LiveData<Result2<FamilyInfo>>

    /**
     * 获取用户家族信息
     *
     * @param familyId 家族id
     */
    fun getUserFamilyInfo(familyId: Long, userIds: List<Int> ?= null): LiveData<Result2<FamilyInfo>>

    /**
     * 获取家族详情
     *
     * @param familyId 家族id
     */
    fun getFamilyDetail(familyId: Long): LiveData<Result2<FamilyStatus>>

    /**
     * 获取家族排行
     *
     * @param familyId 家族id
     * @param type 排行类型
     */
    fun getFamilyRankings(familyId: Long, type: Int): LiveData<Result2<Any>>
}
