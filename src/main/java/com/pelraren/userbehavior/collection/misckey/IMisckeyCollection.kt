package com.pelraren.userbehavior.collection.misckey

/**
 * Either argument may be null. Null is put into the params map as is.
 */
interface IMisckeyCollection {
    /**
     * 	@param action 操作调整操作 [open, close, left, right, top, bottom,null]
     * 	@param keystoneRawValue 梯形校正参数 [(left,right,top,bottom),null]
     */
    fun quickGraphicsAdjust(action: String?, keystoneRawValue: String?)
}
