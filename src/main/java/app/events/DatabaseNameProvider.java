/*
 * Supplies the database name by taking a Context from the injected provider and passing it to
 * DatabaseNameResolver.resolve.
 */
package app.events;

import android.content.Context;

import o4.b_2;
import o4.d_2;
import t7.a_2;

public final class DatabaseNameProvider implements b_2 {
  public final a_2 provider;

  public DatabaseNameProvider(a_2 provider) {
    this.provider = provider;
  }

  @Override
  public String get() {
    return provideDatabaseName((Context) this.provider.get());
  }

  public static DatabaseNameProvider create(a_2 provider) {
    return new DatabaseNameProvider(provider);
  }

  public static String provideDatabaseName(Context context) {
    // The resolved name passes through d_2.c with a message about null returns, and the result is
    // cast to String.
    return (String) d_2.c(
        DatabaseNameResolver.resolve(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
