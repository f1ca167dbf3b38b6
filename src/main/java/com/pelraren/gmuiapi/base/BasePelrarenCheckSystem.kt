package com.pelraren.gmuiapi.base

import android.content.Context
import com.pelraren.api.PelrarenCheckSystem
import com.pelraren.gmuiapi.IErrorCallBack

 /**
  * In checkSystem, the order is zipPath, then zipisFull, then checkValue, which differs from the
  * order of the doc lines. Positional calls must follow the signature.
  */
 abstract class BasePelrarenCheckSystem {
    /**
     * Public handle. It is fetched once, on first read.
     */
    val checkSystem: PelrarenCheckSystem by lazy{
        PelrarenCheckSystem.getInstance()
    }
    /**
     * 注释：是否是ROOT用户
     * @return boolean
     */
    abstract fun isRoot(): Boolean?

    abstract fun isRoot(errorListener: IErrorCallBack?): Boolean?

    /**
     * 注释：系统版本校验
     * @param zipPath 升级包zip路径 (已经存在本地路径)
     * @param checkValue 专用校验码 (Type的VALUE值)
     * @param zipisFull 本地升级包是否为全量zip
     * @return 1:升级包校验通过, -1:升级包校验未通过
     * @throws Exception
     */
    abstract fun checkSystem(zipPath: String?, zipisFull: Boolean?, checkValue: Int?): Int?

    abstract fun checkSystem(zipPath: String?, zipisFull: Boolean?, checkValue: Int?, errorListener: IErrorCallBack?): Int?

    /**
     * 注释：立即更新 - 网络升级
     * @param context 应用执行上下文
     * @return
     * @throws Exception
     */
    abstract fun NowUpdateNetOta(context: Context?)

    /**
     * The NowUpdate methods return Unit. Failure reaches the caller only by exception or through
     * errorListener.
     */
    abstract fun NowUpdateNetOta(context: Context?,errorListener: IErrorCallBack?)


    /**
     * 注释：立即更新 - 本地升级
     * @param context 应用执行上下文
     * @param path 升级包zip路径
     * @return
     * @throws Exception
     */
    abstract fun NowUpdateLocalOta(context: Context?, path: String?)

    abstract fun NowUpdateLocalOta(context: Context?, path: String?, errorListener: IErrorCallBack?)

    /**
     * 注释： 立即更新 - Bin文件刷系统（隐藏接口)
     * @param context 应用执行上下文
     * @throws
     */
    abstract fun NowUpdateBin(context: Context?)

    abstract fun NowUpdateBin(context: Context?,errorListener: IErrorCallBack?)
}
