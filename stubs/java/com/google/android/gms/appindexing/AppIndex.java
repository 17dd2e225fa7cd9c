// Stand-in for Google Play services' App Indexing: the API handle, which nothing here serves.
package com.google.android.gms.appindexing;

public class AppIndex {
    public static final Object API = new Object();
}
