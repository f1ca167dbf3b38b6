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

    /**
     * The nullable cast lets a null result from the wrapper pass instead of throwing; the other
     * getters follow the same rule.
     */
    override fun getCurrenLenStatus(errorListener: IErrorCallBack?) = catchWithListener({gimiSoundModeManager.currenLenStatus}, errorListener) as String?

    override fun getCurrentSoundMode(errorListener: IErrorCallBack?) = catchWithListener({gimiSoundModeManager.currentSoundMode}, errorListener) as Int?

    override fun goToSleep(errorListener: IErrorCallBack?) = catchWithListener({gimiSoundModeManager.goToSleep()}, errorListener) as Int?

    override fun setCommonCmd(cmd: String?, errorListener: IErrorCallBack?) = catchWithListener({gimiSoundModeManager.setCommonCmd(cmd)}, errorListener) as Int?

    override fun setCurrentSoundMode(mode: Int?, errorListener: IErrorCallBack?) {
        // mode!! runs inside the lambda, so a null mode throws within catchWithListener rather
        // than before the wrapper is entered.
        catchWithListener({gimiSoundModeManager.currentSoundMode = mode!!}, errorListener)
    }

    override fun strResum(errorListener: IErrorCallBack?) = catchWithListener({gimiSoundModeManager.strResum()}, errorListener) as Int?

    override fun getCurrenLenStatus() = simpleCatch({gimiSoundModeManager.currenLenStatus}) as String?

    override fun getCurrentSoundMode() = simpleCatch({gimiSoundModeManager.currentSoundMode}) as Int?

    override fun goToSleep() = simpleCatch({gimiSoundModeManager.goToSleep()}) as Int?

    override fun setCommonCmd(cmd: String?) = simpleCatch({gimiSoundModeManager.setCommonCmd(cmd)}) as Int?

    override fun setCurrentSoundMode(mode: Int?) {
        // As in the listener variant, a null mode throws inside simpleCatch rather than at the
        // call site.
        simpleCatch({gimiSoundModeManager.currentSoundMode = mode!!})
    }

    override fun strResum() = simpleCatch({gimiSoundModeManager.strResum()}) as Int?

}
