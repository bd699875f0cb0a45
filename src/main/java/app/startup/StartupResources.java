package app.startup;

/**
 * Resources used for App Startup metadata discovery.
 */
public abstract class StartupResources {
  /**
   * Must match the string resource that AppInitializer reads with getString. Metadata entries
   * whose value equals that string are loaded as initializers.
   */
  public static final int androidx_startup = 2131820810;
}
