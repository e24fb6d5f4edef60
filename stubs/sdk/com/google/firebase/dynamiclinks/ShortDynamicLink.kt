// Stand-in for Firebase Dynamic Links' short link result (see FirebaseDynamicLinks).
package com.google.firebase.dynamiclinks

import android.net.Uri

interface ShortDynamicLink {
    val shortLink: Uri?
}
