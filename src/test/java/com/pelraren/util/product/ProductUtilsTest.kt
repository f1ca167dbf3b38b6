/*
 * Robolectric tests of how ProductUtils reads system properties, set through
 * ShadowSystemProperties: which property wins for the product name, and how the API version string
 * is parsed.
 */
package com.pelraren.util.product

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowSystemProperties

@RunWith(RobolectricTestRunner::class)
class ProductUtilsTest {

    @Test
    fun productNamePrefersPelrarenPropertyThenRoPropertyThenBuild() {
        ShadowSystemProperties.override("ro.pelraren.product.name", "ro_name")
        assertEquals("ro_name", ProductUtils.getProductName())
        // Once both properties are set, the one without the ro. prefix takes precedence.
        ShadowSystemProperties.override("pelraren.product.name", "name")
        assertEquals("name", ProductUtils.getProductName())
    }

    @Test
    fun apiVersionIsZeroWhenAbsentOrNotANumber() {
        // With the property absent the result is 0; "v3" is not a number and gives 0 too, while
        // "3" gives 3.
        assertEquals(0, ProductUtils.getPelrarenApiVersion())
        ShadowSystemProperties.override("pelraren.api.version", "v3")
        assertEquals(0, ProductUtils.getPelrarenApiVersion())
        ShadowSystemProperties.override("pelraren.api.version", "3")
        assertEquals(3, ProductUtils.getPelrarenApiVersion())
    }
}
