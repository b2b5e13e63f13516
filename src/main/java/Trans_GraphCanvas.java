import java.awt.Canvas;
import java.awt.Color;
import java.awt.Graphics;
import java.util.function.DoubleUnaryOperator;

/**
 * A plot along the line: a curve over d from 0 (the load, at the right) to lineLength (at the left),
 * with autoscaled axes and the present position marked.
 */
public class Trans_GraphCanvas extends Canvas {

	static final int N= 200;

	String title;
	double[] y;
	double lineLength, xpos;

	public Trans_GraphCanvas(String title) {
		this.title= title;
		setBackground(Color.white);
	}

	/** Samples f(d) at N+1 points from d = 0 to the state's lineLength. */
	void plot(Trans_State state, DoubleUnaryOperator f) {
		lineLength= state.lineLength;
		double[] values= new double[N+1];
		for (int i= 0; i<=N; i++)	values[i]= f.applyAsDouble(i*lineLength/N);
		y= values;
	}

	public void setXpos(double xpos) {
		this.xpos= xpos;
	}

	@Override
	public void paint(Graphics g) {
		if (y==null)	return;
		double min= y[0], max= y[0];
		for (double v : y)	{
			min= Math.min(min, v);
			max= Math.max(max, v);
		}
		if (max-min < 1E-6)	{
			max+= 0.5;
			min-= 0.5;
		}
		int left= 44, right= getWidth()-8, top= 20, bottom= getHeight()-6;
		g.setFont(MaestroG.sized(MaestroG.sanSerifFont));
		g.setColor(Color.black);
		g.drawString(title, left, 14);
		g.drawRect(left, top, right-left, bottom-top);
		g.drawString(""+MaestroA.rounder(max, 3), 2, top+10);
		g.drawString(""+MaestroA.rounder(min, 3), 2, bottom);
		g.setColor(Color.blue);
		int[] xs= new int[N+1], ys= new int[N+1];
		for (int i= 0; i<=N; i++)	{
			xs[i]= right-i*(right-left)/N;
			ys[i]= bottom-(int) Math.round((y[i]-min)/(max-min)*(bottom-top));
		}
		g.drawPolyline(xs, ys, N+1);
		g.setColor(Color.red);
		int x= right-(int) Math.round(xpos/lineLength*(right-left));
		g.drawLine(x, top, x, bottom);
	}
}
