// Stand-in for the VK SDK's access scopes (com.vk:android-sdk-core, not served).
package com.vk.api.sdk.auth

enum class VKScope {
    EMAIL, PHONE
}
