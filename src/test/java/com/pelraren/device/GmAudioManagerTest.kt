/*
 * Exercises volume, mute, data format, output channel and sound-effect calls through
 * PelrarenAudioManager and GmAudioManager after connectDevice. Setters are checked by reading the
 * value back through the manager, or by looking at DeviceStandIn.state. Sound-effect changes reach
 * a registered AudioListener only after the looper is idled.
 */
package com.pelraren.device

import com.pelraren.api.PelrarenAudioManager.AudioDataFormat
import com.pelraren.api.PelrarenAudioManager.AudioMuteType
import com.pelraren.api.PelrarenAudioManager.AudioVolumeSourceType
import com.pelraren.connectDevice
import com.pelraren.gmuiapi.manager.PelrarenAudioManager
import com.pelraren.idle
import com.pelraren.standin.DeviceStandIn
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GmAudioManagerTest {
    @Before
    fun setUp() {
        // Runs before each test, so every test starts from a freshly connected device.
        connectDevice()
    }

    @Test
    fun volumeMuteAndDataFormatPerSource() {
        PelrarenAudioManager.setAudioVolume(AudioVolumeSourceType.E_VOL_SOURCE_HP_OUT, 33)
        assertEquals(33, PelrarenAudioManager.getAudioVolume(AudioVolumeSourceType.E_VOL_SOURCE_HP_OUT))
        // The speaker source was never set, so it reads its default of 50. Setting one source
        // leaves the others alone.
        assertEquals(50, PelrarenAudioManager.getAudioVolume(AudioVolumeSourceType.E_VOL_SOURCE_SPEAKER_OUT))
        PelrarenAudioManager.enableMute(AudioMuteType.E_USER_HP)
        // Muting E_USER_HP is stored under the key audio.mute.1.
        assertEquals(true, DeviceStandIn.state["audio.mute.1"])
        PelrarenAudioManager.disableMute(AudioMuteType.E_USER_HP)
        assertEquals(false, DeviceStandIn.state["audio.mute.1"])
        PelrarenAudioManager.setAudioDataFormat(AudioDataFormat.AUDIO_DATA_FORMAT_RAW)
        assertEquals(AudioDataFormat.AUDIO_DATA_FORMAT_RAW, PelrarenAudioManager.getAudioDataFormat())
        PelrarenAudioManager.setAudioOutputChannel(2)
        assertEquals(2, PelrarenAudioManager.getAudioOutputChannel())
    }

    @Test
    fun soundEffectListAndChangeReachTheAudioListener() {
        // Sorted so the check does not depend on the order the list comes back in.
        assertEquals(listOf(1, 2, 3), GmAudioManager.getSoundEffectList().map { it.value }.sorted())
        val events = mutableListOf<String?>()
        GmAudioManager.setAudioListener(object : GmAudioManager.AudioListener {
            override fun onAudioEvent(event: Int, eventType: String?): Boolean? = events.add(eventType)
        })
        GmAudioManager.setSoundEffect(GmAudioManager.SOUND_EFFECTS_MUSIC)
        // The listener is called through the looper, so the event only appears after idle().
        idle()
        assertEquals(GmAudioManager.SOUND_EFFECTS_MUSIC, GmAudioManager.getSoundEffect())
        // Exactly one event arrives for the change, and its type string is "2".
        assertEquals(listOf("2"), events)
    }
}
