import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Panel;

/**
 * The title bar over the instructions: one string at the left, one at the right.
 */
public class TitlePanel extends Panel {

	private final Font font;
	private final String left, right;

	public TitlePanel(Font font, String left, String right) {
		this.font= font;
		this.left= left;
		this.right= right;
		setBackground(new Color(220, 230, 245));
	}

	@Override
	public void paint(Graphics g) {
		g.setFont(font);
		g.setColor(Color.black);
		int y= (getHeight()+g.getFontMetrics().getAscent())/2-2;
		g.drawString(left, 12, y);
		g.drawString(right, getWidth()-g.getFontMetrics().stringWidth(right)-12, y);
	}
}
