/*
 * Checks two RxJava and Gson helpers: RxUtils.io passes a value to its Consumer only if the value
 * is neither null nor an empty string, and GsonUtil writes null map values and returns null for a
 * null input.
 */
package com.pelraren.commondr.util

import io.reactivex.functions.Consumer
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class ReportRulesTest {

    @After
    fun tearDown() = RxJavaPlugins.reset()

    @Test
    fun ioDropsNullAndEmptyValues() {
        // The trampoline scheduler runs io work on the calling thread, so seen is filled before
        // the assertion. tearDown restores the default scheduler.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        val seen = mutableListOf<Any>()
        for (value in listOf(null, "", " ", 0, emptyList<String>())) {
            RxUtils.io(value, Consumer { seen += it })
        }
        // Only null and "" are dropped. A blank string, zero and an empty list all get through.
        assertEquals(listOf(" ", 0, emptyList<String>()), seen)
    }

    @Test
    fun gsonUtilWritesNullValuesAndGivesNullForNothing() {
        // linkedMapOf keeps insertion order, so the JSON text is stable. The null entry is written
        // as a null value, not left out.
        assertEquals("{\"key\":null,\"n\":1}", GsonUtil.toJson(linkedMapOf("key" to null, "n" to 1)))
        assertNull(GsonUtil.toJson(null))
    }
}
