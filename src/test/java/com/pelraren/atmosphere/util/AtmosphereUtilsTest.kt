/*
 * Checks AtmosphereUtils' list rules: building the play list from downloaded entries in their
 * order, looking entries up by id, and the fixed set of special scenario ids. Each test builds its
 * own beans and calls only static helpers.
 */
package com.pelraren.atmosphere.util

import com.pelraren.atmosphere.model.AtmosphereListBean.ScreensaversBean
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** The list rules that playing and switching rest on. */
class AtmosphereUtilsTest {

    /**
     * Entries count as downloaded unless told otherwise; only the id and the download flag matter
     * to these rules.
     */
    private fun bean(id: String, downloaded: Boolean = true) = ScreensaversBean().apply { this.id = id; download = downloaded }

    @Test
    fun thePlayListKeepsDownloadedEntriesInOrderAndIsSearchedById() {
        // The middle entry is not downloaded, so the play list must drop it and keep 1 before 3.
        val list = mutableListOf(bean("1"), bean("2", downloaded = false), bean("3"))
        val playList = AtmosphereUtils.createPlayList(list)
        assertEquals(listOf("1", "3"), playList.map { it.id })
        assertEquals(emptyList<ScreensaversBean>(), AtmosphereUtils.createPlayList(null))

        assertEquals("3", AtmosphereUtils.findAtmosphereById(playList, "3")!!.id)
        assertNull(AtmosphereUtils.findAtmosphereById(playList, "2"))
        // The position is the index in the filtered list, so 3 sits at 1, not 2.
        assertEquals(1, AtmosphereUtils.findAtmospherePosById(playList, "3"))
        // no match counts as the first position
        assertEquals(0, AtmosphereUtils.findAtmospherePosById(playList, "2"))
    }

    @Test
    fun onlyTheEightScenarioIdsAreSpecial() {
        val special = listOf("100101", "100102", "100103", "100104", "100201", "200101", "200201", "200301")
        // filter keeps order, so this equality means every listed id passes and 100105, 300001 and
        // -1 all fail.
        assertEquals(special, (special + listOf("100105", "300001", "-1")).filter { AtmosphereUtils.isSpecialAtmosphere(it) })
    }
}
