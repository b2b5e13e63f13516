/*
 * Plots the real and imaginary parts of the normalized input impedance or admittance over the line
 * in two stacked graphs; each public method passes Z0 = 1 to EMF and hands the function to one
 * helper that retitles and samples both graphs.
 */
import java.awt.Color;
import java.awt.Panel;
import java.util.function.DoubleFunction;

/**
 * The real and imaginary parts of Zin(d)/Z0, or of Yin(d)·Z0, along the line, clipped to ±CLIP
 * near an open or a short.
 */
public class Trans_MultiGraphPanelB extends Panel {

	static final double CLIP= 10;

	public Trans_GraphCanvas tgc1, tgc2;

	public Trans_MultiGraphPanelB(String title) {
		setLayout(null);
		setBackground(Color.white);
		add(tgc1= new Trans_GraphCanvas(""));
		add(tgc2= new Trans_GraphCanvas(""));
		tgc1.setBounds(0, 0, 278, 133);
		tgc2.setBounds(0, 134, 278, 133);
	}

	public void plotImpedance(Trans_State state) {
		plot(state, "zin = Zin/Z0", d -> EMF.computeZinAt(state.GammaL, 1.0, d, true));
	}

	public void plotAdmittance(Trans_State state) {
		plot(state, "yin = Yin\u00B7Z0", d -> EMF.computeYinAt(state.GammaL, 1.0, d, true));
	}

	private void plot(Trans_State state, String name, DoubleFunction<Complex> normalized) {
		tgc1.title= "Re("+name+")";
		tgc2.title= "Im("+name+")";
		tgc1.plot(state, d -> clip(normalized.apply(d).Real()));
		tgc2.plot(state, d -> clip(normalized.apply(d).Imaginary()));
	}

	/**
	 * EMF's infinity marker (0, -1E135) at an open or short thus plots as 0 and -10 instead of
	 * flattening the autoscaled curve.
	 */
	private static double clip(double v) {
		return Math.max(-CLIP, Math.min(CLIP, v));
	}
}
