/*
 * Forwards typed reads and writes of string-keyed values to the client GimiDbManager singleton.
 * Each call is wrapped in a lambda and passed either to catchWithListener, together with the
 * caller's error callback, or to simpleCatch. The query overloads return the helper's result as a
 * nullable value.
 */
package com.pelraren.gmuiapi.manager

import com.pelraren.gmuiapi.IErrorCallBack
import com.pelraren.gmuiapi.catchWithListener
import com.pelraren.gmuiapi.simpleCatch

object GimiDbManager {
    /**
     * Resolved on first use, so getInstance runs only when a method of this object is first
     * called.
     */
    private val dbManager: com.pelraren.clients.GimiDbManager by lazy {
        com.pelraren.clients.GimiDbManager.getInstance()
    }

    fun queryGimiDbInt(id: String?, errorListener: IErrorCallBack?): Int? =
        { dbManager.queryGimiDbInt(id) }.catchWithListener(errorListener)

    fun queryGimiDbInt(id: String?): Int? =
        { dbManager.queryGimiDbInt(id) }.simpleCatch()

    fun queryGimiDbString(id: String?, errorListener: IErrorCallBack?): String? =
        { dbManager.queryGimiDbString(id) }.catchWithListener(errorListener)

    fun queryGimiDbString(id: String?): String? =
        { dbManager.queryGimiDbString(id) }.simpleCatch()

    /**
     * arg and isSync are forced with !! inside the lambda, so a null there throws within the block
     * handed to the catch helper rather than before it.
     */
    fun updateGimiDbInt(id: String?, arg: Int?, isSync: Boolean?, errorListener: IErrorCallBack?) {
        { dbManager.updateGimiDbInt(id, arg!!, isSync!!) }.
        catchWithListener(errorListener)
    }

    fun updateGimiDbInt(id: String?, arg: Int?, isSync: Boolean?) {
        { dbManager.updateGimiDbInt(id, arg!!, isSync!!)}.
        simpleCatch()
    }

    fun updateGimiDbString(id: String?, arg: String?, isSyn: Boolean?, errorListener: IErrorCallBack?) {
        { dbManager.updateGimiDbString(id, arg, isSyn!!) }.
        catchWithListener(errorListener)
    }

    fun updateGimiDbString(id: String?, arg: String?, isSyn: Boolean?) {
        { dbManager.updateGimiDbString(id, arg, isSyn!!) }.
        simpleCatch()
    }

}
