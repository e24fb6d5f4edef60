package family.service

import androidx.lifecycle.LiveData
import app.common.data.Result2
import com.lanlatix.weparty.module.family.data.AnnouncementInfo
import com.lanlatix.weparty.family.data.FamilyInfo
import com.lanlatix.weparty.module.profile.decorate.data.DecorItem

interface FamilyManageService {

    /**
     * 加入家族
     *
     * @param familyId 家族ID
     */
    fun joinFamily(
        familyId: Long,
        iniviteCode: Long? = null
    ): LiveData<Result2<FamilyInfo>>

    /**
     * 更新家族信息
     *
     * @param coverPath        封面本地路径
     * @param name             家族名称
     * @param declaration      家族介绍
     * @param familyTag        标签
     * @param announcementInfo 家族公告
     */
    fun updateFamily(
        coverPath: String?=null,
        name: String?=null,
        declaration: String?=null,
        familyTag: String?=null,
        announcementInfo: AnnouncementInfo?=null,
        ): LiveData<Result2<FamilyInfo>>


    /**
     * 更新家族公告
     *
     * @param announcementInfo 家族公告
     */
    fun updateAnnouncement(
        announcementInfo: AnnouncementInfo,
    ): LiveData<Result2<FamilyInfo>>

    fun getFamilyDecorations(): LiveData<Result2<DecorItem?>>

    /**
     * 踢出家族成员
     *
     * @param userId 用户ID
     */
    fun removeMember(userId: Long): LiveData<Result2<Any>>

    //离开家族
    fun quitFamily(): LiveData<Unit>

    fun leaveFamily(familyId: Long): LiveData<Result2<Any>>

}
