package com.pelraren.utils

import android.provider.Settings
import com.pelraren.gmuiapi.AIDLConnectHelper

/**
 * Values shared with the system, by channel: SYSTEM_VALUES_CHANNEL is Settings.System. Without a
 * context (AIDLConnectHelper.register not yet called) the default is returned.
 */
object GmSharedPreferencesUtils {
    enum class Channel {
        SYSTEM_VALUES_CHANNEL
    }

    @JvmStatic
    fun getInt(key: String, def: Int, channel: Channel): Int {
        val context = AIDLConnectHelper.getContext() ?: return def
        return when (channel) {
            Channel.SYSTEM_VALUES_CHANNEL -> Settings.System.getInt(context.contentResolver, key, def)
        }
    }
}
