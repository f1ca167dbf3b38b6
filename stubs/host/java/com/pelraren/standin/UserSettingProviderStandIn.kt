/*
 * Holds each table of the data file's "userSetting" as one mutable row. query returns that row as
 * a one-row cursor, update overwrites its columns, and insert and delete change nothing.
 */
package com.pelraren.standin

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri

/**
 * Stand-in of the device's user-setting provider `mstar.tv.usersetting` that MiniDataBase reads:
 * tables 3dsetting and gimisetting, one row each, from the data file's "userSetting".
 */
class UserSettingProviderStandIn : ContentProvider() {
    private val tables = HashMap<String, MutableMap<String, Any?>>()

    override fun onCreate(): Boolean {
        val setting = DeviceStandIn.data.getJSONObject("userSetting")
        setting.keys().forEach { table ->
            val row = setting.getJSONObject(table)
            tables[table] = row.keys().asSequence().associateWith { row.get(it) }.toMutableMap()
        }
        return true
    }

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor? {
        val row = tables[uri.lastPathSegment] ?: return null
        return MatrixCursor(row.keys.toTypedArray()).apply { addRow(row.values.toTypedArray()) }
    }

    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?): Int {
        val row = tables[uri.lastPathSegment] ?: return 0
        values?.keySet()?.forEach { row[it] = values.get(it) }
        return 1
    }

    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0

    companion object {
        const val AUTHORITY = "mstar.tv.usersetting"
    }
}
