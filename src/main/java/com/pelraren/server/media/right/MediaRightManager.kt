/*
 * Runs media-rights queries for video-on-demand and VIP rights through a remote binder service
 * that is looked up by the name "MediaRightService". The public methods pack their arguments into
 * a Bundle and hand it to the private queryVodRight or queryVipRights. Those call the remote
 * interface with an IMediaRightCallBack stub, parse the JSON reply with GsonUtils, and send the
 * result to a success or error callback. Suspend overloads wrap the callback forms with
 * suspendCancellableCoroutine and resume with the parsed result, or with null on any error. The
 * only shared state is the companion's binder singleton, which every query reads.
 */
package com.pelraren.server.media.right

import android.os.Bundle
import android.os.RemoteException
import android.util.Log

import com.pelraren.inuiserver.InuiContext
import com.pelraren.inuiserver.RemoteTransfer
import com.pelraren.inuiserver.utils.BinderUtils
import com.pelraren.inuiserver.utils.Singleton
import com.pelraren.server.media.right.entity.ErrorBean
import com.pelraren.server.media.right.entity.MediaAuthResponse
import com.pelraren.server.media.right.entity.VipRight
import com.pelraren.server.media.right.entity.VipRightsResponse
import com.pelraren.server.media.right.listener.VodRightResultCallback
import com.pelraren.server.utils.GsonUtils

import kotlin.coroutines.resume

import kotlinx.coroutines.suspendCancellableCoroutine

class MediaRightManager private constructor(private val mInuiContext: InuiContext) {

    companion object {
        private const val TAG = "MediaRightManager"
        /**
         * create() asks RemoteTransfer for the registered binder and returns null when none exists
         * or its binder is null, so every caller must handle a missing service.
         */
        private val IMediaRightManagerSingleton = object : Singleton<IMediaRightManager>() {
            override fun create(): IMediaRightManager? {
                var mediaRightService: IMediaRightManager? = null
                val binderBean = RemoteTransfer.getInstance().getRemoteService("MediaRightService")
                if (binderBean != null && binderBean.binder != null) {
                    try {
                        // 远程服务死亡时重置单例，下次获取时重新绑定
                        BinderUtils.linkToDeath((Runnable { reset() }), binderBean.binder)
                        // The interface is built only after linkToDeath succeeds; a
                        // RemoteException from linkToDeath leaves mediaRightService null, and only
                        // a log line records it.
                        mediaRightService = IMediaRightManager.Stub.asInterface(binderBean.binder)
                    } catch (e: RemoteException) {
                        Log.e(TAG, "Failed to monitor death of IMediaRightManager: ", e)
                    }
                }
                Log.d(TAG, "create: remoteInterface=$mediaRightService")
                return mediaRightService
            }
        }

        /**
         * This is re-read through the singleton on each query instead of being stored in a field,
         * so each call gets the singleton's current instance, including one rebuilt after a reset.
         */
        private val service: IMediaRightManager?
            get() = IMediaRightManagerSingleton.get()
    }


    fun queryVodRight(
        openId: String?, supplierCode: String, outAssetId: String, callback: VodRightResultCallback
    ) {
        Log.d(
            TAG, "queryVodRight() called with: openId = $openId, supplierCode = $supplierCode, outAssetId = $outAssetId"
        )
        // The VOD bundle uses the lowercase key "openid", while the VIP bundles below use
        // "openId", so the remote side reads different keys for the two queries.
        val bundle = Bundle()
        bundle.putString("openid", openId)
        bundle.putString("supplierCode", supplierCode)
        bundle.putString("outAssetId", outAssetId)
        queryVodRight(bundle, callback)
    }

    private fun queryVodRight(jsonParam: Bundle, callback: VodRightResultCallback) {
        Log.d(TAG, "queryVodRight() called with: jsonParam = $jsonParam")
        // Any Exception from getting the service or from the remote call is caught below and
        // reported as an ErrorBean that carries the exception message.
        try {
            val iMediaRightManager = service
            // When no service is available, the call is skipped and onError gets a default ErrorBean.
            if (iMediaRightManager == null) {
                callback.onError(ErrorBean())
                return
            }
            iMediaRightManager.queryVodRight(jsonParam, object : IMediaRightCallBack.Stub() {
                    override fun onSuccess(jsonData: String?) {
                        Log.d(TAG, "queryVodRight onSuccess() called with: jsonData = $jsonData")
                        // Three cases end in a default ErrorBean: a null reply, an empty string
                        // such as "", and a reply that Gson parses to null.
                        if (jsonData.isNullOrEmpty()) {
                            callback.onError(ErrorBean())
                        } else {
                            val data = GsonUtils.fromJson(jsonData, MediaAuthResponse::class.java)
                            if (data != null) {
                                callback.onSuccess(data)
                            } else {
                                callback.onError(ErrorBean())
                            }
                        }


                    }

                    override fun onError(errorBeanJson: String?) {
                        Log.d(TAG, "queryVodRight onError() called with: errorBeanJson = $errorBeanJson")
                        // An errorBeanJson that does not parse is reported with a default ErrorBean.
                        callback.onError(
                            GsonUtils.fromJson(errorBeanJson, ErrorBean::class.java) ?: ErrorBean()
                        )
                    }

                })
        } catch (e: Exception) {
            e.printStackTrace()
            callback.onError(ErrorBean(msg = e.message))
        }

    }


    /**
     * 协程访问 version
     * 查询点播权益
     * @param openId String?
     * @param supplierCode String
     * @param outAssetId String
     * @param onFailed 错误处理回调（可选）
     * @return 查询成功返回MediaAuthResponse，出错返回null
     */
    suspend fun queryVodRight(
        openId: String?,
        supplierCode: String,
        outAssetId: String,
        onFailed: ((ErrorBean?) -> Unit)? = null
    ): MediaAuthResponse? {
        // No cancellation handler is registered, so cancelling the coroutine does not stop the
        // remote query.
        return suspendCancellableCoroutine { cont ->
            queryVodRight(openId, supplierCode, outAssetId, object : VodRightResultCallback {
                override fun onSuccess(data: MediaAuthResponse) {
                    Log.d(TAG, "onSuccess() called with: data = $data")
                    cont.resume(data)
                }

                override fun onError(error: ErrorBean) {
                    Log.e(TAG, "queryVodRight onError: $error")
                    // onFailed runs before the coroutine resumes, so the caller's error hook
                    // completes before queryVodRight returns null.
                    onFailed?.invoke(error)
                    cont.resume(null)
                }
            })
        }
    }


    /**
     * 协程访问 version
     * 查询单一appId vip信息
     * @param openId String?
     * @param accessToken String?
     * @param supplierCode String
     * @param onFailed 错误处理回调（可选）
     * @return supplierCode对应的VipRight，查询出错返回null
     */
    suspend fun queryVipRight(
        openId: String?,
        accessToken: String?,
        supplierCode: String,
        onFailed: ((ErrorBean?) -> Unit)? = null
    ): VipRight? {
        Log.d(
            TAG,
            "queryVipRight() called with: openId = $openId, supplierCode = $supplierCode"
        )
        // A null map, or one without supplierCode, yields null.
        return queryVipRights(openId, accessToken, arrayOf(supplierCode), onFailed)?.get(supplierCode)
    }

    /**
     * 协程访问 version
     * 查询vip权益批量接口
     * @param openId userId
     * @param accessToken String?
     * @param supplierCodes 应用id
     * @param onFailed 错误处理回调（可选）
     * @return Map<String, VipRight>的值，查询出错返回null
     */
    suspend fun queryVipRights(
        openId: String?,
        accessToken: String?,
        supplierCodes: Array<String>,
        onFailed: ((ErrorBean?) -> Unit)? = null
    ): Map<String, VipRight>? {

        // Success resumes with it?.rights, so a parsed response whose rights field is null returns
        // null just as a failure does; only onFailed lets the caller tell the two apart.
        return suspendCancellableCoroutine { cont ->
            Log.d(TAG, "queryVipRights() called with: openId = $openId  supplierCodes = ${supplierCodes.contentToString()}")

            val map = Bundle()
            map.putString("openId", openId)
            map.putString("accessToken", accessToken)
            map.putStringArray("supplierCodes", supplierCodes)
            // This calls the private Bundle overload, so the null-service and exception handling
            // of that method also apply to coroutine callers.
            queryVipRights(map,
                successFunc = {
                    cont.resume(it?.rights)
                }, failFunc = {
                    onFailed?.invoke(it)
                    cont.resume(null)
                })
        }
    }


    /**
     * 查询单一appId vip信息
     * @param openId String?
     * @param accessToken String?
     * @param supplierCode String
     * @param successFunc 成功回调，参数为supplierCode对应的VipRight
     * @param failFunc 失败回调
     */
    fun queryVipRight(
        openId: String?,
        accessToken: String?,
        supplierCode: String,
        successFunc: (VipRight?) -> Unit,
        failFunc: (ErrorBean?) -> Unit
    ) {
        Log.d(
            TAG,
            "queryVipRight() called with: openId = $openId, supplierCode = $supplierCode"
        )
        val map = Bundle()
        map.putString("openId", openId)
        map.putString("accessToken", accessToken)
        map.putStringArray("supplierCodes", arrayOf(supplierCode))
        // The batch query is made with a one-element array, and only the entry for supplierCode is
        // kept; for example, asking for "a" when the reply holds rights only for "b" calls
        // successFunc(null).
        this.queryVipRights(map, successFunc = { vipRightsResponse ->
            successFunc(
                vipRightsResponse?.rights?.get(
                    supplierCode
                )
            )
        }, failFunc = { failFunc(it) })
    }

    /**
     * 查询vip权益批量接口
     * @param openId userId
     * @param accessToken String?
     * @param supplierCodes 应用id
     * @param successFunc 成功回调
     * @param failFunc 失败回调
     */
    fun queryVipRights(
        openId: String?,
        accessToken: String?,
        supplierCodes: Array<String>,
        successFunc: (VipRightsResponse?) -> Unit,
        failFunc: (ErrorBean?) -> Unit
    ) {
        Log.d(
            TAG,
            "queryVipRights() called with: openId = $openId, supplierCodes = ${
                supplierCodes.contentToString()
            }"
        )
        val map = Bundle()
        map.putString("openId", openId)
        map.putString("accessToken", accessToken)
        map.putStringArray("supplierCodes", supplierCodes)
        // These lambdas only forward their argument, so this overload's behaviour is entirely that
        // of the private Bundle version.
        this.queryVipRights(map, successFunc = {
            successFunc(it)
        }, failFunc = {
            failFunc(it)
        })
    }


    /**
     *查询vip权益批量接口
     * @param map  Bundle 参数:
     *      string key openId  userId
     *      string key accessToken
     *      string[] key supplierCodes 应用id
     * @param successFunc 成功回调
     * @param failFunc 失败回调
     */
    private fun queryVipRights(map: Bundle, successFunc: (VipRightsResponse?) -> Unit, failFunc: (ErrorBean?) -> Unit) {
        // Only the key set is logged here, so openId and accessToken values are not written at
        // this point, although the public overloads log openId.
        Log.d(TAG, "queryVipRights() called with: map keys = ${map.keySet()}")
        try {
            val iMediaRightManager = service
            // A missing service reports a default ErrorBean at once, without any remote call.
            if (iMediaRightManager == null) {
                failFunc(ErrorBean())
                return
            }
            iMediaRightManager.queryVipRights(map, object : IMediaRightCallBack.Stub() {
                override fun onSuccess(jsonData: String?) {
                    Log.d(TAG, "queryVipRights onSuccess() called with: jsonData = $jsonData")
                    // A null or empty reply, or JSON that parses to null, goes to failFunc with a
                    // default ErrorBean instead of reaching successFunc.
                    if (jsonData.isNullOrEmpty()) {
                        failFunc(ErrorBean())
                    } else {
                        val data = GsonUtils.fromJson(jsonData, VipRightsResponse::class.java)
                        if (data != null) {
                            successFunc(data)
                        } else {
                            failFunc(ErrorBean())
                        }
                    }
                }

                override fun onError(errorBeanJson: String?) {
                    Log.d(TAG, "queryVipRights onError() called with: errorBeanJson = $errorBeanJson")
                    // failFunc is always called here; it receives null when
                    // errorBeanJson cannot be parsed.
                    failFunc(GsonUtils.fromJson(errorBeanJson, ErrorBean::class.java))
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
            // An exception reaches failFunc with msg set to e.message, which may itself be null.
            failFunc(ErrorBean(msg = e.message))
        }

    }
}
