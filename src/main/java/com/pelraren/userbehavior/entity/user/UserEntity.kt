/*
 * A user's uid and username; each IKnowledgePayCollection method takes it first.
 */
package com.pelraren.userbehavior.entity.user

class UserEntity {
    var uid: String? = null
    var username: String? = null
}
