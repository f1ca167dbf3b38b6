/*
 * Holds current and previous grade strings, both nullable.
 */
package com.pelraren.userbehavior.entity.launcher

class EduEntity {
    var curr_grade: String? = null
    var pre_grade: String? = null
}
