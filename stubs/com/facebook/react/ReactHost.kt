// Stand-in for React Native's ReactHost, which runs the JavaScript app; it can't run on the JVM.
package com.facebook.react

interface ReactHost
