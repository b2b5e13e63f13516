/**
 * The caption under the plots.
 */
public class Auxiliary4 extends Auxiliary {

	public Auxiliary4(Trans_State state) {
		super(state);
	}

	@Override
	String text() {
		return "d runs from the load (0, right) to "+state.lineLength+" \u03BB (left)";
	}
}
