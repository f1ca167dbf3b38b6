package com.pelraren.gmuiapi.base

import com.pelraren.clients.GimiFactoryManager
import com.pelraren.gmuiapi.IErrorCallBack

/**
 * Every factory operation has a plain form and a form taking a nullable IErrorCallBack.
 * setAudioBalance takes 0 for left, 1 for right and 2 for both.
 */
abstract class BaseGimiFactoryManager {
    /**
     * The handle is resolved lazily, so constructing a subclass never touches the factory service.
     */
    val gimiFactoryManager: GimiFactoryManager by lazy {
        GimiFactoryManager.getInstance()
    }

    /**
     * enableUartDebug
     */
    abstract fun enableUartDebug(): Boolean?

    /**
     * setAudioBalance
     * @param audioBalance  0:L, 1:R, 2:LR
     */
    abstract fun setAudioBalance(audioBalance: Int?)

    /**
     * restoryFactory
     */
    abstract fun setRestoryFactory(): Unit

    /**
     * restoryFactory and clear data
     */
    abstract fun setRestoryFactoryAndClearData()

    /**
     * enableUartDebug
     */
    abstract fun enableUartDebug(errorListener: IErrorCallBack): Boolean?

    /**
     * setAudioBalance
     * @param audioBalance  0:L, 1:R, 2:LR
     */
    abstract fun setAudioBalance(audioBalance: Int?, errorListener: IErrorCallBack)

    /**
     * restoryFactory
     */
    abstract fun setRestoryFactory(errorListener: IErrorCallBack)

    /**
     * restoryFactory and clear data
     */
    abstract fun setRestoryFactoryAndClearData(errorListener: IErrorCallBack)

}
