// Stand-in for Firebase's Kotlin entry point (com.google.firebase.ktx.Firebase of firebase-common):
// the object the remote config extension hangs on. Firebase needs Google's servers, so the app
// builds against these stand-ins instead of the packages (GUIDE.md decision 5).
package com.google.firebase.ktx

object Firebase
