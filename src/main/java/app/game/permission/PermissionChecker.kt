package app.game.permission

/**
 * 权限检查器接口
 * 使用责任链模式处理权限检查
 */
interface PermissionChecker {
    /**
     * 检查权限是否满足
     * @return true表示满足权限要求
     */
    fun isSatisfied(): Boolean
    
    /**
     * 获取权限描述
     */
    fun getDescription(): String
}
