package app.family.data

import com.google.gson.annotations.SerializedName

/**
 * @Description: 修改家族成员身份的请求数据内容
 */
data class FamilyMemberRoleReq(
    /** 添加管理员的列表 */
    @SerializedName("addAdminList")
    private val addAdminList: List<Long>,
    /** 添加成员的列表 */
    @SerializedName("addMemberList")
    private val addMemberList: List<Long>,
)
