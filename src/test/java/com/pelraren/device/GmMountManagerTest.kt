/*
 * Checks USB and ISO handling in GmMountManager and the Samba calls in GimiMountManager after
 * connectDevice. A mounted USB volume is listed with its label and disappears after unmounting.
 * ISO mounts report through a GmMountListener after the looper is idled, and only a successful
 * mount has a mount path.
 */
package com.pelraren.device

import com.pelraren.connectDevice
import com.pelraren.gmuiapi.manager.GimiMountManager
import com.pelraren.idle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GmMountManagerTest {
    @Before
    fun setUp() {
        connectDevice()
    }

    @Test
    fun usbListLabelAndUnmount() {
        // One USB volume is mounted at the start, and its label is the expected name.
        assertEquals(listOf("/storage/5A3C-19F2"), GmMountManager.getUsbDevices())
        assertEquals("KINGSTON", GmMountManager.getUsbNameByPath("/storage/5A3C-19F2", "USB"))
        assertEquals("KINGSTON", GmMountManager.getVolumeLabel("/storage/5A3C-19F2"))
        // After unmounting, the list is empty rather than null.
        GmMountManager.unMountUsb("/storage/5A3C-19F2")
        assertEquals(emptyList<String>(), GmMountManager.getUsbDevices())
    }

    @Test
    fun isoMountCallsTheListenerAndGivesTheMountPath() {
        val events = mutableListOf<Pair<String?, Int>>()
        val listener = object : GmMountManager.GmMountListener {
            override fun onISOStateChange(filePath: String?, state: Int) {
                events.add(filePath to state)
            }
        }
        // The first file exists and the second does not. Both report through the same listener
        // once the looper is idled.
        GmMountManager.mountIso("/storage/5A3C-19F2/movies/film.iso", listener)
        GmMountManager.mountIso("/storage/5A3C-19F2/none.iso", listener)
        idle()
        // Success is reported as state 1 and failure as -1, in the order the mounts were
        // requested.
        assertEquals("/storage/5A3C-19F2/movies/film.iso" to 1, events.first())
        assertEquals("/storage/5A3C-19F2/none.iso" to -1, events.last())
        // The mount path is built from the file's base name without .iso, so film.iso mounts at
        // /mnt/iso/film. A failed mount has no path.
        assertEquals("/mnt/iso/film", GmMountManager.getIsoFileMountPath("/storage/5A3C-19F2/movies/film.iso"))
        assertNull(GmMountManager.getIsoFileMountPath("/storage/5A3C-19F2/none.iso"))
    }

    @Test
    fun sambaShareMountsOnItsMountPointAndUnmountsFromIt() {
        // Mounting and unmounting a share both report true. The unmount uses the same mount point
        // the mount was given.
        assertEquals(true, GimiMountManager.mountSamba("//nas.local", "films", "/mnt/samba/films", "guest", "pw123"))
        assertEquals(true, GimiMountManager.unmountSamba("/mnt/samba/films", false))
    }
}
