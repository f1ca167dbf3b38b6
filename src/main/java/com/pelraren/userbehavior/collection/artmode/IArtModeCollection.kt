/*
 * Two overloads take an art-mode play record, either as separate nullable fields or as one JSON
 * string.
 */
package com.pelraren.userbehavior.collection.artmode

interface IArtModeCollection {
    fun playInfo(cid: String?, rid: String?, url: String?, type: String?, describe: String?)
    fun playInfo(json: String?)
}
