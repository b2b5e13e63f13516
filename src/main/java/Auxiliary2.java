/**
 * The readout of Zin at the present position.
 */
public class Auxiliary2 extends Auxiliary {

	public Auxiliary2(Trans_State state) {
		super(state);
	}

	@Override
	String text() {
		return "Zin = "+show(state.Zin, 2)+" \u03A9";
	}
}
