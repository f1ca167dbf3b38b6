/*
 * Singleton facade that forwards sound-mode, lens-status, sleep and command calls to the inherited
 * gimiSoundModeManager, running each call inside a catching helper. Every operation has two
 * overloads: one hands failures to an optional IErrorCallBack through catchWithListener, the other
 * uses simpleCatch with no callback.
 */
package com.pelraren.gmuiapi.manager

import com.pelraren.gmuiapi.IErrorCallBack
import com.pelraren.gmuiapi.base.BaseGimiSoundModeManager
import com.pelraren.gmuiapi.catchWithListener
import com.pelraren.gmuiapi.simpleCatch

object GimiSoundModeManager: BaseGimiSoundModeManager(){

    val LENS_COVER_ON = "open"
    val LENS_COVER_OFF = "close"

    // Binds the underlying client manager used by all calls below
    override fun getInstance() {
        simpleCatch({gimiSoundModeManager})
    }

    override fun getCurrenLenStatus(errorListener: IErrorCallBack?) = catchWithListener({gimiSoundModeManager.currenLenStatus}, errorListener)

    override fun getCurrentSoundMode(errorListener: IErrorCallBack?) = catchWithListener({gimiSoundModeManager.currentSoundMode}, errorListener)

    override fun goToSleep(errorListener: IErrorCallBack?) = catchWithListener({gimiSoundModeManager.goToSleep()}, errorListener)

    override fun setCommonCmd(cmd: String?, errorListener: IErrorCallBack?) = catchWithListener({gimiSoundModeManager.setCommonCmd(cmd)}, errorListener)

    override fun setCurrentSoundMode(mode: Int?, errorListener: IErrorCallBack?) {
        // The block body returns Unit rather than the wrapper's result. A null mode makes mode!!
        // throw inside the wrapped block, not at the call site.
        catchWithListener({gimiSoundModeManager.currentSoundMode = mode!!}, errorListener)
    }

    override fun strResum(errorListener: IErrorCallBack?) = catchWithListener({gimiSoundModeManager.strResum()}, errorListener)

    /**
     * These callback-free overloads mirror the ones above one for one.
     */
    override fun getCurrenLenStatus() = simpleCatch({gimiSoundModeManager.currenLenStatus})

    override fun getCurrentSoundMode() = simpleCatch({gimiSoundModeManager.currentSoundMode})

    override fun goToSleep() = simpleCatch({gimiSoundModeManager.goToSleep()})

    override fun setCommonCmd(cmd: String?) = simpleCatch({gimiSoundModeManager.setCommonCmd(cmd)})

    override fun setCurrentSoundMode(mode: Int?) {
        // A null mode makes mode!! throw inside simpleCatch's block.
        simpleCatch({gimiSoundModeManager.currentSoundMode = mode!!})
    }

    override fun strResum() = simpleCatch({gimiSoundModeManager.strResum()})

}
