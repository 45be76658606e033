// Stand-in for StartApp's banner, which the activity only declares as a field type.
package com.startapp.android.publish.banner;

public class Banner {}
