/**
 * The readout of Yin at the present position.
 */
public class Auxiliary3 extends Auxiliary {

	public Auxiliary3(Trans_State state) {
		super(state);
	}

	@Override
	String text() {
		return "Yin = "+show(state.Yin, 4)+" S";
	}
}
