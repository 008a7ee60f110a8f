package com.sollanor.pnphub.screens.activities

import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings

/** Leaves the remote config settings at their defaults. */
object RemoteConfigSettingsBlock : (FirebaseRemoteConfigSettings.Builder) -> Unit {
  /**
   * Setting nothing on the builder keeps every remote config setting at its default.
   */
  override fun invoke(builder: FirebaseRemoteConfigSettings.Builder) {
  }
}
