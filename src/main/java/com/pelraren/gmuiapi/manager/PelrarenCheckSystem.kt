/*
 * Implements BasePelrarenCheckSystem by passing every call to the checkSystem object it inherits
 * from that base. Each operation comes in two forms. One takes an IErrorCallBack and runs the call
 * through catchWithListener with that callback. The other runs it through simpleCatch. The
 * operations are the system check, the root query and the bin, local OTA and network OTA updates,
 * and none of them keeps state here.
 */
package com.pelraren.gmuiapi.manager

import android.content.Context
import com.pelraren.gmuiapi.IErrorCallBack
import com.pelraren.gmuiapi.base.BasePelrarenCheckSystem
import com.pelraren.gmuiapi.catchWithListener
import com.pelraren.gmuiapi.simpleCatch

object PelrarenCheckSystem: BasePelrarenCheckSystem() {
    override fun checkSystem(
        path: String?,
        zipisFull: Boolean?,
        value: Int?,
        errorListener: IErrorCallBack?,
    ): Int? =
        catchWithListener({
            // A null zipisFull or value throws NullPointerException at !! inside the lambda. It
            // therefore goes to catchWithListener just as a failure in checkSystem.checkSystem
            // would, and is not thrown at the caller first.
            checkSystem.checkSystem(path, zipisFull!!, value!!)
        }, errorListener)

    override fun isRoot(errorListener: IErrorCallBack?): Boolean? =
        catchWithListener({
            checkSystem.isRoot()
        }, errorListener)

    override fun NowUpdateBin(context: Context?, errorListener: IErrorCallBack?) {
        catchWithListener({
            checkSystem.NowUpdateBin(context)
        }, errorListener)
    }

    override fun NowUpdateLocalOta(
        context: Context?,
        path: String?,
        errorListener: IErrorCallBack?,
    ) {
        catchWithListener({
            checkSystem.NowUpdateLocalOta(context, path)
        }, errorListener)
    }

    override fun NowUpdateNetOta(context: Context?, errorListener: IErrorCallBack?) {
        catchWithListener({
            checkSystem.NowUpdateNetOta(context)
        }, errorListener)
    }

    override fun checkSystem(path: String?, zipisFull: Boolean?, value: Int?): Int? =
        simpleCatch {
            // The !! null rule is the same as in the listener form above, but the exception goes
            // to simpleCatch instead.
            checkSystem.checkSystem(path, zipisFull!!, value!!)
        }

    override fun isRoot(): Boolean? =
        simpleCatch {
            checkSystem.isRoot()
        }

    override fun NowUpdateBin(context: Context?) {
        simpleCatch {
            checkSystem.NowUpdateBin(context)
        }
    }

    override fun NowUpdateLocalOta(context: Context?, path: String?) {
        simpleCatch {
            checkSystem.NowUpdateLocalOta(context, path)
        }
    }

    override fun NowUpdateNetOta(context: Context?) {
        simpleCatch {
            checkSystem.NowUpdateNetOta(context)
        }
    }
}
