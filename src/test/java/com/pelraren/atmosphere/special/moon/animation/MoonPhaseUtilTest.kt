package com.pelraren.atmosphere.special.moon.animation

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import java.util.TimeZone

class MoonPhaseUtilTest {
    private val zone = TimeZone.getDefault()

    @After
    fun tearDown() = TimeZone.setDefault(zone)

    @Test
    fun theAngleRunsThroughEachIntervalOfTheTableAndStaysAt180AfterIt() {
        // the table's times are midnights of UTC+8
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+08:00"))
        val util = MoonPhaseUtil()
        // 2020-12-15 and 2021-01-02 open the first two intervals (18 and 13 days)
        assertEquals(0f, util.getLightRotateByDate(2020, 11, 15, 0, 0, 0), 1e-3f)
        assertEquals(90f, util.getLightRotateByDate(2020, 11, 24, 0, 0, 0), 1e-3f)
        assertEquals(270f, util.getLightRotateByDate(2021, 0, 8, 12, 0, 0), 1e-3f)
        // the table ends on 2024-01-28
        assertEquals(180f, util.getLightRotateByDate(2024, 1, 1, 0, 0, 0), 0f)
    }
}
