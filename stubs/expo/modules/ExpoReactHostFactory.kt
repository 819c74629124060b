// Stand-in for Expo's ExpoReactHostFactory: the host it makes keeps what it is built from.
package expo.modules

import android.content.Context
import com.facebook.react.ReactHost

object ExpoReactHostFactory {
  class Host(val context: Context, val packageList: List<Any>) : ReactHost

  fun getDefaultReactHost(context: Context, packageList: List<Any>): ReactHost =
      Host(context, packageList)
}
