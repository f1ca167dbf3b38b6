/*
 * Reads defaults from the MiniDataBase returned for connectDevice() (LED mode 1, movie R 90), then
 * checks that each update is read back at once.
 */
package com.telteren.android.tv

import com.pelraren.connectDevice
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MiniDataBaseTest {
    @Test
    fun userSettingValuesAreReadAndUpdatedInTheProvider() {
        val db = MiniDataBase.getDataBaseInstance(connectDevice())
        assertEquals(1, db.queryCurrentLedMode())
        assertEquals(90, db.queryMovieR())
        db.updateIsAuto3D(1)
        assertEquals(1, db.queryIsAuto3D())
        db.updateCurrentLedMode(2)
        assertEquals(2, db.queryCurrentLedMode())
    }
}
