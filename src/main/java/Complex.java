/**
 * A complex number, with the static operations the chart and its panels use.
 */
public class Complex {

	private final double re, im;

	public Complex(double re, double im) {
		this.re= re;
		this.im= im;
	}

	public double Real() {
		return re;
	}

	public double Imaginary() {
		return im;
	}

	public static double Real(Complex c) {
		return c.re;
	}

	public static double Imaginary(Complex c) {
		return c.im;
	}

	public static Complex Add(Complex a, Complex b) {
		return new Complex(a.re+b.re, a.im+b.im);
	}

	public static Complex Subtract(Complex a, Complex b) {
		return new Complex(a.re-b.re, a.im-b.im);
	}

	public static Complex Multiply(Complex a, Complex b) {
		return new Complex(a.re*b.re-a.im*b.im, a.re*b.im+a.im*b.re);
	}

	public static Complex Divide(Complex a, Complex b) {
		double d= b.re*b.re+b.im*b.im;
		return new Complex((a.re*b.re+a.im*b.im)/d, (a.im*b.re-a.re*b.im)/d);
	}

	public static double Magnitude(Complex c) {
		return Math.hypot(c.re, c.im);
	}

	/** The angle of c, -180 to 180: in degrees when unit is 1, else in radians. */
	public static double Arg2(Complex c, int unit) {
		double angle= Math.atan2(c.im, c.re);
		return unit==1 ? Math.toDegrees(angle) : angle;
	}
}
