// Stand-in for Expo's ApplicationLifecycleDispatcher: it keeps what it is told.
package expo.modules

import android.app.Application
import android.content.res.Configuration

object ApplicationLifecycleDispatcher {
  var application: Application? = null
  var configuration: Configuration? = null

  fun onApplicationCreate(application: Application) {
    this.application = application
  }

  /**
   * The application argument is ignored here.
   */
  fun onConfigurationChanged(application: Application, newConfig: Configuration) {
    configuration = newConfig
  }
}
