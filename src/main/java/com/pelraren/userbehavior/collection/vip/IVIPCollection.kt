/*
 * Declares one VIP hook, mangoBinding, taking a nullable from string.
 */
package com.pelraren.userbehavior.collection.vip

interface IVIPCollection {
    fun mangoBinding(from: String?)
}
