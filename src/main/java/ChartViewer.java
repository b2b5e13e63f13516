import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Starts the program: it does the applet host's part, a window holding the applet, which it
 * initializes and starts, and stops and destroys when the window closes.
 */
public class ChartViewer {

	public static void main(String[] args) {
		Frame frame= new Frame("Interactive Smith Chart");
		Chart chart= new Chart();
		chart.setPreferredSize(new Dimension(866, 618));
		frame.add(chart);
		chart.init();
		chart.start();
		frame.addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent event) {
				chart.stop();
				chart.destroy();
				frame.dispose();
				System.exit(0);
			}
		});
		frame.pack();
		frame.setResizable(false);
		frame.setVisible(true);
	}
}
