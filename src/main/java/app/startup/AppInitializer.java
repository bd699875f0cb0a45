/*
 * Finds component classes listed in the manifest metadata of the InitializationProvider entry,
 * keeps those that implement Initializer, and runs each one once, creating its dependencies first.
 * Control flows from discoverAndInitialize to discoverFromMetadata to initialize, which recurses
 * through dependencies() and stores each create() result in initializedResults keyed by class. A
 * per-run initializing set detects dependency cycles. getInstance hands out one shared instance
 * guarded by LOCK, and getOrInit performs lazy lookups under that same lock.
 */
package app.startup;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Bundle;

import androidx.startup.InitializationProvider;

import trace.Tracer;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The class that initializes Initializer components.
 */
public final class AppInitializer {

  /**
   * Shared monitor for both creating the singleton and the lazy lookups in getOrInit.
   */
  public static final Object LOCK = new Object();

  /**
   * Volatile so the unlocked first check in getInstance sees a fully built instance published by
   * another thread.
   */
  public static volatile AppInitializer sInstance;

  /**
   * Initializer classes found in metadata; isDiscovered answers from this set.
   */
  public final Set discoveredInitializers;
  /**
   * Result of each finished initializer by its class; a class present here as a key is never
   * created again.
   */
  public final Map initializedResults;
  public final Context appContext;

  public AppInitializer(final Context context) {
    // Only the application context is kept, so a short-lived context passed in is not held.
    this.appContext = context.getApplicationContext();
    this.discoveredInitializers = new HashSet<>();
    this.initializedResults = new HashMap<>();
  }

  /**
   * Retrieves an instance of {@link AppInitializer}.
   *
   * @param context Any context; its application context is kept.
   */
  public static AppInitializer getInstance(Context context) {
    if (sInstance == null) {
      synchronized (LOCK) {
        // Second check inside the lock: another thread may have created the instance while this
        // one waited.
        if (sInstance == null) {
          sInstance = new AppInitializer(context);
        }
      }
    }
    return sInstance;
  }

  /**
   * Discovers {@link Initializer}s at runtime.
   */
  public void discoverAndInitialize() {
    try {
      Tracer.beginSection("Startup");
      // The provider is looked up under this app's own package name; if it is not declared,
      // NameNotFoundException surfaces as StartupException.
      ComponentName provider = new ComponentName(appContext.getPackageName(),
          InitializationProvider.class.getName());
      ProviderInfo providerInfo = appContext.getPackageManager()
          .getProviderInfo(provider, PackageManager.GET_META_DATA);
      Bundle metadata = providerInfo.metaData;
      discoverFromMetadata(metadata);
    } catch (PackageManager.NameNotFoundException exception) {
      throw new StartupException(exception);
    } finally {
      Tracer.endSection();
    }
  }

  public void discoverFromMetadata(Bundle metadata) {
    // Only metadata entries whose value equals this string count as startup entries, and their key
    // is taken as a class name.
    String startup = appContext.getString(StartupResources.androidx_startup);
    if (metadata != null) {
      try {
        Set initializing = new HashSet<>();
        Set<String> keys = metadata.keySet();
        for (String key : keys) {
          String value = metadata.getString(key, null);
          if (startup.equals(value)) {
            // An entry with the matching value but no loadable class fails the whole discovery
            // with StartupException.
            Class clazz = Class.forName(key);
            if (Initializer.class.isAssignableFrom(clazz)) {
              //noinspection unchecked
              discoveredInitializers.add(clazz);
            }
          }
        }
        // All classes are collected before any runs; one already created as another's dependency
        // is returned from initializedResults rather than rebuilt.
        for (Class clazz : (Set<Class>) discoveredInitializers) {
          initialize(clazz, initializing);
        }
      } catch (ClassNotFoundException exception) {
        throw new StartupException(exception);
      }
    }
  }

  /**
   * Retrieves the component created by the given {@link Initializer}, initializing it if needed.
   *
   * @param type The type of the component.
   */
  @SuppressWarnings({"unused", "TypeParameterUnusedInFormals"})
  public Object get(Class type) {
    return getOrInit(type);
  }

  public boolean isDiscovered(Class clazz) {
    return discoveredInitializers.contains(clazz);
  }

  public Object getOrInit(Class type) {
    synchronized (LOCK) {
      Object result = initializedResults.get(type);
      // For a class already stored with a null result, initialize returns that stored null without
      // running it again.
      if (result == null) {
        result = initialize(type, new HashSet());
      }
      return result;
    }
  }

  public final Object initialize(Class type, Set initializing) {
    Object result;
    boolean traceSupported = Tracer.isEnabled();
    try {
      if (traceSupported) {
        Tracer.beginSection(type.getSimpleName());
      }
      // The type is already on the current chain, e.g. A depends on B and B on A: the set holds A
      // and B when A is reached again. Thrown inside a parent's dependency loop, it arrives
      // wrapped in StartupException by that parent's catch.
      if (initializing.contains(type)) {
        String message = String.format("Cannot initialize %s. Cycle detected.", type.getName());
        throw new IllegalStateException(message);
      }
      if (!initializedResults.containsKey(type)) {
        initializing.add(type);
        try {
          // Needs a no-argument constructor; reflection failures and anything thrown by
          // dependencies or create are wrapped in StartupException.
          Constructor constructor = type.getDeclaredConstructor(new Class[] {});
          Initializer initializer = (Initializer) constructor.newInstance();
          List dependencies = initializer.dependencies();
          if (!dependencies.isEmpty()) {
            for (Class clazz : (List<Class>) dependencies) {
              if (!initializedResults.containsKey(clazz)) {
                initialize(clazz, initializing);
              }
            }
          }
          result = initializer.create(appContext);
          // Removed only after success; getOrInit starts every call with a fresh set.
          initializing.remove(type);
          initializedResults.put(type, result);
        } catch (Throwable throwable) {
          throw new StartupException(throwable);
        }
      } else {
        result = initializedResults.get(type);
      }
      return result;
    } finally {
      Tracer.endSection();
    }
  }
}
