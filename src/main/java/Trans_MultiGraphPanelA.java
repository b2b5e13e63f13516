/*
 * Plots |1+Γ(d)| and |1−Γ(d)| over the line's length in two stacked graphs, which
 * plotVoltageCurrent fills from the shared state's ΓL.
 */
import java.awt.Color;
import java.awt.Panel;

/**
 * |V(d)| and |I(d)|·Z0 along the line, for an incident wave of 1 V.
 */
public class Trans_MultiGraphPanelA extends Panel {

	private static final Complex one= new Complex(1, 0);

	public Trans_GraphCanvas tgc3, tgc4;

	public Trans_MultiGraphPanelA(String title) {
		setLayout(null);
		setBackground(Color.white);
		add(tgc3= new Trans_GraphCanvas("|V(d)|  [ V ]"));
		add(tgc4= new Trans_GraphCanvas("|I(d)|\u00B7Z0  [ V ]"));
		tgc3.setBounds(0, 0, 278, 128);
		tgc4.setBounds(0, 129, 278, 128);
	}

	public void plotVoltageCurrent(Trans_State state) {
		// For a 1 V incident wave, V(d)=1+Γ(d) and I(d)·Z0=1−Γ(d); an open load (ΓL=1) at d=0
		// gives 2 and 0.
		tgc3.plot(state, d -> Complex.Magnitude(Complex.Add(one, EMF.computeGammaAt(state.GammaL, d))));
		tgc4.plot(state, d -> Complex.Magnitude(Complex.Subtract(one, EMF.computeGammaAt(state.GammaL, d))));
	}
}
