/*
 * Supplies fixed storage settings (endpoint, bucket, domain, region and compressor) and the
 * current user's id through StoreViewModel overrides, and fetches temporary upload credentials
 * from the server. getFederationToken makes a blocking request for the bucket through the lazily
 * created HTTP service. It turns each outcome (HTTP error, empty body, server-reported failure or
 * success) into an ApiResult and logs every failure under "tag_oss". On success the token's fields
 * are copied into a BooleanDot.
 */
package com.lanlatix.weparty.oss

import app.common.data.Result2 as ApiResult
import network.BaseServiceException
import android.content.Context
import com.lanlatix.frame.oss.Compressor
import com.lanlatix.weparty.App
import com.lanlatix.weparty.profile.ProfileProvider
import credential.BooleanDot
import app.log.Logger3 as Logger

class QCloudOssConfig : StoreViewModel() {
    private val context: Context = App.instance
    private val endpoint: String = "cos.eu-frankfurt.myqcloud.com"
    private val bucket: String = "example-bucket-0000000000"
    private val domain: String = "cdn.example"
    private val region: String = "eu-frankfurt"
    private val compressor: Compressor = OssCompressor()

    /**
     * Created on first use, so the HTTP service is not requested from App.instance's common
     * service until a token is first needed.
     */
    private val ossHttpService by lazy {
        App.instance.commonService().getHttpService(CallMatchListener::class.java)
    }

    override fun getUid(): String {
        return ProfileProvider.CurrentUser.getUid().toString()
    }

    override fun getContext(): Context {
        return context
    }

    override fun getEndpoint(): String {
        return endpoint
    }

    override fun getBucket(): String {
        return bucket
    }

    override fun getDomain(): String {
        return domain
    }

    override fun getRegion(): String {
        return region
    }

    override fun getCompressor(): Compressor {
        return compressor
    }

    override fun getSecretId(): String {
        return App.instance.account().getSecretId()
    }

    // Requests temporary upload credentials for the bucket from the server.
    override fun getFederationToken(): ApiResult<BooleanDot> {
        // execute() runs the request synchronously, so the calling thread blocks until the
        // response or an exception arrives.
        val response = ossHttpService.getFederationToken(bucket).execute()
        if (response.isSuccessful) {
            // A successful HTTP status with no body is still turned into a Failure that carries
            // the HTTP code and message.
            val result = response.body() ?: run {
                val errorCode = response.code()
                val errorMsg = response.message()
                Logger.e("tag_oss", "getFederationToken, errorCode:$errorCode, errorMsg:$errorMsg")
                return ApiResult.Failure(BaseServiceException(errorMsg, errorCode))
            }
            return when (result) {
                is ApiResult.Failure ->  {
                    // For a server-reported failure, the server's own code and message are wrapped
                    // in a new BaseServiceException.
                    val errorCode = result.exception.serverCode
                    val errorMsg = result.exception.msg
                    Logger.e("tag_oss", "getFederationToken, errorCode:$errorCode, errorMsg:$errorMsg")
                    ApiResult.Failure(BaseServiceException(errorMsg, errorCode))
                }
                is ApiResult.Success -> {
                    // The payload's data is asserted non-null, so a Success whose data is null
                    // throws instead of returning a Failure.
                    val token = result.data.data!!
                    ApiResult.Success(
                        BooleanDot(
                            token.secretId,
                            token.secretKey,
                            token.sessionToken,
                            token.expiredTime,
                            token.scope
                        )
                    )
                }
            }
        }
        // This is reached only for a non-successful HTTP status, because every path inside the if
        // returns.
        val errorCode = response.code()
        val errorMsg = response.message()
        Logger.e("tag_oss", "getFederationToken, errorCode:$errorCode, errorMsg:$errorMsg")
        return ApiResult.Failure(BaseServiceException(errorMsg, errorCode))
    }
}
