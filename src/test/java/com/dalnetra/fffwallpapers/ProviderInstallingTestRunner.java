/*
 * Runs tests in a customised Robolectric sandbox. The constructor binds Environment into the
 * injector, so the sandbox builds that class in place of AndroidTestEnvironment. Environment
 * switches provider installation on before any application is set up. After each test it clears
 * the static state that Glide, Picasso, androidx.startup and ProcessLifecycleOwner keep, so the
 * next setUpApplication starts from nothing.
 */
package com.dalnetra.fffwallpapers;

import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.startup.AppInitializer;

import com.bumptech.glide.Glide;
import com.squareup.picasso.Picasso;

import java.util.concurrent.atomic.AtomicBoolean;
import javax.inject.Named;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.internal.AndroidTestEnvironment;
import org.robolectric.internal.AndroidSandbox;
import org.robolectric.internal.ShadowProvider;
import org.robolectric.pluginapi.Sdk;
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;
import org.robolectric.util.ReflectionHelpers;

/**
 * RobolectricTestRunner that installs the ContentProviders declared in the manifest before
 * Application.onCreate(), as Android does. Robolectric 4.18.1 has the code for it
 * (AndroidTestEnvironment#setInstallContentProviders) but the plain runner leaves it off.
 * Each test also starts as a new process would: the libraries' process-wide singletons (Glide,
 * Picasso, androidx.startup and the process lifecycle), which Robolectric keeps between tests,
 * start afresh.
 */
public class ProviderInstallingTestRunner extends RobolectricTestRunner {
  public ProviderInstallingTestRunner(Class<?> testClass) throws InitializationError {
    // defaultInjector() supplies Robolectric's standard bindings. Overriding only
    // TestEnvironmentSpec swaps the environment class and leaves every other binding as the plain
    // runner has it.
    super(testClass,
        defaultInjector()
            .bind(AndroidSandbox.TestEnvironmentSpec.class,
                new AndroidSandbox.TestEnvironmentSpec(Environment.class))
            .build());
  }

  public static class Environment extends AndroidTestEnvironment {
    public Environment(
        @Named("runtimeSdk") Sdk runtimeSdk,
        @Named("compileSdk") Sdk compileSdk,
        ShadowProvider[] shadowProviders,
        TestEnvironmentLifecyclePlugin[] lifecyclePlugins) {
      super(runtimeSdk, compileSdk, shadowProviders, lifecyclePlugins);
      // Set in the constructor so that it is already in force when the first test's application is
      // set up.
      setInstallContentProviders(true);
    }

    /** After each test, as a process ends: the next test starts with fresh library singletons. */
    @Override
    public void tearDownApplication() {
      // The application is torn down first. The lines that follow only reset static state, so the
      // next test's application builds new instances.
      super.tearDownApplication();
      // Glide.tearDown drops Glide's static instance, so the next Glide.get builds one against the
      // new application.
      Glide.tearDown();
      // Picasso keeps its default instance in a private static field. Nulling that field makes the
      // next Picasso.get() build a new instance.
      ReflectionHelpers.setStaticField(Picasso.class, "singleton", null);
      // AppInitializer's static instance records which initializers have already run. Without this
      // reset, the next test's InitializationProvider would treat them as done and skip them.
      ReflectionHelpers.setStaticField(AppInitializer.class, "sInstance", null);
      // LifecycleDispatcher.init runs only while sInitialized is false. Clearing the flag lets the
      // next startup register its activity callbacks on the new application.
      ReflectionHelpers.<AtomicBoolean>getStaticField(
          ReflectionHelpers.loadClass(getClass().getClassLoader(), "androidx.lifecycle.LifecycleDispatcher"),
          "sInitialized").set(false);
      // ProcessLifecycleOwner is a static singleton. Its counters and sent-flags go back to their
      // values for a process with no started activity, so the next test's first ON_START is
      // dispatched again.
      Object processOwner = ProcessLifecycleOwner.get();
      ReflectionHelpers.setField(processOwner, "mStartedCounter", 0);
      ReflectionHelpers.setField(processOwner, "mResumedCounter", 0);
      ReflectionHelpers.setField(processOwner, "mPauseSent", true);
      ReflectionHelpers.setField(processOwner, "mStopSent", true);
      // A new registry starts at INITIALIZED. Without it, observers added by the next application
      // would join a registry still at its last state.
      ReflectionHelpers.setField(processOwner, "mRegistry",
          new LifecycleRegistry(ProcessLifecycleOwner.get()));
    }
  }
}
