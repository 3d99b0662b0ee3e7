/*
 * Calls every method of AppComponent by reflection and checks that each returns a non-null value
 * and the same instance on a second call, so each accessor hands out one shared object. The
 * activity reference is filled first because at least one accessor needs it.
 */
package com.garrorel.Diary.presentation.di

import android.support.v7.app.AppCompatActivity
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import android.app.Application
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppComponentTest {

    @Test
    fun everyAccessorGivesOneSharedInstance() {
        val component = DaggerAppComponent.builder()
                .appModule(AppModule(RuntimeEnvironment.getApplication()))
                .build()
        // PermissionsManager reads its preferences through the current activity.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).get()
        component.activityReference().ref = activity

        // getMethods on an interface lists its own public methods and those it inherits from other
        // interfaces, but not Object's. Each is invoked with no arguments, so an accessor with
        // parameters would make invoke throw.
        for (accessor in AppComponent::class.java.methods) {
            val instance = accessor.invoke(component)
            assertNotNull(accessor.name, instance)
            // The accessor name is the failure message, so a broken accessor is named in the
            // report.
            assertSame(accessor.name, instance, accessor.invoke(component))
        }
    }
}
