/*
 * Declares the user events that can be reported: login and logout for the new and old user
 * systems, VIP info lists, and member-center banner clicks.
 */
package com.pelraren.userbehavior.collection.user

import com.pelraren.userbehavior.entity.user.VipInfoEntity

interface IUserCollection {

    /** 登录，新用户体系 */
    fun loginNewUI(
        uid: String? = null,
        username: String? = null,
        acct_type: String? = null,//账号类型
        triger: String? = null,//触发维度
        from: String? = null,//登录入口
    )

    /** 登出，新用户体系 */
    fun logoutNewUI(
        uid: String? = null,
        username: String? = null,
        acct_type: String? = null,//账号类型
        from: String? = null,//入口
    )

    /** 登录，旧用户体系 */
    fun login(uid: String?, username: String?)

    /** 登出，旧用户体系 */
    fun logout(uid: String?, username: String?)

    /** vip信息 */
    fun vipInfo(list: List<VipInfoEntity>?)

    /** 会员中心点击 */
    fun accountCenterUiClick(bannerName: String?)
}
