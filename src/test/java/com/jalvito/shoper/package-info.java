/**
 * The app's tests, run against the stand-in store server over HTTPS; Conscrypt off, so the JVM's
 * TLS with the build's localhost certificate is used.
 */
@ConscryptMode(ConscryptMode.Mode.OFF)
package com.jalvito.shoper;

import org.robolectric.annotation.ConscryptMode;
