/*
 * Storage space record; session_id is read from a property as each instance is built.
 */
package com.pelraren.commondr.entity.snapshot

import com.pelraren.util.product.ProductUtils

class Storage {
    var storage_space :String? = null
    var available_space :String? = null
    var session_id: String? = ProductUtils.getProp("session_id")
}
