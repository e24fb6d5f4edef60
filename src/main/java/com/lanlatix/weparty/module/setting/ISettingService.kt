package com.lanlatix.weparty.module.setting

import com.lanlatix.frame.aab.ChainedService

/**
 * 设置模块接口. Nothing outside the module calls into it beyond loading its service.
 */
interface ISettingService : ChainedService<ISettingService>
