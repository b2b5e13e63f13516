/*
 * Paints a fixed list of usage lines on a white panel and places one Start button below them; the
 * panel attaches no listener to the button, so its owner reacts to it through the public field.
 */
import java.awt.Button;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Panel;

/**
 * How to use the program, under the title; its Start button hides both.
 */
public class Instructions extends Panel {

	/**
	 * Each entry is drawn as one row, 24 pixels apart from y 110, so the thirteen rows end at y
	 * 398, above the button at y 520; empty strings give blank rows.
	 */
	private static final String[] lines= {
		"A transmission line of characteristic impedance Z0 ends in a load ZL.",
		"",
		"1. Line: type Z0 in the upper panel at the lower right and press Update.",
		"2. Load: choose Z, Y or \u0393 in the panel \"Set Load\", then type the value",
		"    and press Update, or move its sliders, or press or drag on the chart.",
		"3. Position: the two sliders above the chart (coarse and fine) move the point",
		"    d along the line, from the load (right) to the generator (left).",
		"4. Read d, Zin and Yin at the right. On the chart the red arc runs from ZL",
		"    toward the generator to Zin; Yin lies opposite Zin.",
		"5. The boxes on the chart show the SWR circle and line, switch to the",
		"    admittance chart, and show the plots of |V|, |I| and Zin along the line.",
		"",
		"Press Start to begin; About brings this page back.",
	};

	public Button bupdate;

	public Instructions(Trans_State state) {
		// Null layout, so the button keeps the bounds set below.
		setLayout(null);
		setBackground(Color.white);
		bupdate= new Button("Start");
		bupdate.setFont(TheFonts.sanSerif);
		bupdate.setBounds(232, 520, 100, 28);
		add(bupdate);
	}

	@Override
	public void paint(Graphics g) {
		g.setColor(Color.black);
		g.setFont(MaestroG.sized(MaestroG.sanSerifFont.deriveFont(14f)));
		for (int i= 0; i<lines.length; i++)	g.drawString(lines[i], 30, 110+24*i);
	}
}
