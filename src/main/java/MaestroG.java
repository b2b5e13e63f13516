import java.awt.Font;

/**
 * The fonts that the drawn text of the readouts, graphs and chart shares; Chart.init sets them.
 */
public class MaestroG {

	public static Font serifFont, sanSerifFont, italicFont;
	public static boolean useBiggerFont;

	/** f, two points larger where useBiggerFont. */
	public static Font sized(Font f) {
		return useBiggerFont ? f.deriveFont(f.getSize2D()+2) : f;
	}
}
