import java.awt.Canvas;
import java.awt.Color;
import java.awt.Graphics;

/**
 * A readout of the state: this one shows the position d; the others give their own text.
 */
public class Auxiliary extends Canvas {

	final Trans_State state;

	public Auxiliary(Trans_State state) {
		this.state= state;
		setBackground(Color.white);
	}

	String text() {
		return "d = "+MaestroA.rounder(state.xpos, 5)+" \u03BB";
	}

	/** c as "a + j b" with n decimals, or ∞ for the marker of an open or a short. */
	static String show(Complex c, int n) {
		if (Math.abs(c.Real()) > 1E130 || Math.abs(c.Imaginary()) > 1E130)	return "\u221E";
		double b= MaestroA.rounder(c.Imaginary(), n);
		return MaestroA.rounder(c.Real(), n)+(b<0 ? " - j " : " + j ")+Math.abs(b);
	}

	/** |c| and its angle in degrees. */
	static String polar(Complex c) {
		return MaestroA.rounder(Complex.Magnitude(c), 4)+" \u2220 "+MaestroA.rounder(Complex.Arg2(c, 1), 2)+"\u00B0";
	}

	@Override
	public void paint(Graphics g) {
		g.setColor(Color.black);
		g.setFont(MaestroG.sized(MaestroG.sanSerifFont));
		String[] rows= text().split("\n");
		for (int i= 0; i<rows.length; i++)	g.drawString(rows[i], 3, 12+15*i);
	}
}
