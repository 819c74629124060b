// Stand-in for Expo's SplashScreenManager: it keeps the activity that registers.
package expo.modules.splashscreen

import android.app.Activity

object SplashScreenManager {
  var activity: Activity? = null

  fun registerOnActivity(activity: Activity) {
    // Installs no splash screen, unlike Expo.
    this.activity = activity
  }
}
