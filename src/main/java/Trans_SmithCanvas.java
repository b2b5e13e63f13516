import java.awt.Canvas;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.geom.Arc2D;
import java.awt.geom.Ellipse2D;

/**
 * The Smith chart: centre (280, 280), radius 238, so the pixel (518, 280) is Γ = 1. It draws the
 * grid (turned by 180° on the admittance chart), the ZL, Zin and Yin markers, the arc from ZL to Zin
 * and the SWR circle and line, and keeps the last pressed or dragged pixel as the probe.
 */
public class Trans_SmithCanvas extends Canvas {

	static final int C= 280, R= 238;
	private static final String[] values= {"0.2", "0.5", "1", "2", "5"};

	public int xProbe, yProbe;
	public boolean IsInside;
	public boolean draw_ZL= true, draw_Zin= true, draw_Yin= true;

	// What SmithPanel2 keeps for drawing: ΓL, Γ at the position, the position and the load's kind.
	Complex GL= new Complex(0, 0), Gin= new Complex(0, 0);
	double xpos;
	boolean open, isShort, imaginary, larger, dark;
	Trans_SmithControls scon;
	private final Trans_State state;

	public Trans_SmithCanvas(Trans_State state) {
		this.state= state;
		MouseAdapter probe= new MouseAdapter() {
			@Override
			public void mousePressed(MouseEvent event) {
				probe(event);
			}

			@Override
			public void mouseDragged(MouseEvent event) {
				probe(event);
			}
		};
		addMouseListener(probe);
		addMouseMotionListener(probe);
	}

	public Complex getGammaProbe() {
		return new Complex((xProbe-C)/(double) R, (C-yProbe)/(double) R);
	}

	/** The normalized impedance at the probe. */
	public Complex getZProbe() {
		return EMF.computeZinAt(getGammaProbe(), 1.0, 0.0, true);
	}

	/** The normalized admittance at the probe. */
	public Complex getYProbe() {
		return EMF.computeYinAt(getGammaProbe(), 1.0, 0.0, true);
	}

	public void setColoreDark(boolean dark) {
		this.dark= dark;
		repaint();
	}

	private void probe(MouseEvent event) {
		xProbe= event.getX();
		yProbe= event.getY();
		IsInside= Complex.Magnitude(getGammaProbe()) <= 1.0;
	}

	@Override
	public void update(Graphics g) {
		paint(g);
	}

	@Override
	public void paint(Graphics g) {
		Graphics2D g2= (Graphics2D) g;
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		Color fg= dark ? Color.white : Color.black;
		g.setColor(dark ? Color.black : Color.white);
		g.fillRect(0, 0, getWidth(), getHeight());
		g.setFont(MaestroG.sized(MaestroG.sanSerifFont));

		// Resistance circles and reactance arcs; the admittance chart is the same grid turned by 180°.
		double s= state.use_Zchart ? 1 : -1;
		g2.clip(new Ellipse2D.Double(C-R, C-R, 2*R, 2*R));
		g.setColor(dark ? Color.darkGray : new Color(185, 195, 230));
		for (String v : values)	{
			double a= Double.parseDouble(v);
			circle(g2, s*a/(1+a), 0, 1/(1+a));
			circle(g2, s, 1/a, 1/a);
			circle(g2, s, -1/a, 1/a);
		}
		g.drawLine(C-R, C, C+R, C);
		g2.setClip(null);
		g.setColor(fg);
		circle(g2, 0, 0, 1);
		for (String v : values)	{
			double a= Double.parseDouble(v);
			label(g, v, s*(a-1)/(a+1), 0);
			label(g, "j"+v, 1.07*s*(a*a-1)/(a*a+1), 1.07*s*2*a/(a*a+1));
			label(g, "-j"+v, 1.07*s*(a*a-1)/(a*a+1), -1.07*s*2*a/(a*a+1));
		}

		String kind= larger ? "|\u0393L| > 1: the load lies outside the chart" : open ? "Open load" : isShort ? "Short-circuited load" : imaginary ? "Reactive load" : "";
		g.drawString(kind, getWidth()-g.getFontMetrics().stringWidth(kind)-8, 550);
		if (larger)	return;

		double m= Complex.Magnitude(GL);
		g.setColor(new Color(0, 160, 0));
		if (scon.swr.getState())		circle(g2, 0, 0, m);
		if (scon.swrline.getState())	g.drawLine(C, C, C+(int) Math.round(m*R), C);
		g.setColor(Color.red);
		g2.draw(new Arc2D.Double(C-m*R, C-m*R, 2*m*R, 2*m*R, Complex.Arg2(GL, 1), -720*xpos, Arc2D.OPEN));
		if (draw_ZL)	mark(g, GL, "ZL", Color.blue);
		if (draw_Zin)	mark(g, Gin, "Zin", Color.red);
		if (draw_Yin)	mark(g, new Complex(-Gin.Real(), -Gin.Imaginary()), "Yin", Color.magenta);
	}

	/** A circle of radius r about the point Γ = (x, y). */
	private static void circle(Graphics2D g2, double x, double y, double r) {
		g2.draw(new Ellipse2D.Double(C+R*(x-r), C-R*(y+r), 2*R*r, 2*R*r));
	}

	private static void label(Graphics g, String text, double x, double y) {
		int w= g.getFontMetrics().stringWidth(text);
		g.drawString(text, C+(int) (R*x)-w/2, C-(int) (R*y)+5);
	}

	private static void mark(Graphics g, Complex G, String name, Color color) {
		int x= C+(int) Math.round(R*G.Real());
		int y= C-(int) Math.round(R*G.Imaginary());
		g.setColor(color);
		g.fillOval(x-4, y-4, 9, 9);
		g.drawString(name, x+6, y-6);
	}
}
