// Plain stand-in for Firebase's `Firebase` entry object (firebase-common), not the real SDK: the receiver of
// the `Firebase.remoteConfig` extension.
package com.google.firebase

object Firebase
