// Stand-in for the PackageList that React Native's Gradle plugin generates from the JavaScript
// app's native packages; there is no JavaScript app here, so it lists none.
package com.facebook.react

import android.app.Application

class PackageList(val application: Application) {
  val packages = ArrayList<Any>()
}
