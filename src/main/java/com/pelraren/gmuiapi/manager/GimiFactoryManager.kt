/*
 * Implements the base factory manager by forwarding UART debug enabling, audio balance and the two
 * factory-restore operations to its gimiFactoryManager member. Each operation has two overloads:
 * one passes the error callback to catchWithListener and the other uses simpleCatch.
 */
package com.pelraren.gmuiapi.manager

import com.pelraren.gmuiapi.IErrorCallBack
import com.pelraren.gmuiapi.base.BaseGimiFactoryManager
import com.pelraren.gmuiapi.catchWithListener
import com.pelraren.gmuiapi.simpleCatch

object GimiFactoryManager : BaseGimiFactoryManager() {

    override fun enableUartDebug(errorListener: IErrorCallBack): Boolean? =
        { gimiFactoryManager.enableUartDebug() }.catchWithListener(errorListener)

    /**
     * balance is forced with !! inside the lambda, so a null value throws within the wrapped
     * block, where the catch helper receives it, the same as in the overload without a callback.
     */
    override fun setAudioBalance(balance: Int?, errorListener: IErrorCallBack) {
        { gimiFactoryManager.setAudioBalance(balance!!) }.catchWithListener(errorListener)
    }

    override fun setRestoryFactory(errorListener: IErrorCallBack) {
        { gimiFactoryManager.setRestoryFactory() }.catchWithListener(errorListener)
    }

    override fun setRestoryFactoryAndClearData(errorListener: IErrorCallBack) {
        { gimiFactoryManager.setRestoryFactoryAndClearData() }.catchWithListener(errorListener)
    }

    override fun enableUartDebug(): Boolean? = { gimiFactoryManager.enableUartDebug() }.simpleCatch()

    override fun setAudioBalance(balance: Int?) {
        { gimiFactoryManager.setAudioBalance(balance!!) }.simpleCatch()
    }

    override fun setRestoryFactory() {
        { gimiFactoryManager.setRestoryFactory() }.simpleCatch()
    }

    override fun setRestoryFactoryAndClearData() {
        { gimiFactoryManager.setRestoryFactoryAndClearData() }.simpleCatch()
    }

}
