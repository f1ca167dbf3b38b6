/*
 * Wraps the inherited pelrarenManager in a singleton object, so each command group is reached
 * through one place that handles its failures. Every command comes in two overloads. The plain one
 * routes the call through simpleCatch with "" as the fallback result. The other goes through
 * catchWithListener, with the same fallback and an IErrorCallBack from the caller. Listener
 * registration and removal follow the same two-overload pattern but return nothing. All arguments
 * are forwarded unchanged, nulls included.
 */
package com.pelraren.gmuiapi.manager

import com.pelraren.gmuiapi.IErrorCallBack
import com.pelraren.gmuiapi.base.BasePelrarenManagerRisk
import com.pelraren.gmuiapi.catchWithListener
import com.pelraren.gmuiapi.simpleCatch
import com.pelraren.listener.PelrarenListener

/**
 * The vendor string-command API (api.PelrarenManager); each command gives "" when it fails.
 */
object PelrarenManager : BasePelrarenManagerRisk() {

    /**
     * Three parameters follow the command name; none of them is checked here, so a null is passed
     * on as it is.
     */
    override fun pelrarenDebug(cmd: String?, param1: String?, param2: String?, param3: String?): String =
        simpleCatch({ pelrarenManager.pelrarenDebug(cmd, param1, param2, param3) }, "")

    /**
     * Here errorListener goes to catchWithListener along with the same "" fallback; only the
     * wrapper differs from the overload above.
     */
    override fun pelrarenDebug(cmd: String?, param1: String?, param2: String?, param3: String?, errorListener: IErrorCallBack?): String =
        catchWithListener({ pelrarenManager.pelrarenDebug(cmd, param1, param2, param3) }, "", errorListener)

    /**
     * pelrarenCommon and every group after it, down to pelrarenDlp, repeat this pair unchanged.
     * Each one forwards to the method of the same name on pelrarenManager.
     */
    override fun pelrarenCommon(cmd: String?, param1: String?, param2: String?, param3: String?): String =
        simpleCatch({ pelrarenManager.pelrarenCommon(cmd, param1, param2, param3) }, "")

    override fun pelrarenCommon(cmd: String?, param1: String?, param2: String?, param3: String?, errorListener: IErrorCallBack?): String =
        catchWithListener({ pelrarenManager.pelrarenCommon(cmd, param1, param2, param3) }, "", errorListener)

    override fun pelrarenMcu(cmd: String?, param1: String?, param2: String?, param3: String?): String =
        simpleCatch({ pelrarenManager.pelrarenMcu(cmd, param1, param2, param3) }, "")

    override fun pelrarenMcu(cmd: String?, param1: String?, param2: String?, param3: String?, errorListener: IErrorCallBack?): String =
        catchWithListener({ pelrarenManager.pelrarenMcu(cmd, param1, param2, param3) }, "", errorListener)

    override fun pelrarenIchip(cmd: String?, param1: String?, param2: String?, param3: String?): String =
        simpleCatch({ pelrarenManager.pelrarenIchip(cmd, param1, param2, param3) }, "")

    override fun pelrarenIchip(cmd: String?, param1: String?, param2: String?, param3: String?, errorListener: IErrorCallBack?): String =
        catchWithListener({ pelrarenManager.pelrarenIchip(cmd, param1, param2, param3) }, "", errorListener)

    override fun pelrarenMotor(cmd: String?, param1: String?, param2: String?, param3: String?): String =
        simpleCatch({ pelrarenManager.pelrarenMotor(cmd, param1, param2, param3) }, "")

    override fun pelrarenMotor(cmd: String?, param1: String?, param2: String?, param3: String?, errorListener: IErrorCallBack?): String =
        catchWithListener({ pelrarenManager.pelrarenMotor(cmd, param1, param2, param3) }, "", errorListener)

    override fun pelrarenAutoFocus(cmd: String?, param1: String?, param2: String?, param3: String?): String =
        simpleCatch({ pelrarenManager.pelrarenAutoFocus(cmd, param1, param2, param3) }, "")

    override fun pelrarenAutoFocus(cmd: String?, param1: String?, param2: String?, param3: String?, errorListener: IErrorCallBack?): String =
        catchWithListener({ pelrarenManager.pelrarenAutoFocus(cmd, param1, param2, param3) }, "", errorListener)

    override fun pelrarenKeystone(cmd: String?, param1: String?, param2: String?, param3: String?): String =
        simpleCatch({ pelrarenManager.pelrarenKeystone(cmd, param1, param2, param3) }, "")

    override fun pelrarenKeystone(cmd: String?, param1: String?, param2: String?, param3: String?, errorListener: IErrorCallBack?): String =
        catchWithListener({ pelrarenManager.pelrarenKeystone(cmd, param1, param2, param3) }, "", errorListener)

    override fun pelrarenAudio(cmd: String?, param1: String?, param2: String?, param3: String?): String =
        simpleCatch({ pelrarenManager.pelrarenAudio(cmd, param1, param2, param3) }, "")

    override fun pelrarenAudio(cmd: String?, param1: String?, param2: String?, param3: String?, errorListener: IErrorCallBack?): String =
        catchWithListener({ pelrarenManager.pelrarenAudio(cmd, param1, param2, param3) }, "", errorListener)

    override fun pelrarenPIP(cmd: String?, param1: String?, param2: String?, param3: String?): String =
        simpleCatch({ pelrarenManager.pelrarenPIP(cmd, param1, param2, param3) }, "")

    override fun pelrarenPIP(cmd: String?, param1: String?, param2: String?, param3: String?, errorListener: IErrorCallBack?): String =
        catchWithListener({ pelrarenManager.pelrarenPIP(cmd, param1, param2, param3) }, "", errorListener)

    override fun pelrarenFan(cmd: String?, param1: String?, param2: String?, param3: String?): String =
        simpleCatch({ pelrarenManager.pelrarenFan(cmd, param1, param2, param3) }, "")

    override fun pelrarenFan(cmd: String?, param1: String?, param2: String?, param3: String?, errorListener: IErrorCallBack?): String =
        catchWithListener({ pelrarenManager.pelrarenFan(cmd, param1, param2, param3) }, "", errorListener)

    override fun pelrarenDlp(cmd: String?, param1: String?, param2: String?, param3: String?): String =
        simpleCatch({ pelrarenManager.pelrarenDlp(cmd, param1, param2, param3) }, "")

    override fun pelrarenDlp(cmd: String?, param1: String?, param2: String?, param3: String?, errorListener: IErrorCallBack?): String =
        catchWithListener({ pelrarenManager.pelrarenDlp(cmd, param1, param2, param3) }, "", errorListener)

    /**
     * Dump takes a single parameter after cmd instead of three; its error-listener form below
     * differs in the same way.
     */
    override fun pelrarenDump(cmd: String?, param1: String?): String =
        simpleCatch({ pelrarenManager.pelrarenDump(cmd, param1) }, "")

    override fun pelrarenDump(cmd: String?, param1: String?, errorListener: IErrorCallBack?): String =
        catchWithListener({ pelrarenManager.pelrarenDump(cmd, param1) }, "", errorListener)

    /**
     * The vararg array is spread with *, so pelrarenManager receives the listeners as its own
     * varargs and not as one array argument. A call with no listeners passes an empty array.
     */
    override fun registerListener(vararg listener: PelrarenListener?) {
        simpleCatch { pelrarenManager.registerListener(*listener) }
    }

    /**
     * errorListener comes before the vararg, so callers can list listeners after it without naming
     * the parameter.
     */
    override fun registerListener(errorListener: IErrorCallBack?, vararg listener: PelrarenListener?) {
        catchWithListener({ pelrarenManager.registerListener(*listener) }, errorListener)
    }

    /**
     * A null type throws NullPointerException from type!! inside the wrapped block, before
     * pelrarenManager.removeListener is called.
     */
    override fun removeListener(type: Int?) {
        simpleCatch { pelrarenManager.removeListener(type!!) }
    }

    /**
     * The same null rule applies as in the overload above; the NullPointerException arises inside
     * the block given to catchWithListener.
     */
    override fun removeListener(type: Int?, errorListener: IErrorCallBack?) {
        catchWithListener({ pelrarenManager.removeListener(type!!) }, errorListener)
    }

    /**
     * Forwards removeAllListener with no type, so no null check applies.
     */
    override fun removeAllListener() {
        simpleCatch { pelrarenManager.removeAllListener() }
    }

    /**
     * Error-listener form of removeAllListener. Nothing is returned, so no fallback value is given
     * to catchWithListener.
     */
    override fun removeAllListener(errorListener: IErrorCallBack?) {
        catchWithListener({ pelrarenManager.removeAllListener() }, errorListener)
    }
}
