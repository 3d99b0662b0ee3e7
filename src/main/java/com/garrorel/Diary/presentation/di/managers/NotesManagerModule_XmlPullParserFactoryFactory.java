/*
 * Supplies an XmlPullParserFactory by calling NotesManagerModule.xmlPullParserFactory on every
 * get(); no other dependencies are needed. A null return from the module becomes a
 * NullPointerException through checkNotNull. The create method and the constructor give the same
 * result.
 */
package com.garrorel.Diary.presentation.di.managers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import org.xmlpull.v1.XmlPullParserFactory;

public final class NotesManagerModule_XmlPullParserFactoryFactory
  implements Factory<XmlPullParserFactory> {
  private final NotesManagerModule module;

  public NotesManagerModule_XmlPullParserFactoryFactory(
      NotesManagerModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public XmlPullParserFactory get() {
    return Preconditions.checkNotNull(
        module.xmlPullParserFactory(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<XmlPullParserFactory> create(
      NotesManagerModule module) {
    return new NotesManagerModule_XmlPullParserFactoryFactory(module);
  }
}
