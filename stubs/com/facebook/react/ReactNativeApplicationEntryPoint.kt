// Stand-in for React Native's generated entry point; it keeps the context it is loaded with.
package com.facebook.react

import android.content.Context

object ReactNativeApplicationEntryPoint {
  var loadedWith: Context? = null

  fun loadReactNative(context: Context) {
    // Nothing native is loaded, unlike React Native.
    loadedWith = context
  }
}
