/*
 * Builds an interactive Smith chart applet. init lays out the chart (sp2), a line-position slider
 * panel, a characteristic-impedance input, a load panel and two plot panels. The load panel takes
 * impedance (c1), admittance (c2) or reflection-coefficient (c3) input. init then registers this
 * object as the listener for all of those widgets. Each handler writes new load, Z0 or position
 * values into the shared Trans_State, calls state.ignition(), and then passes state fields to the
 * chart, the load sliders and the plot panels before repainting them. doupdate classifies the load
 * from the typed fields, and setLoadFromProbe does the same from the mouse position on the chart.
 */
import java.applet.Applet;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Panel;
import java.awt.RenderingHints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.io.File;
import java.io.FileInputStream;

/**
 * One instance handles every widget's events. Each handler tells the sources apart only by
 * comparing event.getSource() with the stored component references, so a new widget needs both a
 * listener registration in init and a matching branch here.
 */
public class Chart extends Applet implements AdjustmentListener, ActionListener,ItemListener,  MouseListener, MouseMotionListener{

	Instructions instructions;
	Panel instrFrame;
	TitlePanel  titlepanel;
	Auxiliary auxiliary;
	Auxiliary2 auxiliary2;
	Auxiliary3 auxiliary3;
	Auxiliary4 auxiliary4;
	Auxiliary5 auxiliary5;
	SmithPanel2 sp2;
	TransSlidePanel slidepanel;
	/**
	 * Shared model handed to most panels at construction, so they all read the same object that
	 * these handlers write and recompute through ignition().
	 */
	Trans_State state;
	TransInputPanel linepanel;
	TransLoadPanel  loadpanel;
	Arc_red arcred;
	Arc_green arcgreen;
	line line;
	Trans_MultiGraphPanelA mgpa;
	Trans_MultiGraphPanelB mgpb;
	/**
	 * Plain AWT panels used only as coloured backings, sized one or two pixels larger than the
	 * component they sit behind.
	 */
	Panel  psmith2;
	public Panel pplota, pplotb, paux5;
	/**
	 * Filled only by getUlabyFonts; init uses the fonts stored in state instead.
	 */
	Font ttfFont,phiFont,italicFont;
	
	private static final boolean useOldFonts= true;
	
	/**
	 * Builds the component tree, seeds every panel from the freshly created state, wires listeners
	 * and draws once. The order matters because doupdate at the end reads the load panel text that
	 * setValue wrote earlier in this method.
	 */
	@Override
	public void init() {
		// With a null layout every child is placed only by its setBounds call, so the pixel
		// rectangles below fix the whole screen layout.
		setLayout(null);
		// Created before any panel because most constructors below take it as an argument.
		state= new Trans_State();
		
		state.ttfFont  = new Font("SansSerif", Font.PLAIN, 12);
		state.sanSerifFont = new Font("SansSerif", Font.PLAIN, 12);
		state.serifFont = new Font("Serif", Font.PLAIN, 12);
		state.symbolFont = new Font("Symbol", Font.PLAIN, 12);
		state.italicFont = new Font("Serif", Font.ITALIC, 12);		
		// The MaestroG font fields are static, so this assignment affects every user of that
		// class, not just this applet.
		MaestroG.serifFont= state.serifFont;
		MaestroG.sanSerifFont= state.sanSerifFont;
	    MaestroG.italicFont= state.italicFont;
	    MaestroG.useBiggerFont = false; 
	    TheFonts.setOldFonts();

		titlepanel= new TitlePanel(state.ttfFont.deriveFont(Font.BOLD,15),"Module 2.6","Interactive Smith Chart");
		titlepanel.setBounds(10, 10,557,43);

		auxiliary= new Auxiliary(state);
		auxiliary.setBounds(620,123,150,15);
		auxiliary.setVisible(true);

		auxiliary2= new Auxiliary2(state);
		auxiliary2.setBounds(620,158,150,15);
		auxiliary2.setVisible(true);

		auxiliary3= new Auxiliary3(state);
		auxiliary3.setBounds(620,193,150,15);
		auxiliary3.setVisible(true);

		instructions= new Instructions(state);
		instructions.setBounds(7, 7,565,604);
	
		instrFrame= new Panel();
		instrFrame.setBackground(Color.black);
			
		// The chart starts from the initial state: position, input impedance, load impedance and
		// GammaL, each relative to Z0.
		sp2= new SmithPanel2(state);
		sp2.setBounds(8, 8,850,602);
		sp2.setxpos(state.xpos);
		sp2.setZin(state.Zin, state.Z0);
		sp2.setZL(state.ZL, state.Z0);
		sp2.sm.setGL(state.GammaL);
		sp2.setVisible(true);

		slidepanel= new TransSlidePanel();
		slidepanel.setBounds(8, 8,564,39);
		// The slider panel receives the total line length, its two parts and two counters. The
		// position handlers later combine these with the slider values to form xpos.
		slidepanel.setLineLength(state.lineLength, state.lineLength_part1, state.lineLength_part2, state.linecounter1, state.linecounter2);
		
		String[] names1={"Z"};
		String[] names2={"[ \u03A9 ]"};
		// A single row labelled Z in ohms, which actionPerformed reads back as the new Z0.
		linepanel= new TransInputPanel(" ", names1,names2, state);
		linepanel.setValue(state.Z0, 0);
		linepanel.setBounds(577,422,274,50);
	
		String[] names3={"Z", "Y"};
		String[] names4={"[ \u03A9 ]", "1"};
		// Row 0 holds the rectangular value that doupdate reads from text1[0] and text2[0]. Row 1
		// holds the magnitude and angle read in polar mode.
		loadpanel= new TransLoadPanel("Set Load", names3, names4, state);
		loadpanel.setValue(state.ZL, 0);
		loadpanel.setBounds(577,479,274,126);
		loadpanel.setVisible(true);

		linepanel.setVisible(true);
		
		arcred= new Arc_red();
		arcred.setBounds(592,338,18,10);
		
		arcgreen= new Arc_green();
		arcgreen.setBounds(592,368,18,10);
		
		mgpa= new Trans_MultiGraphPanelA("");
		mgpa.setBounds(575,276,278,283);
		
		mgpb= new Trans_MultiGraphPanelB("");
		mgpb.setBounds(575,12,278,268);
		
		auxiliary4= new Auxiliary4(state);
		auxiliary4.setBounds(575,534,278,25);
		auxiliary4.setVisible(true);
		
		auxiliary5= new Auxiliary5(state);
		auxiliary5.setBounds(575,560,278,45);
		auxiliary5.setVisible(true);
		
		// Each black panel is one pixel wider on each side than its content. For example, pplota
		// at (574,11) 280x269 sits behind mgpb at (575,12) 278x268 and leaves a one-pixel black
		// frame.
		paux5= new Panel();
		paux5.setBackground(Color.black);
		paux5.setBounds(574,559, 280, 47);
		
		pplota= new Panel();
		pplota.setBackground(Color.black);
		pplota.setBounds(574,11, 280, 269);
		
		pplotb= new Panel();
		pplotb.setBackground(Color.black);
		pplotb.setBounds(574,276, 280, 284);
	
		// Frame for sp2, which sits at (8,8) 850x602 inside this 852x604 rectangle.
		psmith2= new Panel();
		psmith2.setBackground(Color.black);
		psmith2.setBounds(7, 7, 852,604);
		psmith2.setVisible(true);
		
		Panel pplot= new Panel();
		pplot.setBackground(Color.black);
		pplot.setBounds(576,478, 276, 128);

		Panel pload= new Panel();
		pload.setBackground(Color.black);
		pload.setBounds(576,421, 276, 52);
			
		// The cyan panel is inset 3 pixels into the black panel p, giving a black and cyan border
		// around the whole applet.
		Panel p1= new Panel();
		p1.setBackground(Color.cyan);
		p1.setBounds(3,3,860,612);

		Panel p= new Panel();
		p.setBackground(Color.black);
		p.setBounds(0,0,866,618);
			
		// The plot group starts hidden. Only the sp2.large item in itemStateChanged shows it
		// again.
		auxiliary4.setVisible(false);
		auxiliary5.setVisible(false);
		mgpb.setVisible(false);
		mgpa.setVisible(false);
		pplota.setVisible(false);
		pplotb.setVisible(false);
		paux5.setVisible(false);
		
		// AWT stacks children with the first added on top, so each content component is added
		// before the backing panel that lies under it. The full-size p1 and p are added last so
		// they stay beneath everything.
		add(titlepanel);
		add(instructions);
		add(instrFrame);
		add(auxiliary4);
		add(auxiliary5);
		add(mgpb);
		add(mgpa);
		add(pplota);
		add(pplotb);
		add(paux5);
		add(auxiliary);
		add(auxiliary2);
		add(auxiliary3);
		add(slidepanel);
		add(loadpanel);
		add(pplot);
		add(linepanel);
		add(pload);
	
		add(arcred);
		add(arcgreen);
		add(sp2);
		add(psmith2);
	
		add(p1);
		add(p);
		
		// Cleared here so paint never takes the expired branch unless something else sets the flag
		// again.
		state.LicenseExpired= false;

		// Listeners are attached only after every widget exists, so no handler can run against an
		// unbuilt panel.
		instructions.bupdate.addActionListener(this);
		slidepanel.slider.addAdjustmentListener(this);
		slidepanel.slider2.addAdjustmentListener(this);
		linepanel.b1.addActionListener(this);
		loadpanel.b1.addActionListener(this);
		loadpanel.c1.addItemListener(this);
		loadpanel.c2.addItemListener(this);
		loadpanel.c3.addItemListener(this);
	
		sp2.large.addItemListener(this);
		sp2.scon.swr.addItemListener(this);
		sp2.scon.swrline.addItemListener(this);
		sp2.scon.imp.addItemListener(this);

		sp2.sc.addMouseListener(this);
		sp2.sc.addMouseMotionListener(this);
		
		loadpanel.slider1.addAdjustmentListener(this);
		loadpanel.slider2.addAdjustmentListener(this);
		loadpanel.slider3.addAdjustmentListener(this);
		loadpanel.slider4.addAdjustmentListener(this);
		
		sp2.colore.addActionListener(this);
		sp2.about.addActionListener(this);
		
		// doupdate parses the load fields written above, fills ZL, YL and the load-type flags, and
		// positions the load sliders. The plots are then drawn from the recomputed state.
		doupdate();
		state.ignition();
		mgpa.plotVoltageCurrent(state);
		// At startup mgpa is hidden, so these repaint checks fail. Only the setVisible(true) calls
		// take effect, and the inner graphs appear once the parent is shown.
		if (mgpa.isVisible() && mgpa.tgc3.isVisible())	mgpa.tgc3.repaint();
		if (mgpa.isVisible() && mgpa.tgc4.isVisible())	mgpa.tgc4.repaint();
		mgpa.tgc3.setVisible(true);
		mgpa.tgc4.setVisible(true);
		if (mgpa.isVisible()) mgpa.repaint();
		// use_Zchart picks which of the two quantities the upper plot panel shows. The same choice
		// repeats in every refresh block below.
		if (state.use_Zchart)	mgpb.plotImpedance(state);
		else                    mgpb.plotAdmittance(state);
		if (mgpb.isVisible() && mgpb.tgc1.isVisible())	mgpb.tgc1.repaint();
		if (mgpb.isVisible() && mgpb.tgc2.isVisible())	mgpb.tgc2.repaint();
		mgpb.tgc1.setVisible(true);
		mgpb.tgc2.setVisible(true);
		if (mgpb.isVisible()) mgpb.repaint();
		
	}

	// Loads the TrueType fonts shipped next to the applet
	private void getUlabyFonts()	{
		// Each path is the code base path with a file name appended, so the fonts are read from
		// that directory as local files.
		String timesPath= getCodeBase().getPath()+"times.ttf";
		String palaPath= getCodeBase().getPath()+"palai.ttf";
		String timesItalicPath= getCodeBase().getPath()+"timesi.ttf";
		// All three loads share one try block. A failure at any step prints the trace and skips
		// the remaining loads, leaving those fields as they were.
		try {
			File timesFile= new File(timesPath);
			ttfFont= Font.createFont(Font.TRUETYPE_FONT, new FileInputStream(timesFile));
			File palaFile= new File(palaPath);
			phiFont= Font.createFont(Font.TRUETYPE_FONT, new FileInputStream(palaFile));
			// Font.createFont yields a 1-point font, so only phiFont is resized here; the other
			// two keep that size.
			phiFont= phiFont.deriveFont(14.0F);
			File timesItalicFile= new File(timesItalicPath);
			italicFont= Font.createFont(Font.TRUETYPE_FONT, new FileInputStream(timesItalicFile));
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Clears an 886x630 area to white and, when the state flag is set, draws the expiry notice in
	 * red and black. Antialiasing and the final colour and font only affect drawing done with this
	 * Graphics after those calls.
	 */
	@Override
	public void paint(Graphics g) {
		Font expiredFont= new Font("SanSerif", Font.BOLD, 18);
		Font boldFont= new Font("SanSerif", Font.PLAIN, 12);
		Font boldFont3= new Font("SanSerif", Font.BOLD, 16);
		Graphics2D g2= (Graphics2D) g;
			
		g.setColor(Color.white);
		g.fillRect(0, 0, 886, 630);

		if (state.LicenseExpired)	{ 
			g.setFont(expiredFont);
			g.setColor(Color.red);
			g.drawString("The software license has expired.", 50,200);
			g.setColor(Color.black);
			g.drawString("Obtain updated files from www.modules.example", 50, 230);
		}

		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		
		final int stratYear= 2006;
		int year_chosen= 2006;
		if (year_chosen > state.this_year)		year_chosen= year_chosen;
		else									year_chosen= state.this_year;
				
		g.setColor(Color.red.darker());
		g.setFont(boldFont3);
	}

	/**
	 * No work is tied to the applet being started, stopped or destroyed; all setup happens once in
	 * init.
	 */
	@Override
	public void start() {
	}

	@Override
	public void stop() {
	}

	@Override
	public void destroy() {
	}

	/**
	 * Dispatches on the slider that moved. Load sliders 1 and 2 (rectangular), load sliders 3 and
	 * 4 (polar) and the two line-position sliders each get a branch. The load branches read the
	 * values from the panel's text fields rather than from the slider positions.
	 */
	@Override
	public void adjustmentValueChanged(AdjustmentEvent event) {
		
		// Resets the applet's own font on every slider event.
		Font sanSerifFont= new Font("SansSerif", Font.PLAIN, 12);
		setFont(sanSerifFont); 

		if ((event.getSource() == loadpanel.slider1) || (event.getSource() == loadpanel.slider2) )	{
			// Impedance mode. A negative resistance with nonzero reactance is treated as purely
			// reactive. For example, -10 + 30j becomes ZL = 30j and YL = -j/30, and the corrected
			// value is written back to the fields.
			if (loadpanel.c1.getState()==true)	{
				Complex ZL_field= new Complex(Double.valueOf(loadpanel.text1[0].getText()).doubleValue(), Double.valueOf(loadpanel.text2[0].getText()).doubleValue());
				double x= Complex.Real(ZL_field);
				double y= Complex.Imaginary(ZL_field);
		
				if (x<0.0 &&  y!=0.0)	{state.ZL= new Complex(0, y);	state.YL=  new Complex(0, -1.0/y); loadpanel.setValue(state.ZL, 0);  
					state.IsLoadShort=false; state.IsLoadOpen=false; state.IsLoadImaginary=true; state.IsLoadRegular=false;} 
				else if (x<=0.0 && y==0.0) 	{state.ZL= new Complex(0, 0);	state.YL=  new Complex(0, -1E135); loadpanel.setValue(state.ZL, 0); 
					state.IsLoadShort=true; state.IsLoadOpen=false; state.IsLoadImaginary=false; state.IsLoadRegular=false;}
				else if (x==0.0 && y<-1E130)	{state.ZL=  new Complex(0, -1E135);  state.YL= new Complex(0, 0); loadpanel.setValue(state.ZL, 0); 
						state.IsLoadShort=false; state.IsLoadOpen=true; state.IsLoadImaginary=false; state.IsLoadRegular=false;}
				else if (x==0.0 && y!=0.0)	{state.ZL= new Complex(0, y);	state.YL=  new Complex(0, -1.0/y); loadpanel.setValue(state.ZL, 0); 
							state.IsLoadShort=false; state.IsLoadOpen=false; state.IsLoadImaginary=true; state.IsLoadRegular=false;}
				else {
					// Every case not caught above, including a positive resistance, is a regular
					// load with YL taken from EMF.Inv(ZL).
					state.ZL= new Complex(x,y); state.YL= EMF.Inv(state.ZL); loadpanel.setValue(state.ZL, 0);
					state.IsLoadShort=false; state.IsLoadOpen=false; state.IsLoadImaginary=false; state.IsLoadRegular=true;} 
				state.is_Load_Ztype= true;
				sp2.setLoadType(state.IsLoadOpen, state.IsLoadShort, state.IsLoadImaginary, state.IsLoadRegular);
			}
			
			else if (loadpanel.c2.getState()==true)	{
				Complex YL_field= new Complex(Double.valueOf(loadpanel.text1[0].getText()).doubleValue(), Double.valueOf(loadpanel.text2[0].getText()).doubleValue());
				double x= Complex.Real(YL_field);
				double y= Complex.Imaginary(YL_field);
		
				if (x<0.0 &&  y!=0.0)	{state.YL= new Complex(0, y); state.ZL=  new Complex(0, -1.0/y); loadpanel.setValue(state.YL, 0);   
					state.IsLoadShort=false; state.IsLoadOpen=false; state.IsLoadImaginary=true; state.IsLoadRegular=false;}
				else if (x<=0.0 && y==0.0) 	{state.YL= new Complex(0, 0);	state.ZL=  new Complex(0, -1E135); loadpanel.setValue(state.YL, 0);  
					state.IsLoadShort=false; state.IsLoadOpen=true; state.IsLoadImaginary=false; state.IsLoadRegular=false;}
				else if (x==0.0 && y<-1E130)	{state.YL=  new Complex(0, -1E135);  state.ZL= new Complex(0, 0); loadpanel.setValue(state.YL, 0);  
					state.IsLoadShort=true; state.IsLoadOpen=false; state.IsLoadImaginary=false; state.IsLoadRegular=false;}
				else if (x==0.0 && y!=0.0)	{state.YL= new Complex(0, y);	state.ZL=  new Complex(0, -1.0/y); loadpanel.setValue(state.YL, 0); 
							state.IsLoadShort=false; state.IsLoadOpen=false; state.IsLoadImaginary=true; state.IsLoadRegular=false;}
				else {
					state.YL= new Complex(x,y);  state.ZL= EMF.Inv(state.YL); loadpanel.setValue(state.YL, 0);
					state.IsLoadShort=false; state.IsLoadOpen=false; state.IsLoadImaginary=false; state.IsLoadRegular=true;} 
				state.is_Load_Ztype= false;
				sp2.setLoadType(state.IsLoadOpen, state.IsLoadShort, state.IsLoadImaginary, state.IsLoadRegular);
			}	
			// Recompute first, then refresh. The plots, graph cursors and chart all take their
			// values from state after this call.
			state.ignition();
			if (auxiliary5.isVisible()==true)	 auxiliary5.repaint();
			mgpa.plotVoltageCurrent(state);
			mgpa.tgc3.setXpos(state.xpos);
			mgpa.tgc4.setXpos(state.xpos);
			// Each inner graph is repainted only while it and its parent are visible. The graphs
			// are then forced visible so they show whenever the parent is shown.
			if (mgpa.isVisible() && mgpa.tgc3.isVisible())	mgpa.tgc3.repaint();
			if (mgpa.isVisible() && mgpa.tgc4.isVisible())	mgpa.tgc4.repaint();
			mgpa.tgc3.setVisible(true);
			mgpa.tgc4.setVisible(true);
			if (mgpa.isVisible()) mgpa.repaint();
			if (state.use_Zchart)	{
				mgpb.plotImpedance(state);
			}
			else                    {
				mgpb.plotAdmittance(state);
			}
			mgpb.tgc1.setXpos(state.xpos);
			mgpb.tgc2.setXpos(state.xpos);
			if (mgpb.isVisible() && mgpb.tgc1.isVisible())	mgpb.tgc1.repaint();
			if (mgpb.isVisible() && mgpb.tgc2.isVisible())	mgpb.tgc2.repaint();
			mgpb.tgc1.setVisible(true);
			mgpb.tgc2.setVisible(true);
			if (mgpb.isVisible()) mgpb.repaint();
			// What the chart receives depends on the mode. Impedance and polar modes pass Zin, ZL,
			// GammaL and Yin, while admittance mode passes only Yin and YL.
			sp2.setGammaFlag(state.IsLargerThanOne);
			sp2.setxpos(state.xpos);
			if (loadpanel.c1.getState()) 	{
					sp2.setZin(state.Zin, state.Z0);
					sp2.setZL(state.ZL, state.Z0);
					sp2.sm.setGL(state.GammaL);
					sp2.setYin(state.Yin, state.Z0);
					state.is_Load_Ztype= true;	}
			else if (loadpanel.c2.getState()) 	{
					sp2.setYin(state.Yin, state.Z0);
					sp2.setYL(state.YL, state.Z0);
					state.is_Load_Ztype= false;	}
			else if (loadpanel.c3.getState()) 	{
					sp2.setZin(state.Zin, state.Z0);
					sp2.setZL(state.ZL, state.Z0);
					sp2.sm.setGL(state.GammaL);
					sp2.setYin(state.Yin, state.Z0);
					state.is_Load_Ztype= true;	}
			
			if (auxiliary.isVisible()==true) auxiliary.repaint();
			if (auxiliary2.isVisible()==true) auxiliary2.repaint();
			if (auxiliary3.isVisible()==true) auxiliary3.repaint();
		}

		
		else if ((event.getSource() == loadpanel.slider3) || (event.getSource() == loadpanel.slider4))	{
			// Polar mode reads magnitude and angle from row 1. Only a negative magnitude writes
			// values here: it resets to a matched load, for example Z0 = 50 gives GammaL = 0, ZL =
			// 50 and YL = 0.02. The other branches set only the four flags before ignition runs.
			if (loadpanel.c3.getState()==true)	{
				
				double mag=  Double.valueOf(loadpanel.text1[1].getText());
				double angle= Double.valueOf(loadpanel.text2[1].getText());
				if (mag<0) 	{ state.GammaL= new Complex(0,0);
							  state.ZL= new Complex(state.Z0.Real(),0);
							  state.YL= new Complex(1.0/state.Z0.Real(),0);
							  state.IsLoadRegular=true;
							  state.IsLoadOpen=false;
							  state.IsLoadShort=false;
							  state.IsLoadImaginary=false;  }	
			
				
				else if (mag==1 && angle==0)	{state.YL=  new Complex(0, 0); state.ZL= new Complex(0, -1E135);
												state.IsLoadRegular=false; state.IsLoadOpen=true; state.IsLoadShort=false; state.IsLoadImaginary=false; }
				
				else if (mag==1 && (angle>179.9999 || angle<-179.9999))	{state.YL= new Complex(0, -1E135);  state.ZL=  new Complex(0, 0);
																		state.IsLoadRegular=false; state.IsLoadOpen=false; state.IsLoadShort=true; state.IsLoadImaginary=false;	}
	
				else if (mag==1 && (angle!=0 || (angle>-179.9999 && angle<179.9999))) {		
					state.IsLoadRegular=false;
					state.IsLoadOpen=false; 
					state.IsLoadShort=false;
					state.IsLoadImaginary=true;
				}
								
					
				else {
					state.IsLoadRegular=true;
					state.IsLoadOpen=false; 
					state.IsLoadShort=false;
					state.IsLoadImaginary=false;}   // regular
				
				state.is_Load_Ztype= true;
				sp2.setLoadType(state.IsLoadOpen, state.IsLoadShort, state.IsLoadImaginary, state.IsLoadRegular);
			}
			// Runs even when polar mode is not selected, passing whatever flags are current to the
			// chart.
			sp2.setLoadType(state.IsLoadOpen, state.IsLoadShort, state.IsLoadImaginary, state.IsLoadRegular);
			// ignition runs both before and after the chart receives the new values. The plots
			// below use the second result.
			state.ignition();
			sp2.setGammaFlag(state.IsLargerThanOne);
			sp2.setxpos(state.xpos);
			sp2.setZin(state.Zin, state.Z0);
			sp2.setZL(state.ZL, state.Z0);
			sp2.sm.setGL(state.GammaL);
			sp2.setYin(state.Yin, state.Z0);
			state.ignition();
			if (auxiliary5.isVisible()==true)	 auxiliary5.repaint();
			mgpa.plotVoltageCurrent(state);
			mgpa.tgc3.setXpos(state.xpos);
			mgpa.tgc4.setXpos(state.xpos);
			if (mgpa.isVisible() && mgpa.tgc3.isVisible())	mgpa.tgc3.repaint();
			if (mgpa.isVisible() && mgpa.tgc4.isVisible())	mgpa.tgc4.repaint();
			mgpa.tgc3.setVisible(true);
			mgpa.tgc4.setVisible(true);
			if (mgpa.isVisible()) mgpa.repaint();
			if (state.use_Zchart)	mgpb.plotImpedance(state);
			else                    mgpb.plotAdmittance(state);
			mgpb.tgc1.setXpos(state.xpos);
			mgpb.tgc2.setXpos(state.xpos);
			if (mgpb.isVisible() && mgpb.tgc1.isVisible())	mgpb.tgc1.repaint();
			if (mgpb.isVisible() && mgpb.tgc2.isVisible())	mgpb.tgc2.repaint();
			mgpb.tgc1.setVisible(true);
			mgpb.tgc2.setVisible(true);
			if (mgpb.isVisible()) mgpb.repaint();
			if (auxiliary.isVisible()==true) auxiliary.repaint();
			if (auxiliary2.isVisible()==true) auxiliary2.repaint();	
			if (auxiliary3.isVisible()==true) auxiliary3.repaint();
		}
		

		// Moving the coarse slider returns the fine slider to its maximum and takes xpos from
		// slidepanel.getValue(). At the full line length the fine slider is disabled.
		if (event.getSource() == slidepanel.slider)	{
			slidepanel.slider2.setValue(slidepanel.slider2.getMaximum());
			state.xpos= slidepanel.getValue();
			if (state.xpos== state.lineLength) slidepanel.slider2.setEnabled(false);
			else slidepanel.slider2.setEnabled(true);
			// send_shock_wave recomputes and passes position and Zin to the chart; Yin follows on
			// the next line.
			send_shock_wave();
			sp2.setZin(state.Zin, state.Z0);
			sp2.setYin(state.Yin, state.Z0);
			state.ignition();
			if (auxiliary5.isVisible()==true)	 auxiliary5.repaint();
			mgpa.plotVoltageCurrent(state);
			mgpa.tgc3.setXpos(state.xpos);
			mgpa.tgc4.setXpos(state.xpos);
			if (mgpa.isVisible() && mgpa.tgc3.isVisible())	mgpa.tgc3.repaint();
			if (mgpa.isVisible() && mgpa.tgc4.isVisible())	mgpa.tgc4.repaint();
			mgpa.tgc3.setVisible(true);
			mgpa.tgc4.setVisible(true);
			if (mgpa.isVisible()) mgpa.repaint();
			if (state.use_Zchart)	mgpb.plotImpedance(state);
			else                    mgpb.plotAdmittance(state);
			mgpb.tgc1.setXpos(state.xpos);
			mgpb.tgc2.setXpos(state.xpos);
			if (mgpb.isVisible() && mgpb.tgc1.isVisible())	mgpb.tgc1.repaint();
			if (mgpb.isVisible() && mgpb.tgc2.isVisible())	mgpb.tgc2.repaint();
			mgpb.tgc1.setVisible(true);
			mgpb.tgc2.setVisible(true);
			if (mgpb.isVisible()) mgpb.repaint();
		}
		
			
		if (event.getSource() ==  slidepanel.slider2)	{
				
			// With the coarse slider at 0, a fine value below SCROLLMAX2-linecounter2 is moved to
			// SCROLLMAX2-linecounter2-1 before xpos is formed.
			if (slidepanel.slider.getValue()==0 && slidepanel.slider2.getValue()< slidepanel.SCROLLMAX2-state.linecounter2)
				  slidepanel.slider2.setValue(slidepanel.SCROLLMAX2-state.linecounter2-1);
			
			// The position is the sum of both slider values from the panel.
			state.xpos= slidepanel.getValue()+slidepanel.getValue2();
			send_shock_wave();
		
			sp2.setZin(state.Zin, state.Z0);
			sp2.setYin(state.Yin, state.Z0);
			state.ignition();
			if (auxiliary5.isVisible()==true)	 auxiliary5.repaint();
			mgpa.plotVoltageCurrent(state);
			mgpa.tgc3.setXpos(state.xpos);
			mgpa.tgc4.setXpos(state.xpos);
			if (mgpa.isVisible() && mgpa.tgc3.isVisible())	mgpa.tgc3.repaint();
			if (mgpa.isVisible() && mgpa.tgc4.isVisible())	mgpa.tgc4.repaint();
			mgpa.tgc3.setVisible(true);
			mgpa.tgc4.setVisible(true);
			if (mgpa.isVisible()) mgpa.repaint();
			if (state.use_Zchart)	mgpb.plotImpedance(state);
			else                    mgpb.plotAdmittance(state);
			mgpb.tgc1.setXpos(state.xpos);
			mgpb.tgc2.setXpos(state.xpos);
			if (mgpb.isVisible() && mgpb.tgc1.isVisible())	mgpb.tgc1.repaint();
			if (mgpb.isVisible() && mgpb.tgc2.isVisible())	mgpb.tgc2.repaint();
			mgpb.tgc1.setVisible(true);
			mgpb.tgc2.setVisible(true);
			if (mgpb.isVisible()) mgpb.repaint();
		}
		
	}

	@Override
	public void actionPerformed(ActionEvent event) {
	
		// The title and instruction panels were added before sp2 and lie on top of it. Hiding them
		// reveals the chart, and the about button shows them again.
		if (event.getSource() == instructions.bupdate)		{
				titlepanel.setVisible(false);
				instructions.setVisible(false);
				instrFrame.setVisible(false);
		}
		
		if (event.getSource() ==  sp2.about)		{
			titlepanel.setVisible(true);
			instructions.setVisible(true);
			instrFrame.setVisible(true);
		}

		// Applying a new Z0 always sets IsLowLoss. Only the real part is checked: a negative value
		// such as -75 is replaced by 50 ohms and written back to the field.
		if (event.getSource() == linepanel.b1)		{
			state.IsLowLoss= true;
			double Z0_in_raw= Complex.Real(linepanel.getValue(0));
			if (Z0_in_raw<0)	{
				state.Z0= new Complex(50.0, 0.0);
				linepanel.setValue(state.Z0, 0);
			}
			else  state.Z0= linepanel.getValue(0);
			
			// The position returns to 0 and the slider panel is reset, so every display restarts
			// at the same point.
			state.xpos= 0.0;
			state.ignition();
			slidepanel.reset();
			sp2.setxpos(state.xpos);
			sp2.setalpha(state.alpha);
			// The chart gets the load in the form last entered, impedance or admittance, as
			// recorded by is_Load_Ztype.
			if (state.is_Load_Ztype)	{
					sp2.setZL(state.ZL, state.Z0); 
					sp2.sm.setGL(state.GammaL);	 }
			else	sp2.setYL(state.YL, state.Z0);
			sp2.setZin(state.Zin, state.Z0);
			sp2.setYin(state.Yin, state.Z0);
			
			if (auxiliary.isVisible()==true) auxiliary.repaint();
			if (auxiliary2.isVisible()==true) auxiliary2.repaint();
			if (auxiliary3.isVisible()==true) auxiliary3.repaint();
		
			// doupdate re-reads the load fields against the new Z0, so the normalized sliders
			// move. For example, ZL = 100 ohms gives slider1 1000 at Z0 = 50 but 500 at Z0 = 100.
			doupdate();
			
			state.ignition();
			if (auxiliary5.isVisible()==true)	 auxiliary5.repaint();
			mgpa.plotVoltageCurrent(state);
			mgpa.tgc3.setXpos(state.xpos);
			mgpa.tgc4.setXpos(state.xpos);
			if (mgpa.isVisible() && mgpa.tgc3.isVisible())	mgpa.tgc3.repaint();
			if (mgpa.isVisible() && mgpa.tgc4.isVisible())	mgpa.tgc4.repaint();
			mgpa.tgc3.setVisible(true);
			mgpa.tgc4.setVisible(true);
			if (mgpa.isVisible()) mgpa.repaint();
			if (state.use_Zchart)	mgpb.plotImpedance(state);
			else                    mgpb.plotAdmittance(state);
			mgpb.tgc1.setXpos(state.xpos);
			mgpb.tgc2.setXpos(state.xpos);
			if (mgpb.isVisible() && mgpb.tgc1.isVisible())	mgpb.tgc1.repaint();
			if (mgpb.isVisible() && mgpb.tgc2.isVisible())	mgpb.tgc2.repaint();
			mgpb.tgc1.setVisible(true);
			mgpb.tgc2.setVisible(true);
			if (mgpb.isVisible()) mgpb.repaint();
		
		}
	
		else if (event.getSource() == loadpanel.b1)		{
			
			doupdate();
			
			state.ignition();
			if (auxiliary5.isVisible()==true)	 auxiliary5.repaint();
			mgpa.plotVoltageCurrent(state);
			mgpa.tgc3.setXpos(state.xpos);
			mgpa.tgc4.setXpos(state.xpos);
			if (mgpa.isVisible() && mgpa.tgc3.isVisible())	mgpa.tgc3.repaint();
			if (mgpa.isVisible() && mgpa.tgc4.isVisible())	mgpa.tgc4.repaint();
			mgpa.tgc3.setVisible(true);
			mgpa.tgc4.setVisible(true);
			if (mgpa.isVisible()) mgpa.repaint();
			if (state.use_Zchart)	mgpb.plotImpedance(state);
			else                    mgpb.plotAdmittance(state);
			mgpb.tgc1.setXpos(state.xpos);
			mgpb.tgc2.setXpos(state.xpos);
			if (mgpb.isVisible() && mgpb.tgc1.isVisible())	mgpb.tgc1.repaint();
			if (mgpb.isVisible() && mgpb.tgc2.isVisible())	mgpb.tgc2.repaint();
			mgpb.tgc1.setVisible(true);
			mgpb.tgc2.setVisible(true);
			if (mgpb.isVisible()) mgpb.repaint();	
		}
		
		// The flag on sp2 and the one on its chart component are flipped together so they stay in
		// step.
		if (event.getSource() == sp2.colore)		{
			if (sp2.colore_dark)	{
				sp2.colore_dark=false;
				sp2.sc.setColoreDark(false);
			}
			else	{
				sp2.colore_dark=true;
				sp2.sc.setColoreDark(true);
			}
		}

	}

	
	
	@Override
	public void itemStateChanged(ItemEvent event) {
		
		// The toggle follows state.IsPlots, not the item's own selected state. Each event simply
		// flips the seven plot components between shown and hidden.
		if (event.getSource() == sp2.large)	{
				if (state.IsPlots)	{
					state.IsPlots=false;
					auxiliary4.setVisible(false); 
					auxiliary5.setVisible(false);
					mgpb.setVisible(false);
					mgpa.setVisible(false);
					pplota.setVisible(false);
					pplotb.setVisible(false);
					paux5.setVisible(false);
				}
				else	{
					state.IsPlots=true;
					auxiliary4.setVisible(true); 
					auxiliary5.setVisible(true);
					mgpb.setVisible(true);
					mgpa.setVisible(true);
					pplota.setVisible(true);
					pplotb.setVisible(true);
					paux5.setVisible(true);
				}
			}
		
		// Switching input mode only repaints the panel. The load is reinterpreted on the next
		// apply, slider move or probe event.
		if (event.getSource()== loadpanel.c1)	 	 loadpanel.repaint();
		if (event.getSource()== loadpanel.c2) 	 	 loadpanel.repaint();
		if (event.getSource()== loadpanel.c3) 	 	 loadpanel.repaint();
    	// The chart option sets use_Zchart, which decides whether the upper plot shows impedance
    	// or admittance in this refresh and in later ones.
    	if (event.getSource() == sp2.scon.imp)	 {
    		state.use_Zchart= sp2.scon.imp.getState();
    		state.ignition();
			if (auxiliary5.isVisible()==true)	 auxiliary5.repaint();
			mgpa.plotVoltageCurrent(state);
			mgpa.tgc3.setXpos(state.xpos);
			mgpa.tgc4.setXpos(state.xpos);
			if (mgpa.isVisible() && mgpa.tgc3.isVisible())	mgpa.tgc3.repaint();
			if (mgpa.isVisible() && mgpa.tgc4.isVisible())	mgpa.tgc4.repaint();
			mgpa.tgc3.setVisible(true);
			mgpa.tgc4.setVisible(true);
			if (mgpa.isVisible()) mgpa.repaint();
			if (state.use_Zchart)	mgpb.plotImpedance(state);
			else                    mgpb.plotAdmittance(state);
			mgpb.tgc1.setXpos(state.xpos);
			mgpb.tgc2.setXpos(state.xpos);
			if (mgpb.isVisible() && mgpb.tgc1.isVisible())	mgpb.tgc1.repaint();
			if (mgpb.isVisible() && mgpb.tgc2.isVisible())	mgpb.tgc2.repaint();
			mgpb.tgc1.setVisible(true);
			mgpb.tgc2.setVisible(true);
			if (mgpb.isVisible()) mgpb.repaint();
    	}
			
	}
	
	/**
	 * Dragging and pressing both set the load from the probe. Moving without a button held does
	 * nothing.
	 */
	@Override
	public void mouseDragged(MouseEvent event) {
    	setLoadFromProbe();
	}

	@Override
	public void mouseMoved(MouseEvent event) {
	}

	@Override
	public void mouseClicked(MouseEvent event) {
	}

	@Override
	public void mouseEntered(MouseEvent event) {
	}

	@Override
	public void mouseExited(MouseEvent event) {
	}

	@Override
	public void mousePressed(MouseEvent event) {
    	setLoadFromProbe();
	}

	@Override
	public void mouseReleased(MouseEvent event) {
	}
	 
	/**
	 * Reads GammaL from the probe, replaces it for four exact pixel positions, or converts the
	 * probe value when it is inside the chart. It then refreshes plots and chart, writes the load
	 * back into the panel, and moves the load sliders. A probe outside the chart that hits none of
	 * these positions changes only GammaL.
	 */
	private void setLoadFromProbe()		{
		
		/* Sets the load from the probe position on the chart */
		sp2.sc.draw_ZL=true;
		// These flags ask the chart to draw the load, input impedance and input admittance
		// markers.
		sp2.sc.draw_Zin=true;
		sp2.sc.draw_Yin=true;
		state.GammaL= sp2.sc.getGammaProbe();

		// (518,280) is treated as the open point with GammaL 1, and (42,280) as the short with
		// GammaL -1.
		if (sp2.sc.xProbe==518 && sp2.sc.yProbe==280)	{
					state.ZL=  new Complex(0, -1E135);
					state.YL=  new Complex(0, 0);
					state.GammaL= new Complex(1,0);
					state.IsLoadRegular= false;
					state.IsLoadOpen= true;
					state.IsLoadShort= false;
					state.IsLoadImaginary= false;
					sp2.setLoadType(state.IsLoadOpen, state.IsLoadShort, state.IsLoadImaginary, state.IsLoadRegular);
		}	
		else if (sp2.sc.xProbe==42 && sp2.sc.yProbe==280)	{
					state.YL=  new Complex(0, -1E135);
					state.ZL=  new Complex(0, 0);
					state.GammaL= new Complex(-1,0);
					state.IsLoadRegular= false;
					state.IsLoadOpen= false;
					state.IsLoadShort= true;
					state.IsLoadImaginary= false;
					sp2.setLoadType(state.IsLoadOpen, state.IsLoadShort, state.IsLoadImaginary, state.IsLoadRegular);
					// Only the short case also updates Gammain here, from GammaL at the current
					// xpos.
					state.Gammain= EMF.computeGammaAt(state.GammaL, state.xpos);
		}	
		else if (sp2.sc.xProbe==280 && sp2.sc.yProbe==42)	{
					// A normalized load of j gives Gamma = (j-1)/(j+1) = j. With Z0 = 50 this sets
					// ZL = 50j and YL = -0.02j; the next case mirrors it with -j.
					state.ZL= new Complex(0, state.Z0.Real());
					state.YL=  new Complex(0, -1.0/state.Z0.Real());
					state.GammaL= new Complex(0,1);
					state.IsLoadRegular= false;
					state.IsLoadOpen= false;
					state.IsLoadShort= false;
					state.IsLoadImaginary= true;
					sp2.setLoadType(state.IsLoadOpen, state.IsLoadShort, state.IsLoadImaginary, state.IsLoadRegular);
		}	
		else if (sp2.sc.xProbe==280 && sp2.sc.yProbe==518)	{
					state.ZL=  new Complex(0, -state.Z0.Real());
					state.YL= new Complex(0, 1.0/state.Z0.Real());
					state.GammaL= new Complex(0,-1);
					state.IsLoadRegular= false;
					state.IsLoadOpen= false;
					state.IsLoadShort= false;
					state.IsLoadImaginary= true;
					sp2.setLoadType(state.IsLoadOpen, state.IsLoadShort, state.IsLoadImaginary, state.IsLoadRegular);
		}	
		else if (sp2.sc.IsInside)	{
			// Inside the chart the probe's normalized value is scaled by Z0. For example, with Z0
			// = 50, a zprobe of 0.5 + 0.5j gives ZL = 25 + 25j and YL = 0.02 - 0.02j.
			if (loadpanel.c1.getState() || loadpanel.c3.getState())	{
				state.ZL= Complex.Multiply(sp2.sc.getZProbe(), state.Z0);
				state.YL= Complex.Divide(state.one, state.ZL);
				state.is_Load_Ztype= true;
			}	
			else {
				// Admittance mode divides by Z0 instead: a yprobe of 2 with Z0 = 50 gives YL =
				// 0.04 and ZL = 25 ohms.
				state.YL= Complex.Divide(sp2.sc.getYProbe(), state.Z0);
				state.ZL= Complex.Divide(state.one, state.YL);
				state.is_Load_Ztype= false;
			}
			state.IsLoadRegular=true;
			state.IsLoadOpen=false;
			state.IsLoadShort=false;
			state.IsLoadImaginary=false;
			sp2.setLoadType(state.IsLoadOpen, state.IsLoadShort, state.IsLoadImaginary, state.IsLoadRegular);
			}
			
		// First refresh from the new load, before the panel fields and sliders are rewritten.
		state.ignition();
		if (auxiliary5.isVisible()==true)	 auxiliary5.repaint();
		mgpa.plotVoltageCurrent(state);
		mgpa.tgc3.setXpos(state.xpos);
		mgpa.tgc4.setXpos(state.xpos);
		if (mgpa.isVisible() && mgpa.tgc3.isVisible())	mgpa.tgc3.repaint();
		if (mgpa.isVisible() && mgpa.tgc4.isVisible())	mgpa.tgc4.repaint();
		mgpa.tgc3.setVisible(true);
		mgpa.tgc4.setVisible(true);
		if (mgpa.isVisible()) mgpa.repaint();
		if (state.use_Zchart)	mgpb.plotImpedance(state);
		else                    mgpb.plotAdmittance(state);
		mgpb.tgc1.setXpos(state.xpos);
		mgpb.tgc2.setXpos(state.xpos);
		if (mgpb.isVisible() && mgpb.tgc1.isVisible())	mgpb.tgc1.repaint();
		if (mgpb.isVisible() && mgpb.tgc2.isVisible())	mgpb.tgc2.repaint();
		mgpb.tgc1.setVisible(true);
		mgpb.tgc2.setVisible(true);
		if (mgpb.isVisible()) mgpb.repaint();
		// In impedance mode an open load disables the apply button and slider1, and records
		// locked_open. Any other load enables them again and restores the Z and ohm labels.
		if (loadpanel.c1.getState())	{
			if (state.IsLoadOpen)	{
				loadpanel.b1.setEnabled(false); 
				loadpanel.slider1.setEnabled(false);
				loadpanel.locked_open= true;
				loadpanel.locked_short=false;
			}
			else	{
				loadpanel.b1.setEnabled(true); 
				loadpanel.slider1.setEnabled(true);
				loadpanel.locked_open= false;
				loadpanel.locked_short=false;
			}
			loadpanel.setValue(state.ZL, 0); 
			state.is_Load_Ztype= true;
			loadpanel.lab1[0].setText("Z");
			loadpanel.lab3[0].setText("[ \u03A9 ]");
		}
		else if (loadpanel.c2.getState())	{
			// Admittance mode locks on the short instead, since there the short is the unbounded
			// value.
			if (state.IsLoadShort)	{
				loadpanel.b1.setEnabled(false); 
				loadpanel.slider1.setEnabled(false);
				loadpanel.locked_open= false;
				loadpanel.locked_short=true;
			}
			else	{
				loadpanel.b1.setEnabled(true); 
				loadpanel.slider1.setEnabled(true);
				loadpanel.locked_open= false;
				loadpanel.locked_short=false;
			}
			loadpanel.setValue(state.YL, 0); 
			state.is_Load_Ztype= false;
			loadpanel.lab1[0].setText("Y");
			loadpanel.lab3[0].setText("[ S ]");
		}
		else if (loadpanel.c3.getState())	{
			// Polar mode writes GammaL into row 1, the magnitude and angle row.
			loadpanel.setValue(state.GammaL, 1);
			state.is_Load_Ztype= true; }
		
		if (loadpanel.c1.getState()|| loadpanel.c3.getState()) 	{
			Complex ZL_nd= Complex.Divide(state.ZL, state.Z0);
			// slider1 is piecewise in normalized resistance: 0 to 1 maps to 0 to 500, 1 to 20 maps
			// to 500 to 10000, and 20 to 500 maps to 10000 to 10480. For example, r = 3 gives 500
			// + 1000 = 1500; values outside these ranges leave the slider where it was.
			if (state.IsLoadRegular|| state.IsLoadImaginary)	{
					if (ZL_nd.Real()>=0 && ZL_nd.Real()<=1)	loadpanel.slider1.setValue((int) (500*ZL_nd.Real()));
					else if (ZL_nd.Real()>1 && ZL_nd.Real()<=20)	loadpanel.slider1.setValue(500+(int) (500*(ZL_nd.Real()-1.0))); 
					else if (ZL_nd.Real()>20 && ZL_nd.Real()<=500)	loadpanel.slider1.setValue((int) (ZL_nd.Real()-20.0)+10000); 
					
					// slider2 centres zero reactance at 5481 and moves 250 steps per unit up to
					// plus or minus 20, reaching 10481 and 481. Beyond that it moves one step per
					// unit, so x = 100 gives 10561 and x = -2 gives 4981.
					if (ZL_nd.Imaginary()>0 && ZL_nd.Imaginary()<=20)	loadpanel.slider2.setValue(5481+ (int) (250*ZL_nd.Imaginary())); 
					else if (ZL_nd.Imaginary()>20 && ZL_nd.Imaginary()<=500)	loadpanel.slider2.setValue(10481+(int) (ZL_nd.Imaginary()-20.0)); 
					else if (ZL_nd.Imaginary()<0 && ZL_nd.Imaginary()>=-20)	loadpanel.slider2.setValue(5481+(int) (250*ZL_nd.Imaginary())); 
					else if (ZL_nd.Imaginary()<-20 && ZL_nd.Imaginary()>=-500)	loadpanel.slider2.setValue(481+(int) (ZL_nd.Imaginary()+20.0)); 
					else if  (ZL_nd.Imaginary()==0.0)	loadpanel.slider2.setValue(5481);
					else if  (ZL_nd.Imaginary()==500.0)	loadpanel.slider2.setValue(10963);
					else if  (ZL_nd.Imaginary()==-500.0)	loadpanel.slider2.setValue(0);
			
				// slider3 is 1000 times the magnitude of GammaL, so 0.25 gives 250. slider4 is
				// 1800 plus ten times the rounded Arg2 value, so 45 gives 2250. A reactive load
				// pins slider3 at its top.
				if (state.IsLoadRegular)	{
					loadpanel.slider3.setValue((int) (1000.0*Complex.Magnitude(state.GammaL)));
					loadpanel.slider4.setValue(1800+(int) (MaestroA.rounder(Complex.Arg2(state.GammaL, 1), 6)*10.0));
				}
				else if (state.IsLoadImaginary)	{
					loadpanel.slider3.setValue(loadpanel.SCROLLMAXG1-1);
					loadpanel.slider4.setValue(1800+(int) (MaestroA.rounder(Complex.Arg2(state.GammaL, 1), 6)*10.0));
				}
			}
			else if (state.IsLoadShort)	{ loadpanel.slider1.setValue(0);
															loadpanel.slider2.setValue(5481);
															loadpanel.slider3.setValue(loadpanel.SCROLLMAXG1-1);
															loadpanel.slider4.setValue(loadpanel.SCROLLMAXG2-1);
			}
			else if (state.IsLoadOpen)	{ loadpanel.slider1.setValue(0);
															loadpanel.slider2.setValue(0);
															loadpanel.slider3.setValue(loadpanel.SCROLLMAXG1-1);
															loadpanel.slider4.setValue((loadpanel.SCROLLMAXG2-1)/2);
			}
		}
		
		else if (loadpanel.c2.getState())	{
			// Admittance mode normalizes by multiplying by Z0: YL = 0.04 with Z0 = 50 gives 2, so
			// slider1 is 1000. The ranges are the same as above.
			Complex YL_nd= Complex.Multiply(state.YL, state.Z0);
			if (state.IsLoadRegular|| state.IsLoadImaginary)	{
					if (YL_nd.Real()>=0 && YL_nd.Real()<=1)	 loadpanel.slider1.setValue((int) (500*YL_nd.Real()));
					else if (YL_nd.Real()>1 && YL_nd.Real()<=20)	loadpanel.slider1.setValue(500+(int) (500*(YL_nd.Real()-1.0))); 
					else if (YL_nd.Real()>20 && YL_nd.Real()<=500)	loadpanel.slider1.setValue((int) (YL_nd.Real()-20.0)+10000); 
					
					if (YL_nd.Imaginary()>0 && YL_nd.Imaginary()<=20)	loadpanel.slider2.setValue(5481+ (int) (250*YL_nd.Imaginary())); 
					else if (YL_nd.Imaginary()>20 && YL_nd.Imaginary()<=500)	loadpanel.slider2.setValue(10481+(int) (YL_nd.Imaginary()-20.0)); 
					else if (YL_nd.Imaginary()<0 && YL_nd.Imaginary()>=-20)	loadpanel.slider2.setValue(5481+(int) (250*YL_nd.Imaginary())); 
					else if (YL_nd.Imaginary()<-20 && YL_nd.Imaginary()>=-500)	loadpanel.slider2.setValue(481+(int) (YL_nd.Imaginary()+20.0)); 
					else if  (YL_nd.Imaginary()==0.0)	loadpanel.slider2.setValue(5481);
					else if  (YL_nd.Imaginary()==500.0)	loadpanel.slider2.setValue(10963);
					else if  (YL_nd.Imaginary()==-500.0)	loadpanel.slider2.setValue(0);
			}
			else if	(state.IsLoadOpen)	{ loadpanel.slider1.setValue(0);
														loadpanel.slider2.setValue(5481);
			}
			else if (state.IsLoadShort)	{ loadpanel.slider1.setValue(0);
														loadpanel.slider2.setValue(0);
			}
			state.is_Load_Ztype= false;
		}
		// Second recompute and refresh, so plots and chart match the values now written to the
		// panel.
		if (loadpanel.isVisible()==true) loadpanel.repaint();
		state.ignition();
			if (auxiliary5.isVisible()==true)	 auxiliary5.repaint();
		mgpa.plotVoltageCurrent(state);
		mgpa.tgc3.setXpos(state.xpos);
		mgpa.tgc4.setXpos(state.xpos);
		if (mgpa.isVisible() && mgpa.tgc3.isVisible())	mgpa.tgc3.repaint();
		if (mgpa.isVisible() && mgpa.tgc4.isVisible())	mgpa.tgc4.repaint();
		mgpa.tgc3.setVisible(true);
		mgpa.tgc4.setVisible(true);
		if (mgpa.isVisible()) mgpa.repaint();
		if (state.use_Zchart)	mgpb.plotImpedance(state);
		else                    mgpb.plotAdmittance(state);
		mgpb.tgc1.setXpos(state.xpos);
		mgpb.tgc2.setXpos(state.xpos);
		if (mgpb.isVisible() && mgpb.tgc1.isVisible())	mgpb.tgc1.repaint();
		if (mgpb.isVisible() && mgpb.tgc2.isVisible())	mgpb.tgc2.repaint();
		mgpb.tgc1.setVisible(true);
		mgpb.tgc2.setVisible(true);
		if (mgpb.isVisible()) mgpb.repaint();
		
		// The chart receives position first, then the values that match the current input mode.
		sp2.setxpos(state.xpos);
		
		if (loadpanel.c1.getState())	{ 
			sp2.setZin(state.Zin, state.Z0);
			sp2.setZL(state.ZL, state.Z0);
			sp2.sm.setGL(state.GammaL);
			sp2.setYin(state.Yin, state.Z0);	
		}
		else  if (loadpanel.c2.getState())	{ 
			sp2.setYin(state.Yin, state.Z0);
			sp2.setYL(state.YL, state.Z0);
			sp2.setZin(state.Zin, state.Z0);	
			sp2.sm.setGL(state.GammaL);
		}
		else if (loadpanel.c3.getState())	{ 
			sp2.setZin(state.Zin, state.Z0);
			sp2.setZL(state.ZL, state.Z0);
			sp2.setYin(state.Yin, state.Z0);	
			sp2.sm.setGL(state.GammaL);
		}
		
		if (auxiliary.isVisible()==true) auxiliary.repaint();
		if (auxiliary2.isVisible()==true) auxiliary2.repaint();
		if (auxiliary3.isVisible()==true) auxiliary3.repaint();
	
	}
	
	
	/**
	 * Parses the load panel fields for the selected mode, classifies the load, stores ZL, YL and
	 * GammaL where the mode computes them, and positions the load sliders. It then recomputes and
	 * updates the chart. Text that Double.valueOf cannot parse throws NumberFormatException out to
	 * the calling handler.
	 */
	private void doupdate()		{

	if (loadpanel.c1.getState()==true)	{
			Complex ZL_field= new Complex(Double.valueOf(loadpanel.text1[0].getText()).doubleValue(), Double.valueOf(loadpanel.text2[0].getText()).doubleValue());
			double x= Complex.Real(ZL_field);
			double y= Complex.Imaginary(ZL_field);
			
		// The y > -1E135 tests keep the open value out of the reactive branches. When the field
		// shows 0 and -1E135 after setValue, the next parse still lands on open.
		if (x<0.0 &&  y!=0.0 && y>-1E135)	{state.ZL= new Complex(0, y);	state.YL=  new Complex(0, -1.0/y); loadpanel.setValue(state.ZL, 0);  
			state.IsLoadShort=false; state.IsLoadOpen=false; state.IsLoadImaginary=true; state.IsLoadRegular=false;} 
		else if (x<=0.0 && y==0.0) 	{state.ZL= new Complex(0, 0);	state.YL=  new Complex(0, -1E135); loadpanel.setValue(state.ZL, 0); 
			state.IsLoadShort=true; state.IsLoadOpen=false; state.IsLoadImaginary=false; state.IsLoadRegular=false;}
		else if (x==0.0 && y<=-1E135)	{state.ZL=  new Complex(0, -1E135);  state.YL= new Complex(0, 0); loadpanel.setValue(state.ZL, 0); 
				state.IsLoadShort=false; state.IsLoadOpen=true; state.IsLoadImaginary=false; state.IsLoadRegular=false;}
		else if (x==0.0 && y!=0.0 && y>-1E135)	{state.ZL= new Complex(0, y);	state.YL=  new Complex(0, -1.0/y); loadpanel.setValue(state.ZL, 0); 
					state.IsLoadShort=false; state.IsLoadOpen=false; state.IsLoadImaginary=true; state.IsLoadRegular=false;}
		else {
			state.ZL= new Complex(x,y); state.YL= EMF.Inv(state.ZL); loadpanel.setValue(state.ZL, 0); 
				state.IsLoadShort=false; state.IsLoadOpen=false; state.IsLoadImaginary=false; state.IsLoadRegular=true;} 
			state.is_Load_Ztype= true;
			
			sp2.setLoadType(state.IsLoadOpen, state.IsLoadShort, state.IsLoadImaginary, state.IsLoadRegular);
	
			// Normalized load used for the slider mapping; for example, 100 + 50j over Z0 = 50
			// gives 2 + j.
			Complex ZL_nd= Complex.Divide(state.ZL, state.Z0);
			if (state.IsLoadRegular|| state.IsLoadImaginary)	{
			// This is the same slider1 mapping as in setLoadFromProbe, but an exactly zero real part falls
			// to the last branch here. Both outcomes of that branch set slider1 to 0. Only the
			// -1E135 open marker also sends slider2 to its bottom end.
			if (ZL_nd.Real()>0 && ZL_nd.Real()<=1)	loadpanel.slider1.setValue((int) (500*ZL_nd.Real()));
			else if (ZL_nd.Real()>1 && ZL_nd.Real()<=20)	loadpanel.slider1.setValue(500+(int) (500*(ZL_nd.Real()-1.0))); 	
			else if (ZL_nd.Real()>20 && ZL_nd.Real()<=500)	loadpanel.slider1.setValue((int) (ZL_nd.Real()-20.0)+10000);
			else if (ZL_nd.Real()==0)	{ if (ZL_nd.Imaginary()> -1E135) loadpanel.slider1.setValue(0);  else {loadpanel.slider1.setValue(0); loadpanel.slider2.setValue(0);} }
			
			// This is the same slider2 mapping as in setLoadFromProbe. For example, a normalized reactance
			// of 4 gives 5481 + 1000 = 6481.
			if  (ZL_nd.Imaginary()>0 && ZL_nd.Imaginary()<=20)	loadpanel.slider2.setValue(5481+ (int) (250*ZL_nd.Imaginary())); 
			else if  (ZL_nd.Imaginary()>20 && ZL_nd.Imaginary()<=500)	loadpanel.slider2.setValue(10481+(int) (ZL_nd.Imaginary()-20.0)); 
			else if  (ZL_nd.Imaginary()<0 && ZL_nd.Imaginary()>=-20)	loadpanel.slider2.setValue(5481+(int) (250*ZL_nd.Imaginary())); 
			else if  (ZL_nd.Imaginary()<-20 && ZL_nd.Imaginary()>=-500)	loadpanel.slider2.setValue(481+(int) (ZL_nd.Imaginary()+20.0));
			else if  (ZL_nd.Imaginary()==0.0)	loadpanel.slider2.setValue(5481);
			else if  (ZL_nd.Imaginary()==500.0)	loadpanel.slider2.setValue(10963);
			else if  (ZL_nd.Imaginary()==-500.0)	loadpanel.slider2.setValue(0);
			
		}
		else if (state.IsLoadShort)	{loadpanel.slider1.setValue(0); loadpanel.slider2.setValue(5481); }
		else if (state.IsLoadOpen)	{loadpanel.slider1.setValue(0); loadpanel.slider2.setValue(0);	}
		}

		
	else if (loadpanel.c2.getState()==true)	{
			// Admittance rules mirror impedance: a susceptance of 0.02 with no conductance gives
			// YL = 0.02j and ZL = -50j, and YL = 0 is the open load.
			Complex YL_field= new Complex(Double.valueOf(loadpanel.text1[0].getText()).doubleValue(), Double.valueOf(loadpanel.text2[0].getText()).doubleValue());
			double x= Complex.Real(YL_field);
			double y= Complex.Imaginary(YL_field);
		
		if (x<0.0 &&  y!=0.0 && y>-1E135) {state.YL= new Complex(0, y); state.ZL=  new Complex(0, -1.0/y); loadpanel.setValue(state.YL, 0);  
			state.IsLoadShort=false; state.IsLoadOpen=false; state.IsLoadImaginary=true; state.IsLoadRegular=false;}
		else if (x<=0.0 && y==0.0) 	{state.YL= new Complex(0, 0);	state.ZL=  new Complex(0, -1E135); loadpanel.setValue(state.YL, 0);  
			state.IsLoadShort=false; state.IsLoadOpen=true; state.IsLoadImaginary=false; state.IsLoadRegular=false;}
		else if (x==0.0 && y<=-1E135) 	{state.YL=  new Complex(0, -1E135);  state.ZL= new Complex(0, 0); loadpanel.setValue(state.YL, 0);  
			state.IsLoadShort=true; state.IsLoadOpen=false; state.IsLoadImaginary=false; state.IsLoadRegular=false;}
		else if (x==0.0 && y!=0.0 && y>-1E135)	{state.YL= new Complex(0, y);	state.ZL=  new Complex(0, -1.0/y); loadpanel.setValue(state.YL, 0); 
					state.IsLoadShort=false; state.IsLoadOpen=false; state.IsLoadImaginary=true; state.IsLoadRegular=false;}
		else 	{state.YL= new Complex(x,y); state.ZL= EMF.Inv(state.YL); loadpanel.setValue(state.YL, 0);  
			state.IsLoadShort=false; state.IsLoadOpen=false; state.IsLoadImaginary=false; state.IsLoadRegular=true;} 
		state.is_Load_Ztype= false;
		
		sp2.setLoadType(state.IsLoadOpen, state.IsLoadShort, state.IsLoadImaginary, state.IsLoadRegular);
		
		// Normalized admittance, YL times Z0, feeding the same piecewise slider mapping as the
		// impedance case.
		Complex YL_nd= Complex.Multiply(state.YL, state.Z0);
		
		if (state.IsLoadRegular|| state.IsLoadImaginary)	{
		if (YL_nd.Real()>0 && YL_nd.Real()<=1)	loadpanel.slider1.setValue((int) (500*YL_nd.Real()));
		else if (YL_nd.Real()>1 && YL_nd.Real()<=20)	loadpanel.slider1.setValue(500+(int) (500*(YL_nd.Real()-1.0))); 	
		else if (YL_nd.Real()>20 && YL_nd.Real()<=500)	loadpanel.slider1.setValue((int) (YL_nd.Real()-20.0)+10000);
		else if (YL_nd.Real()==0)	{ if (YL_nd.Imaginary()> -1E135) loadpanel.slider1.setValue(0);  else {loadpanel.slider1.setValue(0); loadpanel.slider2.setValue(0);} }
		
		if  (YL_nd.Imaginary()>0 && YL_nd.Imaginary()<=20)	loadpanel.slider2.setValue(5481+ (int) (250*YL_nd.Imaginary())); 
		else if  (YL_nd.Imaginary()>20 && YL_nd.Imaginary()<=500)	loadpanel.slider2.setValue(10481+(int) (YL_nd.Imaginary()-20.0)); 
		else if  (YL_nd.Imaginary()<0 && YL_nd.Imaginary()>=-20)	loadpanel.slider2.setValue(5481+(int) (250*YL_nd.Imaginary())); 
		else if  (YL_nd.Imaginary()<-20 && YL_nd.Imaginary()>=-500)	loadpanel.slider2.setValue(481+(int) (YL_nd.Imaginary()+20.0));
		else if  (YL_nd.Imaginary()==0.0)	loadpanel.slider2.setValue(5481);
		else if  (YL_nd.Imaginary()==500.0)	loadpanel.slider2.setValue(10963);
		else if  (YL_nd.Imaginary()==-500.0)	loadpanel.slider2.setValue(0);
		}
		else if (state.IsLoadOpen)	{loadpanel.slider1.setValue(0); loadpanel.slider2.setValue(5481); }
		else if (state.IsLoadShort)	{loadpanel.slider1.setValue(0); loadpanel.slider2.setValue(0);	}
	}
	
	else 	if (loadpanel.c3.getState()==true)		{
				
		// polar input mode
				double mag=  Double.valueOf(loadpanel.text1[1].getText());
				double angle= Double.valueOf(loadpanel.text2[1].getText());
				// A negative magnitude resets to a matched load: with Z0 = 50, GammaL = 0, ZL = 50
				// and YL = 0.02.
				if (mag<0) 	{ state.GammaL= new Complex(0,0);
							  state.ZL= new Complex(state.Z0.Real(),0);
							  state.YL= new Complex(1.0/state.Z0.Real(),0);
							  state.IsLoadRegular=true;
							  state.IsLoadOpen=false;
							  state.IsLoadShort=false;
							  state.IsLoadImaginary=false;  }	
			
				
				else if (mag==1 && angle==0)	{state.GammaL= new Complex(1,0); state.YL=  new Complex(0, 0); state.ZL= new Complex(0, -1E135);
												state.IsLoadRegular=false; state.IsLoadOpen=true; state.IsLoadShort=false; state.IsLoadImaginary=false; }
				
				else if (mag==1 && (angle>179.9999 || angle<-179.9999))	{state.GammaL= new Complex(-1,0); state.YL= new Complex(0, -1E135);  state.ZL=  new Complex(0, 0);
																		state.IsLoadRegular=false; state.IsLoadOpen=false; state.IsLoadShort=true; state.IsLoadImaginary=false;	}
	
				else if (mag==1 && (angle!=0 || (angle>-179.9999 && angle<179.9999))) {		
					// A unit-magnitude Gamma is built from the angle in degrees; for example, 90
					// gives about j. Only the imaginary part of the value computed at position 0.0
					// is kept, so the load stays purely reactive.
					state.GammaL=  new Complex(Math.cos(Math.PI*angle/180.0), Math.sin(Math.PI*angle/180.0));
					state.ZL=  new Complex(0.0, EMF.computeZinAt(state.GammaL, state.Z0.Real(),0.0, true).Imaginary() );
					state.YL=  new Complex(0.0, EMF.computeYinAt(state.GammaL, state.Z0.Real(),0.0, true).Imaginary() );
					state.IsLoadRegular=false;
					state.IsLoadOpen=false; 
					state.IsLoadShort=false;
					state.IsLoadImaginary=true;
				}
								
					
				else  {
					 
					// Magnitude and angle become rectangular form: 0.5 at 60 degrees gives 0.25 +
					// 0.433j. ZL and YL are then computed from that Gamma at position 0.0.
					state.GammaL= new Complex(mag*Math.cos(Math.PI*angle/180.0), mag*Math.sin(Math.PI*angle/180.0)); 
					state.ZL=  EMF.computeZinAt(state.GammaL,state.Z0.Real(),0.0, true);
					state.YL=  EMF.computeYinAt(state.GammaL, state.Z0.Real(),0.0, true);
					state.IsLoadRegular=true;
					state.IsLoadOpen=false; 
					state.IsLoadShort=false;
					state.IsLoadImaginary=false;}   // regular
			
				state.is_Load_Ztype= true;
				sp2.setLoadType(state.IsLoadOpen, state.IsLoadShort, state.IsLoadImaginary, state.IsLoadRegular);
				
				// A reactive load pins slider3 at its top. A regular one uses 1000 times the
				// magnitude, and slider4 uses the same angle mapping as in setLoadFromProbe.
				if (state.IsLoadRegular|| state.IsLoadImaginary)	{
					if (state.IsLoadImaginary )loadpanel.slider3.setValue(loadpanel.SCROLLMAXG1-1);
					else   loadpanel.slider3.setValue((int) (1000.0*Complex.Magnitude(state.GammaL)));
					loadpanel.slider4.setValue(1800+(int) (MaestroA.rounder(Complex.Arg2(state.GammaL, 1), 6)*10.0));
				}
				else if (state.IsLoadShort)	{ loadpanel.slider3.setValue(loadpanel.SCROLLMAXG1-1); loadpanel.slider4.setValue(loadpanel.SCROLLMAXG2-1); }
				else if (state.IsLoadOpen)	{ loadpanel.slider3.setValue(loadpanel.SCROLLMAXG1-1); loadpanel.slider4.setValue((loadpanel.SCROLLMAXG2-1)/2);	}
		}
			
		// Recompute once for every mode, then pass to the chart the values that match the selected
		// mode.
		state.ignition();
		if (loadpanel.isVisible()==true) loadpanel.repaint();
		sp2.setGammaFlag(state.IsLargerThanOne);
		sp2.setxpos(state.xpos);
		if (loadpanel.c1.getState()) 	{
				sp2.setZin(state.Zin, state.Z0);
				sp2.setZL(state.ZL, state.Z0);
				sp2.sm.setGL(state.GammaL);
				sp2.setYin(state.Yin, state.Z0);
				state.is_Load_Ztype= true;	}
		else if (loadpanel.c2.getState()) 	{
				sp2.setYin(state.Yin, state.Z0);
				sp2.setYL(state.YL, state.Z0);
				state.is_Load_Ztype= false;	}
		else if (loadpanel.c3.getState()) 	{
				sp2.setZin(state.Zin, state.Z0);
				sp2.setZL(state.ZL, state.Z0);
				sp2.sm.setGL(state.GammaL);
				sp2.setYin(state.Yin, state.Z0);
				state.is_Load_Ztype= true;	}
	
		if (auxiliary.isVisible()==true) auxiliary.repaint();
		if (auxiliary2.isVisible()==true) auxiliary2.repaint();
		if (auxiliary3.isVisible()==true) auxiliary3.repaint();
	}
	
	
	/**
	 * Recomputes before passing the new position and Zin to the chart, then recomputes again.
	 * Callers rely on state.Zin already matching xpos when they call setZin.
	 */
	private void send_shock_wave() 		{
		state.ignition();
		sp2.setxpos(state.xpos);
		sp2.setZin(state.Zin, state.Z0);
		state.ignition();
	}
	
}
