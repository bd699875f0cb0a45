package ui.widget;

/**
 * Dark or light appearance.
 */
public enum ThemeMode {
	
	/** Dark mode. */
	DARK,
	
	/** Light mode. */
	LIGHT;
}
