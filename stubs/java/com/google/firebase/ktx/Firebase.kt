// Stand-in for Firebase's ktx entry point, the receiver of Firebase.remoteConfig.
package com.google.firebase.ktx

object Firebase
