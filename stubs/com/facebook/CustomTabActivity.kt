// Stand-in for the Facebook SDK's custom tab activities.
package com.facebook

import android.app.Activity

/**
 * Unlike the SDK's, starts nothing.
 */
class CustomTabActivity : Activity()

class CustomTabMainActivity : Activity() {
    companion object {
        // The refresh action
        @JvmField
        val p = "com.facebook.CustomTabMainActivity.refresh"

        // The key of the URL extra
        @JvmField
        val n = "com.facebook.CustomTabMainActivity.url"
    }
}
