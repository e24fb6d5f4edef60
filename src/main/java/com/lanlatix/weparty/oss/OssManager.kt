package com.lanlatix.weparty.oss

import com.lanlatix.frame.oss.OssService
import com.lanlatix.frame.oss.alibaba.AliyunOssService

/**
 * The app's object storage (App.ossService, and what InitOssService hands the frame): uploads go
 * through the Aliyun OSS service with the app's AliyunOssConfig (bucket, endpoint, token request).
 */
class OssManager : OssService by AliyunOssService.create(AliyunOssConfig())
