// Stand-in for Play services' GoogleApiClient (com.google.android.gms.common.api): there is no Play
// services process to connect to, so connecting always succeeds and the failure listener is never
// called.
package com.google.android.gms.common.api;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;

public class GoogleApiClient {
  private GoogleApiClient() {
  }

  public void connect() {
  }

  public interface OnConnectionFailedListener {
    void onConnectionFailed(ConnectionResult result);
  }

  public static final class Builder {
    public Builder(Context context) {
    }

    public <O> Builder addApi(Api<O> api, O options) {
      return this;
    }

    public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener) {
      return this;
    }

    public GoogleApiClient build() {
      return new GoogleApiClient();
    }
  }
}
