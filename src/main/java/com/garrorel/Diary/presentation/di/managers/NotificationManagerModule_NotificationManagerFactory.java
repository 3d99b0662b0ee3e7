/*
 * Supplies a NotificationManager by calling NotificationManagerModule.notificationManager each
 * time get() runs, with no further inputs. checkNotNull turns a null result into a
 * NullPointerException that carries the message shown. The module assert takes effect only when
 * assertions are enabled.
 */
package com.garrorel.Diary.presentation.di.managers;

import com.garrorel.Diary.model.managers.NotificationManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NotificationManagerModule_NotificationManagerFactory
  implements Factory<NotificationManager> {
  private final NotificationManagerModule module;

  public NotificationManagerModule_NotificationManagerFactory(
      NotificationManagerModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public NotificationManager get() {
    return Preconditions.checkNotNull(
        module.notificationManager(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NotificationManager> create(
      NotificationManagerModule module) {
    return new NotificationManagerModule_NotificationManagerFactory(module);
  }
}
