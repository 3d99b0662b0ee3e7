/*
 * Marker annotation with no elements, kept only in source and absent at runtime.
 */
package com.garrorel.Diary.presentation.utils.chooser;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ChooserType {
}
