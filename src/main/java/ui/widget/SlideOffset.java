package ui.widget;

/**
 * Where the rating prompt slides in: from the top or the bottom of the screen, kept the given
 * number of pixels away from that edge.
 */
public class SlideOffset {

	public final ScrollDirection direction;

	public final int offset;

	public SlideOffset(ScrollDirection direction, int offset) {
		this.direction = direction;
		this.offset = offset;
	}
}
