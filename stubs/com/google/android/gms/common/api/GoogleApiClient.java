// Stand-in for the Google Play services connection.
package com.google.android.gms.common.api;

public class GoogleApiClient {}
