/*
 * Stand-in for GCM's GoogleCloudMessaging (play-services-gcm cannot be had): only the scope
 * constant the app asks its instance token for.
 */
package com.google.android.gms.gcm;

public class GoogleCloudMessaging {

    public static final String INSTANCE_ID_SCOPE = "GCM";
}
