import java.awt.Button;
import java.awt.Color;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;

/**
 * Rows of complex values to type: a name, the real part, "+ j", the imaginary part and the unit,
 * with an Update button. The line panel holds Z0 in it.
 */
public class TransInputPanel extends Panel {

	public Label[] lab1, lab2, lab3;
	public TextField[] text1, text2;
	public Button b1;
	Label title;
	final Trans_State state;

	public TransInputPanel(String title, String[] names, String[] units, Trans_State state) {
		this.state= state;
		setLayout(null);
		setBackground(new Color(235, 240, 250));
		setFont(TheFonts.sanSerif);
		int n= names.length;
		lab1= new Label[n];
		lab2= new Label[n];
		lab3= new Label[n];
		text1= new TextField[n];
		text2= new TextField[n];
		for (int i= 0; i<n; i++)	{
			add(lab1[i]= new Label(names[i]));
			add(text1[i]= new TextField(8));
			add(lab2[i]= new Label("+ j"));
			add(text2[i]= new TextField(8));
			add(lab3[i]= new Label(units[i]));
			text1[i].setFont(TheFonts.serif);
			text2[i].setFont(TheFonts.serif);
			placeRow(i, 2+24*i);
		}
		add(this.title= new Label(title));
		this.title.setBounds(2, 2+24*n, 190, 22);
		add(b1= new Button("Update"));
		b1.setBounds(204, 3+24*n, 66, 22);
	}

	void placeRow(int i, int y) {
		lab1[i].setBounds(2, y, 22, 22);
		text1[i].setBounds(26, y, 72, 22);
		lab2[i].setBounds(100, y, 22, 22);
		text2[i].setBounds(124, y, 72, 22);
		lab3[i].setBounds(198, y, 72, 22);
	}

	/** Writes c into row i, each part rounded to 6 decimals. */
	public void setValue(Complex c, int i) {
		text1[i].setText(""+MaestroA.rounder(c.Real(), 6));
		text2[i].setText(""+MaestroA.rounder(c.Imaginary(), 6));
	}

	/** Reads row i; a field that holds no number throws NumberFormatException. */
	public Complex getValue(int i) {
		return new Complex(Double.parseDouble(text1[i].getText()), Double.parseDouble(text2[i].getText()));
	}
}
