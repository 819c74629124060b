package com.welberix.zimovie.tv

import android.os.Build
import android.os.Bundle
import android.view.FocusFinder
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.widget.HorizontalScrollView

import com.facebook.react.ReactActivity
import com.facebook.react.ReactActivityDelegate
import com.facebook.react.defaults.DefaultNewArchitectureEntryPoint
import com.facebook.react.defaults.DefaultReactActivityDelegate

import expo.modules.ReactActivityDelegateWrapper
import expo.modules.splashscreen.SplashScreenManager

class MainActivity : ReactActivity() {
  override fun onCreate(savedInstanceState: Bundle?) {
    SplashScreenManager.registerOnActivity(this)
    // The saved state is deliberately not passed on.
    super.onCreate(null)
  }

  /**
   * Returns the name of the main component registered from JavaScript. This is used to schedule
   * rendering of the component.
   */
  override fun getMainComponentName(): String = "main"

  /**
   * Returns the instance of the [ReactActivityDelegate], a [DefaultReactActivityDelegate] wrapped
   * for Expo modules.
   */
  override fun createReactActivityDelegate(): ReactActivityDelegate =
      ReactActivityDelegateWrapper(
              this,
              true,
              object : DefaultReactActivityDelegate(
                      this,
                      mainComponentName,
                      DefaultNewArchitectureEntryPoint.fabricEnabled) {})

  /**
   * Up to Android 11, back sends the task to the background instead of finishing it, falling back
   * to the default handling if that fails. Newer versions use the default handling.
   */
  override fun invokeDefaultOnBackPressed() {
    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.R) {
      if (!moveTaskToBack(false)) {
        super.invokeDefaultOnBackPressed()
      }
      return
    }
    super.invokeDefaultOnBackPressed()
  }

  private fun zimovieIsPlayerView(v: View): Boolean {
    var c: Class<*>? = v.javaClass
    while (c != null) {
      // The type is matched by class name, so no compile-time reference to the player class is
      // needed. The superclass chain is walked, so subclasses of it also count.
      if (c.name == "androidx.media3.ui.PlayerView") return true
      c = c.superclass
    }
    return false
  }

  /** Compares views by instance identity. */
  private fun zimovieIsInside(candidate: View, container: View): Boolean {
    var p: ViewParent? = candidate.parent
    while (p != null) {
      if (p === container) return true
      p = p.parent
    }
    // The container itself counts as inside it.
    return candidate === container
  }

  /**
   * D-pad handling: left/right at the edge of a HorizontalScrollView moves focus to the next
   * focusable outside of it; up from inside a PlayerView with nothing further up inside it moves
   * focus to the topmost visible focusable outside the player.
   */
  override fun dispatchKeyEvent(event: KeyEvent): Boolean {
    val current = currentFocus ?: return super.dispatchKeyEvent(event)
    // Only key-down events are redirected. Key-up and multiple-key events keep default handling.
    if (event.action != KeyEvent.ACTION_DOWN) return super.dispatchKeyEvent(event)
    val decor = window.decorView as ViewGroup
    val ff = FocusFinder.getInstance()

    // Horizontal escape from nested HorizontalScrollView
    if (event.keyCode == KeyEvent.KEYCODE_DPAD_RIGHT || event.keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
      val direction = if (event.keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) View.FOCUS_RIGHT else View.FOCUS_LEFT
      var hsv: ViewParent? = current.parent
      while (hsv != null && hsv !is HorizontalScrollView) {
        hsv = hsv.parent
      }
      if (hsv != null) {
        val hostGroup = hsv as ViewGroup
        // Searching only within the scroll view returns null when focus is already at its edge in
        // this direction.
        val inside = ff.findNextFocus(hostGroup, current, direction)
        if (inside == null) {
          val outside = ff.findNextFocus(decor, current, direction)
          // A search from the decor view can still land inside the same scroll view. Such a target
          // is ignored so focus actually leaves it.
          if (outside != null && !zimovieIsInside(outside, hostGroup)) {
            // If the target refuses focus, the event falls through to default dispatch.
            if (outside.requestFocus(direction)) return true
          }
        }
      }
    }

    // Up from inside a player view: pick the topmost focusable outside it
    if (event.keyCode == KeyEvent.KEYCODE_DPAD_UP) {
      var player: View? = current
      while (player != null && !zimovieIsPlayerView(player)) {
        player = player.parent as? View
      }
      if (player != null) {
        // A player that is not a ViewGroup has no children to move to, so it is treated as having
        // nothing further up.
        val upInsidePlayer = if (player is ViewGroup) ff.findNextFocus(player, current, View.FOCUS_UP) else null
        if (upInsidePlayer == null) {
          val location = IntArray(2)
          var best: View? = null
          // One location array is reused for both reads, so each y must be copied out before the
          // next call.
          for (v in decor.getFocusables(View.FOCUS_UP)) {
            if (!v.isShown) continue
            if (zimovieIsInside(v, player)) continue
            if (best == null) {
              best = v
              continue
            }
            v.getLocationOnScreen(location)
            val vy = location[1]
            best.getLocationOnScreen(location)
            val by = location[1]
            // Only the top edge on screen is compared and x is ignored. On a tie the strict
            // comparison keeps the earlier view in getFocusables order.
            if (vy < by) best = v
          }
          if (best != null && best.requestFocus()) return true
        }
      }
    }
    return super.dispatchKeyEvent(event)
  }
}
