/*
 * Hotspot state record; session_id is read from a property as each instance is built.
 */
package com.pelraren.commondr.entity.snapshot

import com.pelraren.util.product.ProductUtils

class Hotspot {
    var hotspot_on: Boolean? = null
    var session_id: String? = ProductUtils.getProp("session_id")
}
