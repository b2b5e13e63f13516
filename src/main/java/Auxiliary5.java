/**
 * The readout of ΓL and of Γ at the present position, as magnitude and angle.
 */
public class Auxiliary5 extends Auxiliary {

	public Auxiliary5(Trans_State state) {
		super(state);
	}

	@Override
	String text() {
		return "\u0393L = "+polar(state.GammaL)+"\n\u0393(d) = "+polar(state.Gammain);
	}
}
