import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Component;
import java.awt.Scrollbar;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * The load, set as Z (c1), as Y (c2) or as Γ in polar form (c3). Row 0 holds Z or Y, row 1 |Γ| and
 * its angle in degrees; each mode shows its row and its two sliders. The panel's own listeners run
 * before Chart's: a moved slider is first written into the fields that Chart reads.
 */
public class TransLoadPanel extends TransInputPanel implements ItemListener, AdjustmentListener {

	public final int SCROLLMAXG1= 1001;
	public final int SCROLLMAXG2= 3601;

	public Checkbox c1, c2, c3;
	public Scrollbar slider1, slider2, slider3, slider4;
	public boolean locked_open, locked_short;

	public TransLoadPanel(String title, String[] names, String[] units, Trans_State state) {
		super(title, names, units, state);
		this.title.setBounds(2, 2, 70, 22);
		b1.setBounds(204, 100, 66, 22);
		lab1[1].setText("\u0393");
		lab2[1].setText("\u2220");
		lab3[1].setText("[ deg ]");
		placeRow(0, 26);
		placeRow(1, 26);
		CheckboxGroup group= new CheckboxGroup();
		add(c1= new Checkbox("Z", group, true));
		add(c2= new Checkbox("Y", group, false));
		add(c3= new Checkbox("\u0393", group, false));
		c1.setBounds(90, 2, 45, 22);
		c2.setBounds(140, 2, 45, 22);
		c3.setBounds(190, 2, 45, 22);
		add(slider1= new Scrollbar(Scrollbar.HORIZONTAL, 0, 1, 0, 10481));
		add(slider2= new Scrollbar(Scrollbar.HORIZONTAL, 5481, 1, 0, 10964));
		add(slider3= new Scrollbar(Scrollbar.HORIZONTAL, 0, 1, 0, SCROLLMAXG1));
		add(slider4= new Scrollbar(Scrollbar.HORIZONTAL, 1800, 1, 0, SCROLLMAXG2));
		slider1.setBounds(4, 54, 266, 16);
		slider3.setBounds(4, 54, 266, 16);
		slider2.setBounds(4, 78, 266, 16);
		slider4.setBounds(4, 78, 266, 16);
		for (Checkbox c : new Checkbox[] {c1, c2, c3})	c.addItemListener(this);
		for (Scrollbar s : new Scrollbar[] {slider1, slider2, slider3, slider4})	s.addAdjustmentListener(this);
		showMode();
	}

	/** Writes c into row i; in row 1 as |c| and its angle in degrees. */
	@Override
	public void setValue(Complex c, int i) {
		if (i==1)	super.setValue(new Complex(Complex.Magnitude(c), Complex.Arg2(c, 1)), 1);
		else		super.setValue(c, i);
	}

	@Override
	public void itemStateChanged(ItemEvent event) {
		showMode();
	}

	/** Shows the chosen mode's row and sliders, fills the fields from the state and clears the lock. */
	private void showMode() {
		boolean polar= c3.getState();
		for (Component c : new Component[] {lab1[0], text1[0], lab2[0], text2[0], lab3[0], slider1, slider2})	c.setVisible(!polar);
		for (Component c : new Component[] {lab1[1], text1[1], lab2[1], text2[1], lab3[1], slider3, slider4})	c.setVisible(polar);
		boolean admittance= c2.getState();
		lab1[0].setText(admittance ? "Y" : "Z");
		lab3[0].setText(admittance ? "[ S ]" : "[ \u03A9 ]");
		setValue(admittance ? state.YL : state.ZL, 0);
		setValue(state.GammaL, 1);
		locked_open= false;
		locked_short= false;
		b1.setEnabled(true);
		slider1.setEnabled(true);
	}

	@Override
	public void adjustmentValueChanged(AdjustmentEvent event) {
		double Z0= state.Z0.Real();
		double scale= c2.getState() ? 1.0/Z0 : Z0;
		if (event.getSource()==slider1)	text1[0].setText(""+MaestroA.rounder(scale*realPart(slider1.getValue()), 6));
		else if (event.getSource()==slider2)	text2[0].setText(""+MaestroA.rounder(scale*imaginaryPart(slider2.getValue()), 6));
		else	{
			double mag= slider3.getValue()/1000.0;
			double angle= (slider4.getValue()-1800)/10.0;
			text1[1].setText(""+mag);
			text2[1].setText(""+angle);
			Complex GammaL= new Complex(mag*Math.cos(Math.toRadians(angle)), mag*Math.sin(Math.toRadians(angle)));
			state.ZL= EMF.computeZinAt(GammaL, Z0, 0.0, true);
			state.YL= EMF.computeYinAt(GammaL, Z0, 0.0, true);
		}
	}

	/** slider1 back to the normalized real part: 500 a unit to 20 (value 10000), then 1 a unit. */
	private static double realPart(int v) {
		if (v<=500)		return v/500.0;
		if (v<=10000)	return 1.0+(v-500)/500.0;
		return 20.0+(v-10000);
	}

	/** slider2 back to the normalized imaginary part: 0 at 5481, 250 a unit to ±20, then 1 a unit. */
	private static double imaginaryPart(int v) {
		int c= v-5481;
		if (c>5000)		return 20.0+(c-5000);
		if (c<-5000)	return -20.0+(c+5000);
		return c/250.0;
	}
}
