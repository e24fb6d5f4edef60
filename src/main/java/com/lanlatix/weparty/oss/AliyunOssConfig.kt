/*
 * Supplies the settings that an OSS uploader reads from its base class, and fetches temporary
 * credentials for it. Most overrides return fixed fields, the logged-in uid or the app version.
 * requestFlow calls the token endpoint through a lazily created Retrofit service. It turns the
 * reply into an OssToken, or into a ServerError failure when any check fails.
 */
package com.lanlatix.weparty.oss

import android.content.Context
import app.common.data.AppBaseHolder
import app.common.data.Result2
import app.common.data.ServerError
import app.common.net.ApiResponse
import app.log.Logger3
import com.lanlatix.frame.oss.OssUrlSource
import com.lanlatix.frame.oss.data.OssToken
import com.lanlatix.weparty.App
import com.lanlatix.weparty.module.profile.ProfileModule

private const val TAG = "tag_oss"

/**
 * oss config
 */
class AliyunOssConfig : OssUploadListener() {

    /**
     * Created on first use, so App's network service must be ready before the first token request.
     */
    private val ossHttpService by lazy {
        App.instance.networkService.create(OssTokenService::class.java)
    }

    private val appContext: Context = App.instance

    private val ossEndpoint: String = "oss-accelerate.aliyuncs.com"

    private val bucketName: String = "wyak"

    private val resourceDomain: String = "files-cdn.example"

    private val region: String = "oss-ap-southeast-1"

    private val ossCompressor: OssUrlSource = OssCompressor()

    override val appKey: String
        get() {
        // Read again on each access, so it follows the current login instead of being fixed when
        // the object is built.
        return ProfileModule.getLoggedInUid().toString()
    }

    /**
     * Returns the bucket name, which requestFlow also sends as the bucket query parameter.
     */
    override val userId: String
        get() {
        //oss bucket 来源一致阿里云里的Bucket Name
        return bucketName
    }

    override val ossClient: OssUrlSource
        get() {
        return ossCompressor
    }

    override val context: Context
        get() {
        //application context
        return appContext
    }

    override val versionName: String
        get() {
        //app version
        return AppBaseHolder.versionName
    }

    override val channelName: String
        get() {
        //oss endpoint
        return ossEndpoint
    }

    override val language: String
        get() {
        return resourceDomain
    }

    /**
     * Runs the HTTP call synchronously on the calling thread. It checks in order for an error
     * status, an empty body, then a Failure inside the body. Each case is logged and returned as a
     * ServerError. For example, a 500 reply stops at the first check with code 500.
     */
    override val requestFlow: Result2<OssToken>
        get() {
        //请求自己的服务器接口获取OssToken
        val federationTokenResponse = getOssService().fetchFederationToken(userId).execute()
        if (!federationTokenResponse.isSuccessful) {
            val errorCode = federationTokenResponse.code()
            val errorMsg = federationTokenResponse.message()
            Logger3.error(TAG, "getFederationToken, errorCode:$errorCode, errorMsg:$errorMsg")
            return Result2.Failure(ServerError(errorMsg, errorCode))
        }

        val federationTokenResult = federationTokenResponse.body()
        if (federationTokenResult == null) {
            val errorCode = federationTokenResponse.code()
            val errorMsg = federationTokenResponse.message()
            Logger3.error(TAG, "getFederationToken, errorCode:$errorCode, errorMsg:$errorMsg")
            return Result2.Failure(ServerError(errorMsg, errorCode))
        }

        if (federationTokenResult is Result2.Failure) {
            // Unlike the first two checks, code and message come from the server's own error, not
            // from the HTTP response.
            val errorCode = federationTokenResult.error.serverCode
            val errorMsg = federationTokenResult.error.msg
            Logger3.error(TAG, "getFederationToken, errorCode:$errorCode, errorMsg:$errorMsg")
            return Result2.Failure(ServerError(errorMsg, errorCode))
        }

        // The cast holds because Result2 only has Success and Failure, as the exhaustive when in
        // OssCompressor shows.
        federationTokenResult as Result2.Success<ApiResponse<FederationToken>>
        val federationToken = federationTokenResult.data.data!!
        // The fourth argument is passed as zero; the expiration string is forwarded as received.
        return Result2.Success(
            OssToken(
                federationToken.accessKeyId,
                federationToken.accessKeySecret,
                federationToken.securityToken,
                0L,
                federationToken.expiration
            )
        )
    }

    /**
     * Returns the same lazy instance, so the service is created once per config object.
     */
    fun getOssService(): OssTokenService = ossHttpService

}
