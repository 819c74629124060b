/*
 * Robolectric tests that start MainApplication and MainActivity against the stub React Native and
 * Expo classes, which record what they are handed, and then read those records back. Robolectric
 * creates the application before each test, so its start-up calls have already reached the stubs.
 * launch() resolves the launcher intent through the package manager before building the activity,
 * so the manifest is checked on the path the system takes.
 */
package com.welberix.zimovie.tv

import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.view.ViewGroup
import com.facebook.react.ReactNativeApplicationEntryPoint
import com.facebook.react.common.ReleaseLevel
import com.facebook.react.defaults.DefaultNewArchitectureEntryPoint
import expo.modules.ApplicationLifecycleDispatcher
import expo.modules.ExpoReactHostFactory
import expo.modules.splashscreen.SplashScreenManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
class AppTest {
  /**
   * Robolectric builds the application class the manifest names; the cast fails if that is not
   * MainApplication.
   */
  private val app: MainApplication = RuntimeEnvironment.getApplication() as MainApplication

  /**
   * The intent is limited to this package, so only the app's own activities can match.
   */
  private fun launcher(category: String) =
      Intent(Intent.ACTION_MAIN).addCategory(category).setPackage(app.packageName)

  /**
   * Fails unless the launcher resolves to MainActivity with the splash theme, then runs it through
   * create, start and resume.
   */
  private fun launch(): MainActivity {
    val intent = launcher(Intent.CATEGORY_LAUNCHER)
    val found = app.packageManager.resolveActivity(intent, 0)!!.activityInfo
    assertEquals(MainActivity::class.java.name, found.name)
    assertEquals(R.style.Theme_App_SplashScreen, found.themeResource)
    return Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
  }

  @Test
  fun startLoadsReactNativeAndTellsExpo() {
    // No test code sets these stub fields, so their values come from the application's own
    // start-up.
    assertEquals(ReleaseLevel.STABLE, DefaultNewArchitectureEntryPoint.releaseLevel)
    assertSame(app, ReactNativeApplicationEntryPoint.loadedWith)
    assertSame(app, ApplicationLifecycleDispatcher.application)
    // A copy, so assertSame shows this very object reached the dispatcher.
    val config = Configuration(app.resources.configuration)
    app.onConfigurationChanged(config)
    assertSame(config, ApplicationLifecycleDispatcher.configuration)
  }

  @Test
  fun launcherStartsMainActivityRenderingMain() {
    // TV home screens list apps under the leanback launcher category.
    val leanback = app.packageManager.resolveActivity(launcher(Intent.CATEGORY_LEANBACK_LAUNCHER), 0)
    assertEquals(MainActivity::class.java.name, leanback!!.activityInfo.name)
    val activity = launch()
    assertSame(activity, SplashScreenManager.activity)
    // The stub delegate tags its content view with the main component name, so this reads the name
    // MainActivity gives.
    val root = activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0)
    assertEquals("main", root.tag)
    val host = app.reactHost as ExpoReactHostFactory.Host
    assertSame(app, host.context)
    assertEquals("Zimovie", app.applicationInfo.loadLabel(app.packageManager))
    assertEquals(R.drawable.tv_banner, app.applicationInfo.banner)
    assertEquals(R.mipmap.ic_launcher, app.applicationInfo.icon)
    assertEquals(R.style.AppTheme, app.applicationInfo.theme)
    assertTrue(app.getDrawable(R.drawable.tv_banner) != null && app.getDrawable(R.mipmap.ic_launcher_round) != null)
  }

  @Test
  fun backOnAndroid11MovesTaskToBack() {
    val activity = launch()
    val sdk = Build.VERSION.SDK_INT
    // SDK_INT is static final; the helper rewrites it so MainActivity sees API 30, and finally
    // restores it for later tests.
    ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 30)
    try {
      activity.onBackPressed()
    } finally {
      ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", sdk)
    }
    assertTrue(shadowOf(activity).isTaskMovedToBack)
    assertFalse(activity.isFinishing)
  }

  @Test
  fun backOnNewerAndroidFinishes() {
    val activity = launch()
    // Without the override, back is expected to finish the activity rather than move the task.
    activity.onBackPressed()
    assertFalse(shadowOf(activity).isTaskMovedToBack)
    assertTrue(activity.isFinishing)
  }
}
