import java.awt.Color;
import java.awt.Graphics;
import java.awt.Panel;
import java.awt.Scrollbar;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

/**
 * The line from the generator (left) to the load (right) with the present position marked, and
 * under it the coarse slider and the fine slider that move the position.
 */
public class TransSlidePanel extends Panel implements AdjustmentListener {

	/** The fine slider's maximum: its values run from 0 to SCROLLMAX2-1. */
	public final int SCROLLMAX2= 101;

	public Scrollbar slider, slider2;
	private double lineLength, part1;
	private int linecounter1;

	public TransSlidePanel() {
		setLayout(null);
		setBackground(Color.white);
		slider= new Scrollbar(Scrollbar.HORIZONTAL);
		slider.setBounds(4, 22, 420, 15);
		slider2= new Scrollbar(Scrollbar.HORIZONTAL);
		slider2.setBounds(430, 22, 130, 15);
		add(slider);
		add(slider2);
		slider.addAdjustmentListener(this);
		slider2.addAdjustmentListener(this);
	}

	/** The coarse slider takes linecounter1 steps over part1; the fine one spans one coarse step. */
	public void setLineLength(double lineLength, double part1, double part2, int linecounter1, int linecounter2) {
		this.lineLength= lineLength;
		this.part1= part1;
		this.linecounter1= linecounter1;
		slider.setValues(linecounter1, 1, 0, linecounter1+1);
		slider2.setValues(SCROLLMAX2-1, 1, 0, SCROLLMAX2);
	}

	/** The coarse distance from the load: the slider's value 0 is the generator end. */
	public double getValue() {
		return (linecounter1-slider.getValue())*part1/linecounter1;
	}

	/** The fine distance added to the coarse one: nothing at the fine slider's maximum. */
	public double getValue2() {
		return (SCROLLMAX2-1-slider2.getValue())*part1/linecounter1/(SCROLLMAX2-1);
	}

	/** Both sliders back at the load end, d = 0. */
	public void reset() {
		slider.setValue(linecounter1);
		slider2.setValue(SCROLLMAX2-1);
		slider2.setEnabled(true);
		repaint();
	}

	@Override
	public void adjustmentValueChanged(AdjustmentEvent event) {
		repaint();
	}

	@Override
	public void paint(Graphics g) {
		g.setFont(MaestroG.sized(MaestroG.sanSerifFont));
		g.setColor(Color.black);
		g.drawString("Generator", 4, 15);
		g.drawString("Load", 530, 15);
		g.drawLine(80, 7, 524, 7);
		g.drawLine(80, 13, 524, 13);
		int x= 524-(int) Math.round((getValue()+getValue2())/lineLength*444);
		g.setColor(Color.red);
		g.fillRect(x-1, 3, 3, 15);
	}
}
