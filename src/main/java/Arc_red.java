import java.awt.Canvas;
import java.awt.Color;
import java.awt.Graphics;

/**
 * A short red arc: the legend mark of the arc from ZL to Zin.
 */
public class Arc_red extends Canvas {

	private final Color color;

	public Arc_red() {
		this(Color.red);
	}

	Arc_red(Color color) {
		this.color= color;
		setBackground(Color.white);
	}

	@Override
	public void paint(Graphics g) {
		g.setColor(color);
		g.drawArc(1, 1, 16, 16, 20, 140);
		g.drawArc(1, 2, 16, 16, 20, 140);
	}
}
