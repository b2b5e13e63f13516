import java.awt.Color;

/**
 * A short green arc: the legend mark of the SWR circle.
 */
public class Arc_green extends Arc_red {

	public Arc_green() {
		super(new Color(0, 160, 0));
	}
}
