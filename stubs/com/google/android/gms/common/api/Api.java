// Stand-in for Play services' Api (com.google.android.gms.common.api): names an API a GoogleApiClient
// is built with, and the type of its options.
package com.google.android.gms.common.api;

public final class Api<O> {
}
