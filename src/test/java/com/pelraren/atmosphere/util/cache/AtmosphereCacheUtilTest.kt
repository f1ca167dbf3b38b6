/*
 * Round-trips an AtmosphereListBean through AtmosphereCacheUtil on the Robolectric application. A
 * fresh application has no cache, so getCache first gives null. After saveCache the test polls
 * until the write lands. It then compares every field it set, including the list's version and
 * switchType and the bean's download flag, which reads back through isDownload.
 */
package com.pelraren.atmosphere.util.cache

import com.pelraren.atmosphere.model.AtmosphereListBean
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AtmosphereCacheUtilTest {

    @Test
    fun savedListIsReadBackWithItsDownloadFlags() {
        val context = RuntimeEnvironment.getApplication()
        // The poll below depends on null meaning not yet written, so the cache must start empty.
        assertNull(AtmosphereCacheUtil.getCache(context))

        val bean = AtmosphereListBean.ScreensaversBean().apply {
            id = "300001"; name = "sea"; video = "http://localhost/sea.mp4"; localPath = "/files/abc"
            desc = listOf("line 1", "line 2"); isFixed = 1; download = true
        }
        val list = AtmosphereListBean().apply { version = "7"; switchType = 1; screensavers = mutableListOf(bean) }
        AtmosphereCacheUtil.saveCache(context, list)

        // the save runs on a pool thread
        var read: AtmosphereListBean? = null
        val until = System.currentTimeMillis() + 5000
        // Polls every 20 ms for up to 5 s; a read still null after that fails at the !! below.
        while (read == null && System.currentTimeMillis() < until) {
            Thread.sleep(20)
            read = AtmosphereCacheUtil.getCache(context)
        }
        assertEquals("7", read!!.version)
        assertEquals(1, read.switchType)
        val back = read.screensavers.single()
        assertEquals(listOf("300001", "sea", "http://localhost/sea.mp4", "/files/abc", listOf("line 1", "line 2"), 1),
            listOf(back.id, back.name, back.video, back.localPath, back.desc, back.isFixed))
        // download was set true on the bean and must come back through isDownload.
        assertTrue(back.isDownload)
    }
}
