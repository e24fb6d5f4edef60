// Stand-in for the VK SDK's access token (com.vk:android-sdk-core, not served).
package com.vk.api.sdk.auth

class VKAccessToken(
    val userId: Long,
    val accessToken: String,
    val email: String?,
    val phone: String?
)
