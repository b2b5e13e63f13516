/**
 * Transmission line relations: the reflection coefficient, impedance and admittance at a distance d
 * (in wavelengths) from the load of a lossless line.
 */
public class EMF {

	private static final Complex one= new Complex(1, 0);

	/** The marker the chart uses for an infinite impedance or admittance. */
	private static final Complex infinity= new Complex(0, -1E135);

	public static Complex Inv(Complex c) {
		return Complex.Divide(one, c);
	}

	/** Γ(d) = ΓL·e^(-j4πd). */
	public static Complex computeGammaAt(Complex GammaL, double d) {
		return Complex.Multiply(GammaL, new Complex(Math.cos(4*Math.PI*d), -Math.sin(4*Math.PI*d)));
	}

	/** Z0·(1+Γd)/(1-Γd), d taken toward the generator when towardGenerator, else toward the load. */
	public static Complex computeZinAt(Complex Gamma, double Z0, double d, boolean towardGenerator) {
		Complex Gd= computeGammaAt(Gamma, towardGenerator ? d : -d);
		return ratio(Complex.Add(one, Gd), Complex.Subtract(one, Gd), Z0);
	}

	/** (1/Z0)·(1-Γd)/(1+Γd). */
	public static Complex computeYinAt(Complex Gamma, double Z0, double d, boolean towardGenerator) {
		Complex Gd= computeGammaAt(Gamma, towardGenerator ? d : -d);
		return ratio(Complex.Subtract(one, Gd), Complex.Add(one, Gd), 1.0/Z0);
	}

	private static Complex ratio(Complex num, Complex den, double scale) {
		if (den.Real()==0 && den.Imaginary()==0)	return infinity;
		return Complex.Multiply(Complex.Divide(num, den), new Complex(scale, 0));
	}
}
