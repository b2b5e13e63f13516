/**
 * Number helpers.
 */
public class MaestroA {

	/** x rounded to n decimal places; a value too large to scale, such as the -1E135 marker, stays as it is. */
	public static double rounder(double x, int n) {
		double p= Math.pow(10, n);
		return Math.abs(x*p) < 1E15 ? Math.rint(x*p)/p : x;
	}
}
