import java.awt.Font;

/**
 * The fonts of the panels' controls.
 */
public class TheFonts {

	public static Font serif, sanSerif;

	/** Picks the logical AWT fonts. */
	public static void setOldFonts() {
		serif= new Font("Serif", Font.PLAIN, 12);
		sanSerif= new Font("SansSerif", Font.PLAIN, 12);
	}
}
