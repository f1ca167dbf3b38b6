/*
 * Declares the autofocus contract that subclasses fill in: start a focus pass with a level of 0 or
 * 1 and register a listener for the result, using two lazily fetched platform singletons.
 */
package com.pelraren.gmuiapi.base

import com.pelraren.api.PelrarenManager
import com.pelraren.gmpf.api.ProjectorFocusManager
import com.pelraren.gmpf.listener.ProjectorFocusListener

 abstract class BaseProjectorFocusManager {
    /**
     * 注释： 自动对焦
     * @param value    电平值 0-1
     * @return
     * @throws
     */
    abstract fun autoFocus(value:Byte):Unit

        /**
         * 注释： 注册自动对焦结果监听
         * @param listener
         * @return
         * @throws
         */
    abstract fun setProjectorFocusListener(listener:ProjectorFocusListener?):Unit

    protected val pelrarenManager:PelrarenManager by lazy{
        PelrarenManager.getInstance()
    }

    /**
     * Built on first access and reused after that, so getInstance runs at most once for each
     * object.
     */
    protected val focusManager:ProjectorFocusManager by lazy{
        ProjectorFocusManager.getInstance()
    }
}
