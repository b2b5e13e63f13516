/**
 * The chart's small readout of ΓL: its magnitude and angle.
 */
public class Trans_GammaReadout extends Auxiliary {

	private Complex GL= new Complex(0, 0);

	public Trans_GammaReadout(Trans_State state) {
		super(state);
	}

	public void setGL(Complex GL) {
		this.GL= GL;
		repaint();
	}

	@Override
	String text() {
		return "\u0393L = "+polar(GL);
	}
}
