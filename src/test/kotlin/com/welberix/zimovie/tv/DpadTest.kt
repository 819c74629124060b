/*
 * Robolectric tests of d-pad focus in MainActivity: a layout of focusable boxes is added under the
 * root view, and key events are sent through the activity to see where focus lands. Each test gets
 * a fresh activity, and the init block lays the screen out before any key. press() focuses a view,
 * tells Robolectric's shadow it is the current focus, then dispatches one key and returns whether
 * the window consumed it.
 */
package com.welberix.zimovie.tv

import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import androidx.media3.ui.PlayerView
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A screen like the JavaScript app renders into the root: a header whose lower box comes first in
 * focus order, a row [prev | narrow scroll view [a, b] | next], and a player holding [p1, p2].
 */
@RunWith(RobolectricTestRunner::class)
class DpadTest {
  /**
   * visible() attaches the window, so views are laid out and can take focus.
   */
  private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().visible().get()

  /**
   * Focusable in touch mode too, so requestFocus succeeds even in touch mode.
   */
  private fun box(topMargin: Int = 0) = View(activity).apply {
    isFocusable = true
    isFocusableInTouchMode = true
    layoutParams = LinearLayout.LayoutParams(80, 40).also { it.topMargin = topMargin }
  }

  private fun group(vertical: Boolean, vararg views: View) = LinearLayout(activity).apply {
    orientation = if (vertical) LinearLayout.VERTICAL else LinearLayout.HORIZONTAL
    views.forEach { addView(it) }
  }

  /**
   * The 20 margin puts lower below top although it comes first, so a test can tell the topmost
   * view from the first in focus order.
   */
  private val lower = box(topMargin = 20)
  private val top = box()
  private val prev = box()
  private val a = box()
  private val b = box()
  private val next = box()
  private val p1 = box()
  private val p2 = box()
  /**
   * 100 wide, while a and b together span 160, so b lies partly outside the visible part.
   */
  private val scroll = HorizontalScrollView(activity).apply {
    addView(group(false, a, b))
    layoutParams = LinearLayout.LayoutParams(100, 40)
  }
  /**
   * The id lets a nextFocusRight point at the row, which cannot take focus.
   */
  private val row = group(false, prev, scroll, next).apply { id = 7 }
  private val player = PlayerView(activity).apply { addView(group(true, p1, p2)) }

  init {
    val root = activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup
    root.addView(group(true, group(false, lower, top), row, player))
    // Idling runs the pending layout pass, so the views have positions for focus search.
    shadowOf(activity.mainLooper).idle()
  }

  private fun press(from: View, keyCode: Int, action: Int = KeyEvent.ACTION_DOWN): Boolean {
    assertTrue(from.requestFocus())
    shadowOf(activity).setCurrentFocus(from)
    return activity.dispatchKeyEvent(KeyEvent(action, keyCode))
  }

  @Test
  fun sidewaysAtTheEdgeLeavesTheScrollView() {
    // b is the last view in the scroll content, so right must move focus out to next and count as
    // handled.
    assertTrue(press(b, KeyEvent.KEYCODE_DPAD_RIGHT))
    assertTrue(next.isFocused)
    assertTrue(press(a, KeyEvent.KEYCODE_DPAD_LEFT))
    assertTrue(prev.isFocused)
  }

  @Test
  fun sidewaysKeepsDefaultHandlingInsideTheScrollView() {
    press(a, KeyEvent.KEYCODE_DPAD_RIGHT)
    assertTrue(b.isFocused)
    press(b, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.ACTION_UP)
    assertTrue(b.isFocused)
    // The search from the whole screen follows b -> row (not focusable) -> a, back inside.
    b.nextFocusRightId = row.id
    row.nextFocusRightId = View.generateViewId().also { a.id = it }
    press(b, KeyEvent.KEYCODE_DPAD_RIGHT)
    assertTrue(b.isFocused)
  }

  @Test
  fun upFromTheTopOfThePlayerGoesToTheTopmostFocusableOutside() {
    // Top wins over lower because it is higher on screen, though lower comes first in focus order.
    assertTrue(press(p1, KeyEvent.KEYCODE_DPAD_UP))
    assertTrue(top.isFocused)
  }

  @Test
  fun upInsideThePlayerStaysInIt() {
    // p1 lies above p2 inside the player; up from p2 must be left unconsumed and must not reach
    // top.
    assertFalse(press(p2, KeyEvent.KEYCODE_DPAD_UP))
    assertFalse(top.isFocused)
  }
}
