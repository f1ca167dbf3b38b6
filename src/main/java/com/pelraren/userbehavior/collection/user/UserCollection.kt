/*
 * Turns user events into key-value maps and passes each one, with an ICategory, to
 * DataAllocation.report. Old and new login and logout calls go through the private report. It
 * always puts uid and uname, then lets an optional lambda add the new-system fields. VIP info and
 * banner clicks build their own maps with no user keys.
 */
package com.pelraren.userbehavior.collection.user

import android.content.Context
import com.pelraren.commondr.allocation.DataAllocation
import com.pelraren.commondr.category.ICategory
import com.pelraren.userbehavior.entity.user.VipInfoEntity

class UserCollection(private val context: Context) : IUserCollection {
    override fun loginNewUI(
        uid: String?,
        username: String?,
        acct_type: String?,
        triger: String?,
        from: String?
    ) {
        // Null arguments are still put as keys with null values, so the map always holds all five
        // keys.
        this.report(uid, username, ICategory.UserEnum.LoginNewUI) {
            it["acct_type"] = acct_type
            it["triger"] = triger
            it["from"] = from
        }
    }

    override fun logoutNewUI(
        uid: String?,
        username: String?,
        acct_type: String?,
        from: String?
    ) {
        this.report(uid, username, ICategory.UserEnum.LogoutNewUI) {
            it["acct_type"] = acct_type
            it["from"] = from
        }
    }

    override fun login(uid: String?, username: String?) {
        // No extras lambda is passed, so the map holds only uid and uname.
        this.report(uid, username, ICategory.UserEnum.Login)
    }

    override fun logout(uid: String?, username: String?) {
        this.report(uid, username, ICategory.UserEnum.Logout)
    }

    override fun vipInfo(list: List<VipInfoEntity>?) {
        // A null or empty list reports nothing. A non-empty list goes in whole under one key,
        // without uid or uname.
        if (list.isNullOrEmpty()) return
        val map = mutableMapOf<String, Any?>(
            "vipInfo" to list
        )
        DataAllocation.report(context, ICategory.UserEnum.VipInfo, map)
    }

    override fun accountCenterUiClick(bannerName: String?) {
        // A null bannerName skips the report entirely. Unlike in the login calls, a null value is
        // never sent here.
        bannerName?.let {
            val map = mutableMapOf<String, Any?>(
                "banner_name" to it
            )
            DataAllocation.report(context, ICategory.UserEnum.AccountCenterUiClick, map)
        }
    }

    /**
     * The four login and logout methods share this. For the old-system calls, putExtras is left
     * null.
     */
    private fun report(
        uid: String?,
        username: String?,
        category: ICategory,
        putExtras: ((MutableMap<String, Any?>) -> Unit)? = null
    ) {
        val map = mutableMapOf<String, Any?>(
            "uid" to uid,
            "uname" to username,
        )
        // putExtras runs after the base keys are put, so setting uid or uname inside it replaces
        // them.
        if (putExtras != null) {
            putExtras(map)
        }
        DataAllocation.report(context, category, map)
    }
}
