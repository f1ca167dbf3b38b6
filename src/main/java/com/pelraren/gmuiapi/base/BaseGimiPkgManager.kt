package com.pelraren.gmuiapi.base

import com.pelraren.clients.GimiPkgManager
import com.pelraren.gmuiapi.IErrorCallBack

/**
 * Install takes a filesystem path to an apk; uninstall takes a package name. Each has an overload
 * with a nullable IErrorCallBack, and none returns a result.
 */
abstract class BaseGimiPkgManager {
    /**
     * This handle is obtained lazily from the singleton on first access.
     */
    val gimiPkgManager: GimiPkgManager by lazy {
        GimiPkgManager.getInstance()
    }

    /**
     * installPkg
     * @param path = "/path/xxx.apk"
     */
    abstract fun installPkg(path: String?)

    /**
     * unLoadPkgRes
     * @param pkgName = "com.example.media"
     */
    abstract fun uninstallPkg(pkgName: String?)

    /**
     * installPkg
     * @param path = "/path/xxx.apk"
     */
    abstract fun installPkg(path: String?, errorListener: IErrorCallBack)

    /**
     * unLoadPkgRes
     * @param pkgName = "com.example.media"
     */
    abstract fun uninstallPkg(pkgName: String?, errorListener: IErrorCallBack)

}
