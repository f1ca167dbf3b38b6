/*
 * Theater event state: login flag, button state, action, quit method, Long duration, resource id
 * and name, and original and promotion prices as Ints.
 */
package com.pelraren.userbehavior.entity.theater

class TheaterEntity {
    var hasLoggedIn: Boolean? = null
    var buttonState: String? = null
    var action: String? = null
    var quitMethod: String? = null
    var duration: Long? = null
    var resourceId: String? = null
    var resourceName: String? = null
    var originalPrice: Int? = null
    var promotionPrice: Int? = null
}
