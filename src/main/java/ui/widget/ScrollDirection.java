package ui.widget;

/**
 * Direction: from the top or from the bottom.
 */
public enum ScrollDirection
{
	/**
	 * Declaration order fixes the ordinals: FROM_TOP is 0, FROM_BOTTOM is 1.
	 */
	FROM_TOP,
	
	FROM_BOTTOM;
}
