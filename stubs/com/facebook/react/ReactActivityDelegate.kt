// Stand-in for React Native's ReactActivityDelegate: it reads the application's React host and
// shows an empty root view, tagged with the component that React Native would render in it.
package com.facebook.react

import android.os.Bundle
import android.widget.FrameLayout

open class ReactActivityDelegate(val activity: ReactActivity, val mainComponentName: String?) {
  open fun onCreate(savedInstanceState: Bundle?) {
    (activity.application as ReactApplication).reactHost
    activity.setContentView(FrameLayout(activity).apply { tag = mainComponentName })
  }
}
