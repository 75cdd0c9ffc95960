// Stand-in for Firebase (ktx): the entry object the app reaches Crashlytics through.
package com.google.firebase.ktx

object Firebase
