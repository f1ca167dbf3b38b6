package com.pelraren.gmuiapi

import com.pelraren.device.GmDisplayManager
import com.pelraren.exception.GimiException
import com.pelraren.gmuiapi.manager.GimiDbManager
import com.pelraren.system.GmSoundModeManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A sandbox of its own in which the vendor services were never bound. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.pelraren.gmpf", "com.pelraren.exception"])
class ServiceAbsentTest {
    @Test
    fun clientsThrowGimiExceptionAndFacadesFallBackOrTellTheListener() {
        assertThrows(GimiException::class.java) { com.pelraren.clients.GimiDbManager.getInstance() }
        val errors = mutableListOf<Throwable?>()
        assertNull(GimiDbManager.queryGimiDbInt("extSpeakerState", object : IErrorCallBack {
            override fun onError(throwable: Throwable?, tag: Int) {
                errors.add(throwable)
            }
        }))
        assertTrue(errors.single() is GimiException)
        assertEquals(GmDisplayManager.PICTURE_MODE_ERRCODE, GmDisplayManager.getPictureMode())
        assertEquals(0, GmSoundModeManager.soundModeStatus)
    }
}
