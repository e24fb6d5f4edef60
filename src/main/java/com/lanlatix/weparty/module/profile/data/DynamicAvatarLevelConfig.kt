package com.lanlatix.weparty.module.profile.data

/** One entry of the global dynamic-avatar-level config (GLOBAL_DYNAMIC_AVATAR_LEVEL); no caller reads its fields. */
class DynamicAvatarLevelConfig
