/*
 * Declares knowledge-pay video hooks. Every method takes a nullable UserEntity first, then source
 * or anthology ids and Int values such as payState, action, netType and intensity. videoControl
 * carries the most: two ids, vdTime, vdLength, action and from.
 */
package com.pelraren.userbehavior.collection.pay.knowledge

import com.pelraren.userbehavior.entity.user.UserEntity

interface IKnowledgePayCollection {
    fun enterDetailsPage(userData: UserEntity?, sourceId: String?, from: String?, payState: Int)
    fun enterPayPage(userData: UserEntity?, sourceId: String?, action: Int)
    fun videoStuck(userData: UserEntity?, netType: Int, intensity: Int)
    fun freeVideoPlay(userData: UserEntity?, sourceId: String?, anthologyId: String?, action: Int)
    fun introductionVideo(userData: UserEntity?, source_id: String?, action: Int)
    fun recommendVideo(userData: UserEntity?, source_id: String?, tid: String?)
    fun videoControl(userData: UserEntity?, source_id: String?, anthology_id: String?, vdTime: Int, vdLength: Int, action: Int, from: String?)
}
