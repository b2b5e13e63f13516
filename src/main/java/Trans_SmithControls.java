import java.awt.Checkbox;
import java.awt.Color;
import java.awt.Component;
import java.awt.GridLayout;
import java.awt.Panel;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * The chart's boxes: the SWR circle, the SWR line, and the impedance chart (unchecked: the
 * admittance chart). A change repaints the chart.
 */
public class Trans_SmithControls extends Panel implements ItemListener {

	public Checkbox swr, swrline, imp;
	private final Component chart;

	public Trans_SmithControls(Component chart) {
		this.chart= chart;
		setLayout(new GridLayout(3, 1));
		setBackground(Color.white);
		add(swr= new Checkbox("SWR circle", false));
		add(swrline= new Checkbox("SWR line", false));
		add(imp= new Checkbox("Impedance chart", true));
		swr.addItemListener(this);
		swrline.addItemListener(this);
		imp.addItemListener(this);
	}

	@Override
	public void itemStateChanged(ItemEvent event) {
		chart.repaint();
	}
}
