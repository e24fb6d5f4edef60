// Stand-in for Firebase Dynamic Links' link builder (see FirebaseDynamicLinks): the long link is the domain prefix with the link and its parameters in the query; short links are not available.
package com.google.firebase.dynamiclinks

import android.net.Uri
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class DynamicLink(val uri: Uri) {

    class Builder {
        /**
         * These are plain properties here, whose setters return nothing, whereas Firebase's
         * setLink and setDomainUriPrefix return the Builder for chaining.
         */
        var link: Uri? = null
        var domainUriPrefix: String = ""
        internal val params = LinkedHashMap<String, String>()

        fun setAndroidParameters(parameters: AndroidParameters) = apply {
            params["apn"] = parameters.packageName
            if (parameters.minimumVersion > 0) params["amv"] = parameters.minimumVersion.toString()
        }

        fun setIosParameters(parameters: IosParameters) = apply {
            params["ibi"] = parameters.bundleId
            if (parameters.appStoreId.isNotEmpty()) params["isi"] = parameters.appStoreId
        }

        /**
         * Only the source is kept; Firebase's Google Analytics parameters also carry medium,
         * campaign, term and content.
         */
        fun setGoogleAnalyticsParameters(parameters: GoogleAnalyticsParameters) = apply {
            if (parameters.source.isNotEmpty()) params["utm_source"] = parameters.source
        }

        fun setSocialMetaTagParameters(parameters: SocialMetaTagParameters) = apply {
            if (parameters.title.isNotEmpty()) params["st"] = parameters.title
            if (parameters.description.isNotEmpty()) params["sd"] = parameters.description
            parameters.imageUrl?.let { params["si"] = it.toString() }
        }

        fun buildDynamicLink(): DynamicLink {
            val builder = Uri.parse(domainUriPrefix).buildUpon()
            link?.let { builder.appendQueryParameter("link", it.toString()) }
            params.forEach { (key, value) -> builder.appendQueryParameter(key, value) }
            return DynamicLink(builder.build())
        }

        /** Shortening needs the Firebase service, which is not available: the task fails. */
        fun buildShortDynamicLink(): Task<ShortDynamicLink> =
            Tasks.forException(IllegalStateException("Firebase Dynamic Links not available"))
    }

    class AndroidParameters(val packageName: String, val minimumVersion: Int) {
        class Builder(private val packageName: String) {
            var minimumVersion: Int = 0
            fun build() = AndroidParameters(packageName, minimumVersion)
        }
    }

    class IosParameters(val bundleId: String, val appStoreId: String) {
        class Builder(private val bundleId: String) {
            var appStoreId: String = ""
            fun build() = IosParameters(bundleId, appStoreId)
        }
    }

    class GoogleAnalyticsParameters(val source: String) {
        class Builder {
            var source: String = ""
            fun build() = GoogleAnalyticsParameters(source)
        }
    }

    class SocialMetaTagParameters(val title: String, val description: String, val imageUrl: Uri?) {
        class Builder {
            var title: String = ""
            var description: String = ""
            var imageUrl: Uri? = null
            fun build() = SocialMetaTagParameters(title, description, imageUrl)
        }
    }
}
