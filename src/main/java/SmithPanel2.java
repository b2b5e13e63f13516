import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Panel;

/**
 * The chart and its controls. The canvas sc sits below the slide panel; the boxes, buttons and the
 * ΓL readout sm sit in its corners, outside the circle, where the plots never cover them. The right
 * column is shared with the panels that Chart places there; this panel writes their captions.
 */
public class SmithPanel2 extends Panel {

	private static final Complex one= new Complex(1, 0);

	public Trans_SmithCanvas sc;
	public Trans_SmithControls scon;
	public Checkbox large;
	public Button colore, about;
	public boolean colore_dark= false;
	public Trans_GammaReadout sm;

	public SmithPanel2(Trans_State state) {
		setLayout(null);
		setBackground(Color.white);
		setFont(TheFonts.sanSerif);
		sc= new Trans_SmithCanvas(state);
		sc.setBounds(2, 41, 560, 560);
		sc.scon= scon= new Trans_SmithControls(sc);
		scon.setBounds(6, 45, 135, 66);
		large= new Checkbox("plots", false);
		large.setBounds(470, 45, 88, 22);
		colore= new Button("Colours");
		colore.setBounds(470, 69, 88, 22);
		about= new Button("About");
		about.setBounds(470, 93, 88, 22);
		sm= new Trans_GammaReadout(state);
		sm.setBounds(6, 578, 200, 18);
		add(scon);
		add(large);
		add(colore);
		add(about);
		add(sm);
		add(sc);
	}

	/** ΓL or Γ(d) from a normalized impedance z (sign 1) or a normalized admittance y (sign -1). */
	private static Complex gamma(Complex n, double sign) {
		Complex g= Complex.Divide(Complex.Subtract(n, one), Complex.Add(n, one));
		return new Complex(sign*g.Real(), sign*g.Imaginary());
	}

	public void setZL(Complex ZL, Complex Z0) {
		sc.GL= gamma(Complex.Divide(ZL, Z0), 1);
		sc.repaint();
	}

	public void setYL(Complex YL, Complex Z0) {
		sc.GL= gamma(Complex.Multiply(YL, Z0), -1);
		sm.setGL(sc.GL);
		sc.repaint();
	}

	public void setZin(Complex Zin, Complex Z0) {
		sc.Gin= gamma(Complex.Divide(Zin, Z0), 1);
		sc.repaint();
	}

	public void setYin(Complex Yin, Complex Z0) {
		sc.Gin= gamma(Complex.Multiply(Yin, Z0), -1);
		sc.repaint();
	}

	public void setxpos(double xpos) {
		sc.xpos= xpos;
		sc.repaint();
	}

	/** The line is lossless (alpha 0), so the arc from ZL to Zin stays on the SWR circle. */
	public void setalpha(double alpha) {
		sc.repaint();
	}

	public void setLoadType(boolean open, boolean isShort, boolean imaginary, boolean regular) {
		sc.open= open;
		sc.isShort= isShort;
		sc.imaginary= imaginary;
		sc.repaint();
	}

	public void setGammaFlag(boolean larger) {
		sc.larger= larger;
		sc.repaint();
	}

	@Override
	public void paint(Graphics g) {
		g.setColor(Color.black);
		g.setFont(MaestroG.sized(MaestroG.sanSerifFont));
		g.drawString("At the position d along the line:", 590, 100);
		g.drawString("arc from ZL to Zin", 608, 340);
		g.drawString("SWR circle and line", 608, 370);
		g.drawString("Line: characteristic impedance Z0", 574, 408);
	}
}
