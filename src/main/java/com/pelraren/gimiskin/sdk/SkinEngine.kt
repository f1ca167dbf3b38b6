/*
 * Holds process-wide skin state and resolves this app's resources against an external skin APK.
 * Skin paths come through the receiver's live data, observed by either init method, and go to
 * loadSkin, which builds a Resources and Theme pair from the APK and stores it in mOutResource,
 * with the APK's package name in mOutPkgName. The getters turn a local resource id into its entry
 * name and look up the same name and type in the skin package. They fall back to the app's own
 * resource when no skin is loaded, when the lookup returns 0, or when it throws. An init method
 * must run first, since loadSkin and the getters dereference mContext with !!.
 */
package com.pelraren.gimiskin.sdk

import android.content.Context
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.content.res.AssetManager
import android.content.res.Resources
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.util.Log

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer

import com.pelraren.autoutils.AutoAdaptation

import java.io.File

object SkinEngine {
    /**
     * Application context from either init method, kept app-level so the singleton does not hold
     * an activity.
     */
    private var mContext: Context? = null
    /**
     * Package name passed to getIdentifier. It is null when the archive info cannot be read.
     */
    private var mOutPkgName: String? = null
    /**
     * Skin resources and theme. When null, every getter uses the app's own resources.
     */
    var mOutResource: Pair<Resources, Resources.Theme>? = null

    const val SKIN_BLACK = 1
    const val SKIN_WHITE = 0

    /**
     * Registers the broadcast receiver and a permanent observer. It then reads the persisted
     * property so a saved skin path is posted into the receiver's live data at startup.
     */
    fun initEngine(context: Context) {
        this.mContext = context.applicationContext
        //注册皮肤更换广播接收器
        mContext?.registerReceiver(
            SkinChangeReceiver(),
            IntentFilter("com.pelraren.theme.skinChange")
        )
        //监听皮肤更换事件
        SkinChangeReceiver.skinChangeLiveData.observeForever(object : Observer<String> {
            override fun onChanged(path: String) {
                loadSkin(path) //更换皮肤
            }
        })
        //检查皮肤
        checkSkinProp()
        //初始化屏幕尺寸
        AutoAdaptation.setSize(context, true, 1920, 1080)
    }

    /**
     * The default "" keeps the result non-null. An empty value is still posted but ignored by
     * loadSkin. Setting value directly requires the main thread.
     */
    private fun checkSkinProp() {
        getProp("persist.sys.pelraren.theme.url", "")?.let {
            //系统默认皮肤black
            if (it == "system/framework/pelraren-skin-black/pelraren-skin-black.apk")
                return
            Log.d("checkSkinProp", "checkSkinProp: $it")
            SkinChangeReceiver.mutablekinChangeLiveData.value = it
        }
    }

    /**
     * 获取当前是否为暗黑模式
     * @return SKIN_BLACK表示当前为黑色皮肤
     * @return SKIN_WHITE表示当前为白色皮肤
     */
    fun getCurrentSkinColor(): Int {
        // Null or empty gives SKIN_BLACK. A path containing "black" in any case, such as
        // ".../Skin-Black.apk", gives SKIN_BLACK. Any other path, such as ".../white.apk", gives
        // SKIN_WHITE.
        return if (SkinChangeReceiver.skinChangeLiveData.value?.isEmpty() != false) SKIN_BLACK else if (SkinChangeReceiver.skinChangeLiveData.value?.contains(
                "black",
                true
            ) == true
        ) SKIN_BLACK else SKIN_WHITE
    }

    //清除外部皮肤资源
    fun clearSkinResource() {
        // Only the pair is dropped. mCurrentSkinUrl stays, so a later loadSkin with the same path
        // still returns early.
        mOutResource = null
    }

    /**
     * 外部皮肤资源变化监听
     */
    private var mOutResListener: ((mOutRes: Resources, pkgName: String) -> Unit)? = null
    /**
     * Last applied path, used to skip repeated deliveries. It is reset to null on failure so the
     * same path can be retried.
     */
    private var mCurrentSkinUrl: String? = null
    /**
     * Host variant with no receiver registration and no screen size setup. The listener receives
     * each newly applied Resources with its package name.
     */
    fun initEngineBySkinCellEngine(
        context: Context,
        listener: (mOutRes: Resources, pkgName: String) -> Unit
    ) {
        this.mContext = context.applicationContext
        mOutResListener = listener
        SkinChangeReceiver.skinChangeLiveData.observeForever(object : Observer<String> {
            override fun onChanged(path: String) {
                loadSkin(path) //更换皮肤
            }
        })
        checkSkinProp()
    }

    /**
     * Injects a prebuilt pair. It neither updates mCurrentSkinUrl nor notifies the listener.
     */
    fun initSkinBySkinCellEngine(resource: Pair<Resources, Resources.Theme>, packageName: String) {
        this.mOutResource = resource
        this.mOutPkgName = packageName
    }

    /**
     * Reads a system property through reflection on SystemProperties.get(String, String). An empty
     * name, an empty result or any thrown error leaves defVal.
     */
    private fun getProp(name: String, defVal: String? = null): String? {
        if (name.isEmpty()) return defVal
        var ret: String? = defVal
        try {
            val clz = Class.forName("android.os.SystemProperties")
            val method = clz.getMethod("get", String::class.java, String::class.java)
            val `object` = method.invoke(null, name, defVal)

            if (`object` is String) {
                if (`object`.isNotEmpty()) ret = `object`
            } else if (`object` != null) {
                ret = (method.invoke(null, name, defVal) as String).toString()
            }
        } catch (ignored: Throwable) {
        }
        return ret
    }
    fun loadSkin(path: String) {
        Log.d("Skin", "loadSkin:$path")
        // Skips a repeat of the current path and empty paths.
        if (mCurrentSkinUrl == path || path.isEmpty()) {
            return
        }
        clearSkinResource() // 清除皮肤资源
        // The built-in black skin uses the app's own resources, so the listener gets the app
        // Resources and package name.
        if (path == "system/framework/pelraren-skin-black/pelraren-skin-black.apk") {//默认黑色皮肤使用本应用资源
            mOutResource = null
            mCurrentSkinUrl = path
            mOutResListener?.invoke(mContext!!.resources,mContext!!.packageName)
            return
        }
        //读取apk文件时判空并捕获异常
        val file = File(path)
        // The skin resources were already cleared above, so the getters fall back to local
        // resources.
        if (!file.exists()) {
            Log.w("Skin", "file not exists ${file.absolutePath}")
            mCurrentSkinUrl = null
            return
        }
        mCurrentSkinUrl = path
        // Returns null for an unreadable archive, which leaves mOutPkgName null.
        val info = mContext!!.packageManager.getPackageArchiveInfo(path, PackageManager.GET_ACTIVITIES)
        mOutPkgName = info?.packageName
        try {
            // Builds an AssetManager holding only the APK. The app's display metrics and
            // configuration make qualifier selection match the device.
            val assetMgr = AssetManager::class.java.newInstance()
            val addAssetPathMethod = assetMgr.javaClass.getMethod("addAssetPath", String::class.java)
            addAssetPathMethod.invoke(assetMgr, path)
            val mOutRes = Resources(
                assetMgr,
                mContext!!.resources.displayMetrics,
                mContext!!.resources.configuration
            )
            // A fresh theme with no style applied. getStyleTypedArray reads explicit style ids
            // from it.
            val mOutTheme = mOutRes.newTheme()
            //初始化皮肤包资源
            mOutResource = Pair(mOutRes, mOutTheme)
            mOutResListener?.invoke(mOutRes, mOutPkgName ?: "")//通知皮肤包资源变化
        } catch (e: Exception) {
            Log.e("Skin", "loadSkin failed: $path", e)
            mCurrentSkinUrl = null
        }
    }

    /**
     * 根据传入的 style 和 attr 数组，按资源名从皮肤包主题中获取属性 TypedArray
     * 未加载皮肤包或获取失败时使用本应用的资源
     */
    fun getStyleTypedArray(resId: Int, attrs: IntArray): TypedArray {
        if (mOutResource == null) {
            return mContext!!.obtainStyledAttributes(resId, attrs)
        }
        try {
            //通过分离资源名称和类型来获取外部皮肤资源
            val newAttrs: MutableList<Int> = ArrayList()
            // Maps each attr by entry name to the skin's attr id and keeps the local id when none
            // exists. The array length and order match attrs, so callers' indexes stay valid.
            for (id in attrs) {
                val name = mContext!!.resources.getResourceEntryName(id)
                val newId = mOutResource!!.first.getIdentifier(name, "attr", mOutPkgName)
                if (newId == 0) {//找不到时取之前的
                    newAttrs.add(id)
                } else {
                    newAttrs.add(newId)
                }
            }
            val resName = mContext!!.resources.getResourceEntryName(resId)
            val newId = mOutResource!!.first.getIdentifier(resName, "style", mOutPkgName)
            // With no same-named style in the skin, both style and attrs come from the app.
            if (newId == 0) return mContext!!.obtainStyledAttributes(resId, attrs)
            return mOutResource!!.second.obtainStyledAttributes(newId, newAttrs.toIntArray())
        } catch (e: Exception) {
            return mContext!!.obtainStyledAttributes(resId, attrs)
        }
    }

    /**
     * Example: a local id with entry "bg" looks up "color/bg" in the skin package. A result of 0
     * returns the local color. The single-argument getColor resolves without a theme.
     */
    fun getColor(resId: Int): Int {
        if (mOutResource == null) {
            return mContext!!.resources.getColor(resId)
        }
        try {
            //通过分离资源名称和类型来获取外部皮肤资源
            val name = mContext!!.resources.getResourceEntryName(resId)
            val newId = mOutResource!!.first.getIdentifier(name, "color", mOutPkgName)
            return if (newId == 0) {
                mContext!!.resources.getColor(resId)
            } else {
                mOutResource!!.first.getColor(newId)
            }
        } catch (e: Exception) {
            return mContext!!.resources.getColor(resId)
        }
    }

    /**
     * Same name-based lookup for the "dimen" type. The value is converted with the skin Resources'
     * display metrics.
     */
    fun getDimension(resId: Int): Float {
        if (mOutResource == null) {
            return mContext!!.resources.getDimension(resId)
        }
        try {
            //通过分离资源名称和类型来获取外部皮肤资源
            val name = mContext!!.resources.getResourceEntryName(resId)
            val newId = mOutResource!!.first.getIdentifier(name, "dimen", mOutPkgName)
            return if (newId == 0) {
                mContext!!.resources.getDimension(resId)
            } else {
                mOutResource!!.first.getDimension(newId)
            }
        } catch (e: Exception) {
            return mContext!!.resources.getDimension(resId)
        }
    }

    /**
     * Same lookup for the "string" type, with fallback to the local string.
     */
    fun getString(resId: Int): String {
        if (mOutResource == null) {
            return mContext!!.resources.getString(resId)
        }
        try {
            //通过分离资源名称和类型来获取外部皮肤资源
            val name = mContext!!.resources.getResourceEntryName(resId)
            val newId = mOutResource!!.first.getIdentifier(name, "string", mOutPkgName)
            return if (newId == 0) {
                mContext!!.resources.getString(resId)
            } else {
                mOutResource!!.first.getString(newId)
            }
        } catch (e: Exception) {
            return mContext!!.resources.getString(resId)
        }
    }

    /**
     * Drawables from the skin load through its Resources without a theme, and local ones load
     * through ContextCompat.
     */
    fun getDrawable(resId: Int): Drawable? {
        if (mOutResource == null) {
            return ContextCompat.getDrawable(mContext!!, resId)
        }
        try {
            //通过分离资源名称和类型来获取外部皮肤资源
            val name = mContext!!.resources.getResourceEntryName(resId)
            val newId = mOutResource!!.first.getIdentifier(name, "drawable", mOutPkgName)
            return if (newId == 0) {
                ContextCompat.getDrawable(mContext!!, resId)
            } else {
                mOutResource!!.first.getDrawable(newId)
            }
        } catch (e: Exception) {
            return ContextCompat.getDrawable(mContext!!, resId)
        }
    }
}
