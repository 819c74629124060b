// Stand-in for media3's PlayerView, the video renderer's view: a plain FrameLayout.
package androidx.media3.ui

import android.content.Context
import android.widget.FrameLayout

open class PlayerView(context: Context) : FrameLayout(context)
