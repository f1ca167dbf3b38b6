/*
 * Implements the base package manager by passing install-by-path and uninstall-by-name requests to
 * its gimiPkgManager member. One overload hands each call to catchWithListener along with the
 * error callback, and the other uses simpleCatch.
 */
package com.pelraren.gmuiapi.manager

import com.pelraren.gmuiapi.IErrorCallBack
import com.pelraren.gmuiapi.base.BaseGimiPkgManager
import com.pelraren.gmuiapi.catchWithListener
import com.pelraren.gmuiapi.simpleCatch

object GimiPkgManager : BaseGimiPkgManager() {

    override fun installPkg(pkgPath: String?, errorListener: IErrorCallBack) {
        { gimiPkgManager.installPkg(pkgPath) }.catchWithListener(errorListener)
    }

    override fun uninstallPkg(pkgName: String?, errorListener: IErrorCallBack) {
        { gimiPkgManager.uninstallPkg(pkgName) }.catchWithListener(errorListener)
    }

    override fun installPkg(pkgPath: String?) {
        { gimiPkgManager.installPkg(pkgPath) }.simpleCatch()
    }

    override fun uninstallPkg(pkgName: String?) {
        { gimiPkgManager.uninstallPkg(pkgName) }.simpleCatch()
    }

}
