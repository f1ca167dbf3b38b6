/*
 * Adds skin switching to activities: onCreate installs a SkinFactory as the inflater's Factory2,
 * and unless disEnableSkin is set, skinObserver subscribes to
 * SkinChangeReceiver.skinChangeLiveData. On a non-empty skin name, the last window background set
 * through either setter is loaded again from SkinEngine, then the factory restyles its views.
 * onDestroy drops the subscription.
 */
package com.pelraren.gimiskin.sdk

import android.os.Bundle
import android.view.LayoutInflater
import android.graphics.drawable.ColorDrawable

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer

open class BaseSkinActivity : AppCompatActivity() {

    /**
     * Subclasses set this to true to stop onCreate and onStart from subscribing.
     */
    open var disEnableSkin = false

    private var isObserve = false
    private var mSkinFactory: SkinFactory? = null
    // first: 0 = color resource, 1 = drawable resource; second: resource id
    private var bgResourceId: Pair<Int,Int>? = null

    open fun enableSkin(enable: Boolean){
        if (enable)
            observeSkinChange()
        else
            stopObservingSkinChange()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        mSkinFactory = SkinFactory()
        mSkinFactory?.setDelegate(delegate)
        // Set before super.onCreate, so AppCompat finds a factory already present and does not
        // install its own.
        LayoutInflater.from(this).factory2 = mSkinFactory as LayoutInflater.Factory2
        if (!disEnableSkin && !isObserve) {
            observeSkinChange()
        }
        super.onCreate(savedInstanceState)
    }

    override fun onStart() {
        if (!disEnableSkin && !isObserve) {
            observeSkinChange()
            isObserve = true
        }
        super.onStart()
    }

    fun setWindowSkinBackgroundColor(id: Int) {
        // Remembered so skinObserver can load the same id from the new skin.
        bgResourceId = Pair(0,id)
        window?.setBackgroundDrawable(ColorDrawable(SkinEngine.getColor(id)))
    }

    fun setWindowSkinBackgroundDrawable(id: Int) {
        bgResourceId = Pair(1,id)
        window?.setBackgroundDrawable(SkinEngine.getDrawable(id))
    }

    private fun observeSkinChange() {
        SkinChangeReceiver.skinChangeLiveData.observeForever(skinObserver)
    }

    private fun stopObservingSkinChange() {
        SkinChangeReceiver.skinChangeLiveData.removeObserver(skinObserver)
    }

    override fun onDestroy() {
        // observeForever has no lifecycle owner, so without this the observer would keep the
        // activity referenced.
        SkinChangeReceiver.skinChangeLiveData.removeObserver(skinObserver)
        super.onDestroy()
    }

    private val skinObserver = Observer<String> {
        if (it.isNullOrEmpty()) {
            return@Observer
        }
        bgResourceId?.let{
            // Tag 0 is applied as a color and any other tag as a drawable.
            if (it.first != 0) setWindowSkinBackgroundDrawable(it.second) else setWindowSkinBackgroundColor(it.second)
        }
        mSkinFactory?.changeSkin()
    }

}
