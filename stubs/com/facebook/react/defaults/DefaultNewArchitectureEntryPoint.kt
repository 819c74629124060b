// Stand-in for React Native's DefaultNewArchitectureEntryPoint: it keeps the release level.
package com.facebook.react.defaults

import com.facebook.react.common.ReleaseLevel

object DefaultNewArchitectureEntryPoint {
  lateinit var releaseLevel: ReleaseLevel
  /**
   * Fixed here; React Native's depends on loading.
   */
  val fabricEnabled = true
}
