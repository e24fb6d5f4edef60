/*
 * Catalogue of named OSS scenes, each built by OssScene.create from a lowercase key and a Chinese
 * display label. Every property is a lazy delegate, so each scene is created on its first read and
 * the same instance is returned afterwards. Kotlin's default lazy mode is synchronized, so
 * concurrent first reads still yield one instance per property.
 */
package com.lanlatix.frame.oss.data

/**
 * OSS 场景配置
 */
object CommonScenes {
    /**
     * 默认场景
     */
    val DEFAULT: OssScene by lazy {
        OssScene.create("default", "默认场景")
    }

    /**
     * 个人资料场景
     */
    val PROFILE: OssScene by lazy {
        OssScene.create("profile", "个人资料")
    }

    /**
     * 小窝场景
     */
    val LOVE_HOUSE: OssScene by lazy {
        // Multi-word keys join words with underscores, as big_support_invite does below.
        OssScene.create("love_house", "小窝")
    }

    /**
     * 聊天场景
     */
    val CHAT: OssScene by lazy {
        OssScene.create("chat", "聊天")
    }

    /**
     * 动态场景
     */
    val MOMENT: OssScene by lazy {
        OssScene.create("moment", "动态")
    }

    /**
     * 家族场景
     */
    val FAMILY: OssScene by lazy {
        OssScene.create("family", "家族")
    }

    /**
     * 公会场景
     */
    val GUILD: OssScene by lazy {
        OssScene.create("guild", "公会")
    }

    /**
     * 试镜场景
     */
    val AUDITION: OssScene by lazy {
        OssScene.create("audition", "试镜")
    }

    /**
     * 派对场景
     */
    val PARTY: OssScene by lazy {
        OssScene.create("party", "派对")
    }

    /**
     * 房间场景
     */
    val ROOM: OssScene by lazy {
        OssScene.create("room", "房间")
    }

    /**
     * 礼物场景
     */
    val GIFT: OssScene by lazy {
        OssScene.create("gift", "礼物")
    }

    /**
     * 主题场景
     */
    val THEME: OssScene by lazy {
        OssScene.create("theme", "主题")
    }

    /**
     * 勋章场景
     */
    val MEDAL: OssScene by lazy {
        // The key "medal" is also used by the lowercase-named medal property at the end of this
        // object.
        OssScene.create("medal", "勋章")
    }

    /**
     * 管理员场景
     */
    val ADMIN: OssScene by lazy {
        OssScene.create("admin", "管理员")
    }

    /**
     * 反馈场景
     */
    val FEEDBACK: OssScene by lazy {
        OssScene.create("feedback", "反馈")
    }

    /**
     * 举报场景
     */
    val REPORT: OssScene by lazy {
        OssScene.create("report", "举报")
    }

    /**
     * 大力支持邀请场景
     */
    val BIG_SUPPORT_INVITE: OssScene by lazy {
        OssScene.create("big_support_invite", "大力支持邀请")
    }

    /**
     * 勋章分享场景
     */
    val medal: OssScene by lazy {
        // Shares the key "medal" with MEDAL; only the label differs, 勋章分享 here versus 勋章 there.
        OssScene.create("medal", "勋章分享")
    }

}
