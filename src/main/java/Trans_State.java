import java.awt.Font;
import java.util.Calendar;

/**
 * The line and load that every panel shares. Handlers write the load or the position here, call
 * ignition(), and read ΓL, Γ(d), Zin and Yin back.
 */
public class Trans_State {

	public Complex Z0= new Complex(50, 0);
	public Complex ZL= new Complex(100, 50);
	public Complex YL= EMF.Inv(ZL);
	public Complex Zin, Yin, GammaL, Gammain;
	public Complex one= new Complex(1, 0);

	// Position and length along the line, in wavelengths from the load; alpha 0 is a lossless line.
	public double xpos= 0.0;
	public double lineLength= 0.5;
	public double lineLength_part1= 0.5;
	public double lineLength_part2= 0.0;
	public int linecounter1= 500;
	public int linecounter2= 0;
	public double alpha= 0.0;

	public boolean IsLoadOpen= false;
	public boolean IsLoadShort= false;
	public boolean IsLoadImaginary= false;
	public boolean IsLoadRegular= true;
	public boolean is_Load_Ztype= true;
	public boolean IsLargerThanOne= false;
	public boolean use_Zchart= true;
	public boolean IsPlots= false;
	public boolean IsLowLoss= true;
	public boolean LicenseExpired= false;
	public int this_year= Calendar.getInstance().get(Calendar.YEAR);

	public Font ttfFont, sanSerifFont, serifFont, symbolFont, italicFont;

	public Trans_State() {
		ignition();
	}

	/** Recomputes ΓL from the load, then Γ, Zin and Yin at xpos. */
	public void ignition() {
		if (IsLoadOpen)			GammaL= new Complex(1, 0);
		else if (IsLoadShort)	GammaL= new Complex(-1, 0);
		else					GammaL= Complex.Divide(Complex.Subtract(ZL, Z0), Complex.Add(ZL, Z0));
		IsLargerThanOne= Complex.Magnitude(GammaL) > 1;
		Gammain= EMF.computeGammaAt(GammaL, xpos);
		Zin= EMF.computeZinAt(GammaL, Z0.Real(), xpos, true);
		Yin= EMF.computeYinAt(GammaL, Z0.Real(), xpos, true);
	}
}
