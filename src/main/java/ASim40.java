/*
 * Runs the circuit simulation as an applet: four sliders drive the frequency, resistance,
 * capacitance and inductance of an AGraph40. Dragging a slider pushes its value into the graph and
 * recomputes it. A background thread calls repaint every 50 ms, and update composes the
 * background, graph, sliders and text into an offscreen image before copying it to the screen to
 * avoid flicker.
 */
import com.maris.ACommon.ASlider;

import java.applet.Applet;
import java.awt.Color;
import java.awt.Event;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;

public class ASim40 extends Applet implements Runnable
{
   // Threads, flickering
   protected Thread m_thread = null;
   /**
    * Offscreen buffer sized to the applet in init; every frame is drawn here first.
    */
   protected Graphics m_offscreen_graphics = null;
   protected Image m_offscreen_image = null;
   
   protected int m_width;
   protected int m_height;
   protected MediaTracker m_tracker;
   
   // Images
   protected Image m_bkImage = null;      // Background image
   protected Image m_sliderImage = null;  // Slider images
  
   protected Color m_color_black = new Color(0,0,0); 
   protected Color m_color_red = new Color(255,0,0);
   protected Color m_color_blue = new Color(0,0,255);
   protected Color m_color_green = new Color(0,150,0);
   protected Color m_color_yellow = new Color(255,200,0);

   protected ASlider m_slider1;
   protected ASlider m_slider2;
   protected ASlider m_slider3;
   protected ASlider m_slider4;
        
   protected AGraph40 m_graph1;

   /**
    * The images must be fully loaded before the sliders are built from them, and setGraph must run
    * before the first paint. Until it runs the graph's derived values are all zero.
    */
   public void init()
   {
     m_width = size().width;
     m_height = size().height;
     m_offscreen_image = createImage(m_width, m_height);
     m_tracker = new MediaTracker(this);

     if (m_offscreen_image == null)
     {
        System.out.println("Couldn't create offscreen graphics, exiting...");
        System.exit(-1);
     }
     
     m_offscreen_graphics = m_offscreen_image.getGraphics();
     
     String mediaBase = getParameter("mediabase");
	  // Optional path prefix placed in front of the image file names given by the file1 and file2
	  // parameters.
	  if(mediaBase == null)
        mediaBase = "";
           
     m_bkImage = getImage(getCodeBase(), mediaBase +
                          getParameter("file1"));     
     if (m_bkImage == null)
     { 
        System.out.println("Couldn't find background image, exiting...");
        System.exit(-1);
     }
     
     m_sliderImage = getImage(getCodeBase(), mediaBase +
                              getParameter("file2")); 
     if (m_sliderImage == null)
     {
        System.out.println("Couldn't find slider image, exiting...");
        System.exit(-1);
     }
     
     m_tracker.addImage(m_bkImage, 0);
     m_tracker.addImage(m_sliderImage, 1);

     try
     {
     	// Blocks until both images have loaded; an interruption is ignored and initialisation
     	// continues.
     	m_tracker.waitForAll();
     }
     catch(InterruptedException e){}

     // The graph's default component values (60 Hz, 10 ohms, 250 µF, 20 mH) match the last
     // argument of each slider.
     m_slider1 = new ASlider(m_sliderImage, 10, 247,250, 12, 40, 120, 60);
     m_slider2 = new ASlider(m_sliderImage,10,289,250,12,3,20,10);
     m_slider3 = new ASlider(m_sliderImage,10,331,250,12,150,400,250);
     m_slider4 = new ASlider(m_sliderImage,10,370,250,12,10,25,20); 
     
     // Graph origin (170, 65), a time step of 0.0002 s and a span of 0.04 s, giving 200 pixels of
     // plot.
     m_graph1 = new AGraph40(170, 65, 0.0002, 0.0002,0.04);
     m_graph1.setGraph(); 
   }

   public void run()
   {
    // Loops until stop clears m_thread or replaces it with a new thread.
    while (m_thread == Thread.currentThread())
    {
       try
       {
          Thread.sleep(50);
       }
       catch (InterruptedException e){}
       repaint();
    }
   }
   
   public void start()
   {
     // Starts at most one animation thread.
     if (m_thread == null)
     {
        m_thread = new Thread(this);
        m_thread.start();
     }
   }
   
   public void stop()
   {
     if (m_thread != null)
     {
        m_thread.stop();
        m_thread = null;
     }
   }

   // Overrides the Applet's update() method to remove flicker       
   public void update(Graphics g)
   {
     if (m_offscreen_graphics != null)
     {
        paint(m_offscreen_graphics);
        g.drawImage(m_offscreen_image, 0, 0, null);
     }
     else
        System.out.println("Null graphics");
   }
   
   /**
    * Later layers are drawn over earlier ones, so the background must come first.
    */
   public void paint(Graphics g) 
   {
     g.drawImage(m_bkImage,0,0,null);   
     m_graph1.paint(g);
                 
     m_slider1.paint(g);
     m_slider2.paint(g);
     m_slider3.paint(g);
     m_slider4.paint(g);
        
     paintStuff(g);
   }     
  
   /**
    * Each mouse event goes to every slider; returning false leaves the event marked as not
    * handled.
    */
   public boolean mouseUp(Event event, int x, int y)
   {
     m_slider1.onMouseUp(x,y);
     m_slider2.onMouseUp(x,y);
     m_slider3.onMouseUp(x,y);
     m_slider4.onMouseUp(x,y);
     return false;
   }
  
   public boolean mouseDown(Event event, int x, int y)
   {
     m_slider1.onMouseDown(x,y);
     m_slider2.onMouseDown(x,y);
     m_slider3.onMouseDown(x,y);
     m_slider4.onMouseDown(x,y);
     return false;
   }
  
   public boolean mouseMove(Event event, int x, int y)
   {
     m_slider1.onMouseMove(x,y);
     m_slider2.onMouseMove(x,y);
     m_slider3.onMouseMove(x,y);
     m_slider4.onMouseMove(x,y);
     return false;
   }
  
    /**
     * A slider whose drag reports true has changed value, and that value is pushed into the graph
     * and recomputed before the next repaint.
     */
    public boolean mouseDrag(Event event, int x, int y)
    {
     if(m_slider1.onMouseDrag(x,y))
     {
       m_graph1.setFrequency(m_slider1.getCurrentValue());
       m_graph1.setGraph();
     }
     
     if(m_slider2.onMouseDrag(x,y))
     {
       m_graph1.setResistance(m_slider2.getCurrentValue());
       m_graph1.setGraph();
     }
     
     if(m_slider3.onMouseDrag(x,y))
     {
       m_graph1.setCapacity(m_slider3.getCurrentValue()) ;
       m_graph1.setGraph();
     }

     if(m_slider4.onMouseDrag(x,y))
     {
       m_graph1.setInductance(m_slider4.getCurrentValue());
       m_graph1.setGraph();
     }
     return false;
    }
   
    /**
     * Truncates, without rounding, to at most two digits after the point: "4.7809" becomes "4.78",
     * while "10.5" and "10" come back unchanged.
     */
    public static String cutDouble(String value) 
    { 
      int index = value.indexOf(".");
      
      if(index == -1)
        return value;
      else
      if(value.length() > index + 2)
        return value.substring(0,index + 3); 
      else
        return value;
    } 

    /**
     * Each slider's value is drawn 5 pixels above its slider row, in the colour of the curve it
     * controls.
     */
    protected  void paintStuff(Graphics g)
    {
      g.setColor(m_color_black);
      g.drawString(String.valueOf(m_slider1.getCurrentValue()),
                   m_slider1.getX(),242);
      g.setColor(m_color_blue);
      g.drawString(String.valueOf(m_slider2.getCurrentValue()),
                   m_slider2.getX(),284);
      g.setColor(m_color_green);
      g.drawString(String.valueOf(m_slider3.getCurrentValue()),
                   m_slider3.getX(),326);
      g.setColor(m_color_yellow);
      g.drawString(String.valueOf(m_slider4.getCurrentValue()),
                   m_slider4.getX(),365);
    
      g.setColor(m_color_red);
      // Literal text that is not read from the graph's maximum voltage.
      g.drawString("Maximum voltage = 50.0 V" , 310, 268);
      g.setColor(m_color_blue);
      g.drawString("Maximum current = " +
              cutDouble(String.valueOf(m_graph1.getMaxCurrent())) + " A",
               310, 288);
      g.setColor(m_color_green);
      g.drawString("XC = " + 
               cutDouble(String.valueOf(m_graph1.getXC()))+" ohms",
               310, 308);
      g.setColor(m_color_yellow);
      g.drawString("XL = " +
               cutDouble(String.valueOf(m_graph1.getXL()))+" ohms",
               310, 328);
      
      g.setColor(m_color_black);
      g.drawString("Z = " + 
                   cutDouble(String.valueOf(m_graph1.getZ()))+" ohms",
                   310, 348);
      g.drawString("Phase angle = " + 
                   cutDouble(String.valueOf(
                   toDegrees(m_graph1.getPhaseAngle())))+" degrees",
                   310, 368);
     }     
    
    public double toDegrees(double angle) 
    {
      // Radians per degree (pi/180), so -0.298 rad becomes about -17.1 degrees.
      double coef = 0.017453292519943295;
      return angle / coef;
    }
}
