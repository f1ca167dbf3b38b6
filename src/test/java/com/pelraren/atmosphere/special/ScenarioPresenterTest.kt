/*
 * Drives ScenarioPresenter against a real fragment container and checks which fragment each
 * screensaver id leaves on screen. The local play helper builds a bean and asks the presenter for
 * the target scenario in the root frame. It then runs the main looper and returns the fragments
 * the activity holds. The ids are played one after another, so each assertion depends on what the
 * previous call left showing.
 */
package com.pelraren.atmosphere.special

import android.os.Looper
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.pelraren.atmosphere.R
import com.pelraren.atmosphere.model.AtmosphereListBean.ScreensaversBean
import com.pelraren.atmosphere.special.moon.MoonFragment
import com.pelraren.atmosphere.special.universe.UniverseFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ScenarioPresenterTest {

    /**
     * ScenarioPresenter is reached without an instance, so it is released after each test to keep
     * what this test showed from reaching the next.
     */
    @After
    fun tearDown() = ScenarioPresenter.release()

    @Test
    fun theFirstScenarioIsAddedLaterOnesReplaceItAndRepeatsKeepIt() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The container must carry specialScenarioRoot, the id handed to getTargetScenario, so the
        // presenter's fragment has a view to go into.
        activity.setContentView(FrameLayout(activity).apply { id = R.id.specialScenarioRoot })
        fun play(id: String): List<Fragment> {
            val bean = ScreensaversBean().also { it.id = id; it.name = id }
            ScenarioPresenter.getTargetScenario(bean, R.id.specialScenarioRoot, activity)
            // Runs whatever fragment work the call posted to the main looper, so the list read
            // next reflects this call rather than the one before.
            shadowOf(Looper.getMainLooper()).idle()
            return activity.supportFragmentManager.fragments
        }

        val universe = play("100101").single()
        assertTrue(universe is UniverseFragment)
        // Playing the same id again keeps the very same instance instead of building a new
        // UniverseFragment.
        assertSame(universe, play("100101").single())
        // night and window shade have no fragment: the one shown stays
        assertSame(universe, play("100102").single())
        // Window shade, like night, leaves the universe in place.
        assertSame(universe, play("100201").single())
        assertTrue(play("100103").single() is MoonFragment)
        // the other special ids fall back to the universe
        assertTrue(play("200301").single() is UniverseFragment)

        // Removal must empty the fragment manager and clear the showing flag.
        ScenarioPresenter.removeSpecialScenario()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(emptyList<Fragment>(), activity.supportFragmentManager.fragments)
        assertFalse(ScenarioPresenter.isShowingSpecialScenario())

        // after a night entry the scenario still shown can still be removed
        play("100101"); play("100102")
        // The night entry before this must not hide the universe from removal.
        ScenarioPresenter.removeSpecialScenario()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(emptyList<Fragment>(), activity.supportFragmentManager.fragments)
    }
}
