/*
 * Drives a Chart through its real AWT components and checks the resulting Trans_State, panel
 * fields, slider positions, readout texts, plot arrays and painted pixels. start gives each test a
 * freshly initialised Chart, so no state carries from one test to the next. The helpers first set
 * a component's value and then dispatch the matching event, because dispatching alone leaves a
 * checkbox or scrollbar unchanged; the listeners then read the new value. The expected numbers
 * follow from Γ = (ZL − Z0)/(ZL + Z0), from Z0 = 50 Ω, and from a chart centred at pixel 280 with
 * its edge 238 pixels away.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Component;
import java.awt.Scrollbar;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.AdjustmentEvent;
import java.awt.event.ItemEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The jobs of the program, done as a user does them: each event goes to the real component, which
 * runs its own listeners and then Chart's, in the order the program adds them. Z0 = 50 Ω and
 * ZL = 100 + j50 Ω at the start.
 */
class ChartTest {

	Chart chart;
	Trans_State state;
	TransLoadPanel load;

	/**
	 * Reads state and loadpanel only after init, so the tests inspect the same objects that the
	 * chart's listeners update.
	 */
	@BeforeEach
	void start() {
		chart= new Chart();
		chart.init();
		state= chart.state;
		load= chart.loadpanel;
	}

	static void press(Button b) {
		b.dispatchEvent(new ActionEvent(b, ActionEvent.ACTION_PERFORMED, b.getLabel()));
	}

	/**
	 * setState must come first, since the ItemEvent only reports the change and does not apply it.
	 */
	static void check(Checkbox c, boolean on) {
		c.setState(on);
		c.dispatchEvent(new ItemEvent(c, ItemEvent.ITEM_STATE_CHANGED, c, on ? ItemEvent.SELECTED : ItemEvent.DESELECTED));
	}

	static void slide(Scrollbar s, int value) {
		s.setValue(value);
		s.dispatchEvent(new AdjustmentEvent(s, AdjustmentEvent.ADJUSTMENT_VALUE_CHANGED, AdjustmentEvent.TRACK, value));
	}

	void point(int x, int y) {
		mouse(MouseEvent.MOUSE_PRESSED, x, y);
	}

	/**
	 * Sends no timestamp and no modifiers, with one click; x and y are pixels of the chart canvas
	 * itself.
	 */
	void mouse(int id, int x, int y) {
		Component sc= chart.sp2.sc;
		sc.dispatchEvent(new MouseEvent(sc, id, 0, 0, x, y, 1, false));
	}

	/**
	 * Row 0 holds the Z or Y parts and row 1 holds the Γ magnitude and angle; pressing b1 makes
	 * the panel read both fields.
	 */
	void type(TransInputPanel panel, int row, String a, String b) {
		panel.text1[row].setText(a);
		panel.text2[row].setText(b);
		press(panel.b1);
	}

	/**
	 * The 1E-9 tolerance absorbs rounding left over from the complex divisions.
	 */
	static void assertComplex(double re, double im, Complex c) {
		assertEquals(re, c.Real(), 1E-9, "real part");
		assertEquals(im, c.Imaginary(), 1E-9, "imaginary part");
	}

	static double field(TextField f) {
		return Double.parseDouble(f.getText());
	}

	@Test
	void startShowsTitleAndInstructionsWhichStartHidesAndAboutShowsAgain() {
		assertTrue(chart.titlepanel.isVisible() && chart.instructions.isVisible());
		press(chart.instructions.bupdate);
		assertFalse(chart.titlepanel.isVisible() || chart.instructions.isVisible());
		assertTrue(chart.sp2.isVisible());
		press(chart.sp2.about);
		assertTrue(chart.titlepanel.isVisible() && chart.instructions.isVisible());
	}

	@Test
	void typingZSetsTheLoadItsGammaAndTheSliders() {
		// 30 + j40 gives Γ = (−20 + j40)/(80 + j40) = j0.5. The sliders assert R×10 and 5481 + 5X,
		// so 300 and 5681 here, and 5481 for the short.
		type(load, 0, "30", "40");
		assertComplex(30, 40, state.ZL);
		assertComplex(0, 0.5, state.GammaL);
		assertEquals(300, load.slider1.getValue());
		assertEquals(5681, load.slider2.getValue());
		type(load, 0, "0", "0");
		assertTrue(state.IsLoadShort);
		assertComplex(-1, 0, state.GammaL);
		assertEquals(5481, load.slider2.getValue());
	}

	@Test
	void typingYSetsTheAdmittance() {
		// Switching to Y fills the fields with 1/(100 + j50) = 0.008 − j0.004. Typing 0.01 − j0.01
		// inverts to 50 + j50, so Γ = j50/(100 + j50) = 0.2 + j0.4.
		check(load.c2, true);
		assertEquals(0.008, field(load.text1[0]));
		assertEquals(-0.004, field(load.text2[0]));
		type(load, 0, "0.01", "-0.01");
		assertComplex(0.01, -0.01, state.YL);
		assertComplex(50, 50, state.ZL);
		assertComplex(0.2, 0.4, state.GammaL);
	}

	@Test
	void typingGammaGivesRegularShortOpenAndOutsideLoads() {
		// |Γ| = 1 at 0° is an open, stored as 0 − j1E135 instead of infinity. |Γ| = 2 gives a
		// negative resistance and sets the larger flag on the canvas.
		check(load.c3, true);
		type(load, 1, "0.5", "90");
		assertComplex(30, 40, state.ZL);
		type(load, 1, "1", "180");
		assertTrue(state.IsLoadShort);
		assertComplex(-1, 0, state.GammaL);
		type(load, 1, "1", "0");
		assertTrue(state.IsLoadOpen);
		assertComplex(1, 0, state.GammaL);
		assertComplex(0, -1E135, state.Zin);
		assertFalse(chart.sp2.sc.larger);
		type(load, 1, "2", "0");
		assertTrue(state.ZL.Real() < 0);
		assertTrue(state.IsLargerThanOne);
		assertTrue(chart.sp2.sc.larger);
	}

	@Test
	void switchingModeShowsItsRowRelabelsFillsTheFieldsAndClearsTheLock() {
		// Pointing at the right edge locks the panel as an open. Choosing Γ mode shows row 1 with
		// |Γ| = 1 and lifts the lock.
		point(518, 280);
		assertTrue(load.locked_open);
		assertFalse(load.b1.isEnabled());
		check(load.c3, true);
		assertTrue(load.text1[1].isVisible() && load.slider4.isVisible());
		assertFalse(load.text1[0].isVisible() || load.slider1.isVisible());
		assertEquals(1.0, field(load.text1[1]));
		assertFalse(load.locked_open);
		assertTrue(load.b1.isEnabled() && load.slider1.isEnabled());
		check(load.c2, true);
		assertTrue(load.text1[0].isVisible() && load.slider1.isVisible());
		assertEquals("Y", load.lab1[0].getText());
		assertEquals("[ S ]", load.lab3[0].getText());
		check(load.c1, true);
		assertEquals("Z", load.lab1[0].getText());
		assertEquals(-1E135, field(load.text2[0]));
	}

	@Test
	void newLineImpedanceRecomputesGammaAndGoesBackToTheLoad() {
		// Moving away from the load first lets the test see the position reset to d = 0 with the
		// slider at 500. A negative Z0 is refused, and the field reverts to 50.
		slide(chart.slidepanel.slider, 375);
		type(chart.linepanel, 0, "75", "0");
		assertComplex(75, 0, state.Z0);
		assertEquals(0.0, state.xpos);
		assertEquals(500, chart.slidepanel.slider.getValue());
		assertComplex(100, 50, state.ZL);
		Complex expected= Complex.Divide(new Complex(25, 50), new Complex(175, 50));
		assertComplex(expected.Real(), expected.Imaginary(), state.GammaL);
		type(chart.linepanel, 0, "-10", "0");
		assertComplex(50, 0, state.Z0);
		assertEquals(50.0, field(chart.linepanel.text1[0]));
	}

	@Test
	void fieldsWithoutNumbersChangeNothing() {
		// Parse failures propagate out of dispatchEvent before anything is stored, so the load, Z0
		// and Γ stay at their starting values.
		load.text1[0].setText("");
		assertThrows(NumberFormatException.class, () -> press(load.b1));
		chart.linepanel.text1[0].setText("abc");
		assertThrows(NumberFormatException.class, () -> press(chart.linepanel.b1));
		assertComplex(100, 50, state.ZL);
		assertComplex(50, 0, state.Z0);
		assertComplex(0.4, 0.2, state.GammaL);
	}

	@Test
	void zAndYSlidersSetTheLoad() {
		type(load, 0, "30", "40");
		// 1000 and 5731 mean R = 100 and X = 50 on the Z scales. In Y mode the same positions give
		// 0.04 + j0.02. With an open load, a resistance slider at 0 leaves the load open.
		slide(load.slider1, 1000);
		slide(load.slider2, 5731);
		assertEquals(100.0, field(load.text1[0]));
		assertEquals(50.0, field(load.text2[0]));
		assertComplex(100, 50, state.ZL);
		check(load.c2, true);
		slide(load.slider1, 1000);
		slide(load.slider2, 5731);
		assertComplex(0.04, 0.02, state.YL);
		check(load.c3, true);
		type(load, 1, "1", "0");
		check(load.c1, true);
		slide(load.slider1, 0);
		assertTrue(state.IsLoadOpen);
		assertComplex(0, -1E135, state.ZL);
		assertComplex(0, 0, state.YL);
		assertEquals(-1E135, field(load.text2[0]));
	}

	@Test
	void gammaSlidersSetTheLoad() {
		check(load.c3, true);
		// 500 and 2700 stand for |Γ| = 0.5 and 90°, which map back to 30 + j40.
		slide(load.slider3, 500);
		slide(load.slider4, 2700);
		assertEquals(0.5, field(load.text1[1]));
		assertEquals(90.0, field(load.text2[1]));
		assertComplex(30, 40, state.ZL);
		assertComplex(0, 0.5, state.GammaL);
	}

	@Test
	void coarseSliderMovesAlongTheLineAndTheReadoutsFollow() {
		// 375 means d = 0.125 λ, so Γ turns by −720·0.125 = −90° and 0.4 + j0.2 becomes 0.2 −
		// j0.4. Then Zin = 50(1.2 − j0.4)/(0.8 + j0.4) = 50 − j50, and Yin is its inverse. Slider
		// 0 is the generator end, where the fine slider is disabled.
		slide(chart.slidepanel.slider, 375);
		assertEquals(0.125, state.xpos, 1E-12);
		assertComplex(0.2, -0.4, state.Gammain);
		assertComplex(50, -50, state.Zin);
		assertComplex(0.01, 0.01, state.Yin);
		assertEquals(chart.slidepanel.SCROLLMAX2-1, chart.slidepanel.slider2.getValue());
		assertEquals("d = 0.125 \u03BB", chart.auxiliary.text());
		assertEquals("Zin = 50.0 - j 50.0 \u03A9", chart.auxiliary2.text());
		assertEquals("Yin = 0.01 + j 0.01 S", chart.auxiliary3.text());
		slide(chart.slidepanel.slider, 0);
		assertEquals(state.lineLength, state.xpos);
		assertFalse(chart.slidepanel.slider2.isEnabled());
	}

	@Test
	void fineSliderAddsItsStepsAndStopsAtTheGenerator() {
		slide(chart.slidepanel.slider, 375);
		// A fine value of 90 adds 0.0001 λ to the coarse 0.125. At the generator end, a fine move
		// is pushed back to SCROLLMAX2 − 1 and the position stays at lineLength.
		slide(chart.slidepanel.slider2, 90);
		assertEquals(0.1251, state.xpos, 1E-12);
		assertEquals(26.56505 - 720*0.1251, Complex.Arg2(state.Gammain, 1), 1E-4);
		slide(chart.slidepanel.slider, 0);
		slide(chart.slidepanel.slider2, 50);
		assertEquals(chart.slidepanel.SCROLLMAX2-1, chart.slidepanel.slider2.getValue());
		assertEquals(state.lineLength, state.xpos, 1E-12);
	}

	@Test
	void pointingInsideTheChartSetsTheLoadInZAndYMode() {
		// Pixel 399 is 119 pixels right of centre, so Γ = 0.5 and ZL = 50·1.5/0.5 = 150. In Y
		// mode, a drag to the same spot gives 1/150, rounded to six places in the field.
		point(399, 280);
		assertComplex(150, 0, state.ZL);
		assertEquals(150.0, field(load.text1[0]));
		assertEquals(1500, load.slider1.getValue());
		assertEquals(500, load.slider3.getValue());
		check(load.c2, true);
		mouse(MouseEvent.MOUSE_DRAGGED, 399, 280);
		assertComplex(1.0/150, 0, state.YL);
		assertEquals(MaestroA.rounder(1.0/150, 6), field(load.text1[0]));
	}

	@Test
	void pointingOnTheEdgeGivesOpenShortAndReactiveLoadsAndOutsideChangesNothing() {
		// The right edge is the open, the left edge the short, the top +j50 and the bottom −j50.
		// (10, 10) lies outside the circle and leaves the last load in place.
		point(518, 280);
		assertTrue(state.IsLoadOpen && load.locked_open && chart.sp2.sc.open);
		assertFalse(load.b1.isEnabled() || load.slider1.isEnabled());
		point(42, 280);
		assertTrue(state.IsLoadShort && chart.sp2.sc.isShort);
		assertTrue(load.b1.isEnabled());
		point(280, 42);
		assertComplex(0, 50, state.ZL);
		assertTrue(chart.sp2.sc.imaginary);
		point(280, 518);
		assertComplex(0, -50, state.ZL);
		point(10, 10);
		assertComplex(0, -50, state.ZL);
		assertComplex(0, -1, state.GammaL);
	}

	@Test
	void chartDrawsTheMarkersTheSwrCircleAndLineAndShowsGamma() {
		// The markers use blue for the load, red for Zin and magenta for Yin. The green SWR line
		// and circle appear only after their boxes are ticked. The circle's radius is 0.4472·238 ≈
		// 106, which puts its top at row 173.
		assertEquals("\u0393L = 0.4472 \u2220 26.57\u00B0", chart.sp2.sm.text());
		slide(chart.slidepanel.slider, 375);
		// ZL at ΓL = 0.4 + j0.2, Zin at Γ(d) = 0.2 - j0.4, Yin opposite it.
		assertEquals(0x0000ff, pixel(280+95, 280-48));
		assertEquals(0xff0000, pixel(280+48, 280+95));
		assertEquals(0xff00ff, pixel(280-48, 280-95));
		assertTrue(pixel(300, 280) != 0x00a000);
		check(chart.sp2.scon.swrline, true);
		assertEquals(0x00a000, pixel(300, 280));
		assertTrue(pixel(280, 173) != 0x00a000);
		check(chart.sp2.scon.swr, true);
		assertEquals(0x00a000, pixel(280, 173));
	}

	int pixel(int x, int y) {
		// A new image on every call keeps earlier paints out of the result. The mask drops the
		// alpha byte.
		BufferedImage image= new BufferedImage(560, 560, BufferedImage.TYPE_INT_RGB);
		chart.sp2.sc.paint(image.getGraphics());
		return image.getRGB(x, y) & 0xffffff;
	}

	@Test
	void impedanceBoxSwitchesChartAndPlotsToAdmittanceAndBack() {
		// The admittance chart plots the normalised y = 50·(0.008 − j0.004) = 0.4 − j0.2 at the
		// load. The impedance chart plots z = (100 + j50)/50 = 2 + j1.
		check(chart.sp2.scon.imp, false);
		assertFalse(state.use_Zchart);
		assertEquals(0.4, chart.mgpb.tgc1.y[0], 1E-9);
		assertEquals(-0.2, chart.mgpb.tgc2.y[0], 1E-9);
		check(chart.sp2.scon.imp, true);
		assertTrue(state.use_Zchart);
		assertEquals(2, chart.mgpb.tgc1.y[0], 1E-9);
		assertEquals(1, chart.mgpb.tgc2.y[0], 1E-9);
	}

	@Test
	void coloursButtonSwitchesLightAndDark() {
		// Dark mode paints the background black, which the corner pixel shows.
		press(chart.sp2.colore);
		assertTrue(chart.sp2.colore_dark && chart.sp2.sc.dark);
		assertEquals(0x000000, pixel(2, 2));
		press(chart.sp2.colore);
		assertFalse(chart.sp2.colore_dark || chart.sp2.sc.dark);
	}

	@Test
	void plotsBoxShowsAndHidesThePlots() {
		check(chart.sp2.large, true);
		assertTrue(state.IsPlots && chart.mgpa.isVisible() && chart.mgpb.isVisible() && chart.auxiliary5.isVisible());
		check(chart.sp2.large, false);
		assertFalse(state.IsPlots || chart.mgpa.isVisible() || chart.mgpb.isVisible() || chart.auxiliary5.isVisible());
	}

	@Test
	void voltageAndCurrentRunBetweenTheStandingWaveBounds() {
		// |V| and |I| stay within 1 ± |ΓL| = 1 ± 0.4472. The voltage maximum falls at the same
		// sample as the current minimum.
		double[] v= chart.mgpa.tgc3.y, i= chart.mgpa.tgc4.y;
		int vmax= 0, imin= 0;
		for (int k= 0; k<v.length; k++)	{
			if (v[k]>v[vmax])	vmax= k;
			if (i[k]<i[imin])	imin= k;
			assertTrue(v[k] > 0.5527 && v[k] < 1.4473 && i[k] > 0.5527 && i[k] < 1.4473);
		}
		assertEquals(1.4472, v[vmax], 1E-3);
		assertEquals(0.5528, i[imin], 1E-3);
		assertEquals(vmax, imin);
	}

	@Test
	void movingAndChangingTheLoadUpdateThePlotsAndGammaReadout() {
		// All four graphs follow the line position. After 30 + j40, |V| at the load is |1 + j0.5|
		// and the real part of z is 30/50 = 0.6.
		slide(chart.slidepanel.slider, 375);
		for (Trans_GraphCanvas g : new Trans_GraphCanvas[] {chart.mgpa.tgc3, chart.mgpa.tgc4, chart.mgpb.tgc1, chart.mgpb.tgc2})
			assertEquals(0.125, g.xpos, 1E-12);
		assertEquals("\u0393L = 0.4472 \u2220 26.57\u00B0\n\u0393(d) = 0.4472 \u2220 -63.43\u00B0", chart.auxiliary5.text());
		type(load, 0, "30", "40");
		assertEquals(Math.hypot(1, 0.5), chart.mgpa.tgc3.y[0], 1E-9);
		assertEquals(0.6, chart.mgpb.tgc1.y[0], 1E-9);
	}

	@Test
	void plotsStayFiniteAndClippedNearAnOpen() {
		// Near an open the admittance plots are held within ±CLIP, and the first sample of tgc2
		// sits exactly at −CLIP.
		point(518, 280);
		for (double[] y : new double[][] {chart.mgpb.tgc1.y, chart.mgpb.tgc2.y})
			for (double value : y)	assertTrue(Math.abs(value) <= Trans_MultiGraphPanelB.CLIP);
		assertEquals(-Trans_MultiGraphPanelB.CLIP, chart.mgpb.tgc2.y[0]);
	}
}
