/*
 * Plots the voltages and current of a series resistor, inductor and capacitor circuit driven by a
 * sine source, and draws the matching reactance and impedance diagram. The setters store component
 * values, setGraph turns them into angular frequency, reactances, impedance and phase, and the
 * paint methods and getters read only those derived fields. setGraph must therefore run after any
 * setter and before painting. paintGraph1 temporarily moves m_start_y down to a second panel and
 * restores it on every loop pass.
 */
import java.awt.Color;
import java.awt.Graphics;

class AGraph40
{
    protected int m_start_x;
    protected int m_start_y ;
    protected double m_step_x;
    protected double m_step_y;
    protected double m_max_x ;
    /**
     * Number of one-pixel samples along the time axis, fixed at construction.
     */
    protected int m_x_axis_length;
    
    protected int m_bottom_line = 246;
    /**
     * Vertical distance in pixels between the upper panel (source voltage and current) and the
     * lower panel (voltage across each component).
     */
    protected int m_down_shift = 120;
    
    protected Color m_color_black = new Color(0,0,0);
    protected Color m_color_red = new Color(255,0,0) ;
    protected Color m_color_blue = new Color(0,0,255);
    protected Color m_color_green = new Color(0,150,0);
    protected Color m_color_yellow = new Color(255,200,0);
 
    protected double m_Vmax = 50;
    protected double m_f = 60;
    /**
     * Derived by setGraph: angular frequency, reactances and impedance in ohms, and phase in
     * radians; m_C is in farads and m_L in henries.
     */
    protected double m_w;
    protected double m_V;
    protected double m_C = 0.00025;
    protected double m_L = 0.02;
    protected double m_R = 10;
    protected double m_XC;
    protected double m_XL;
    protected double m_Z;
    protected double m_phase;
    protected double m_I;
        
    public AGraph40(int x, int y, double step_x,
                  double step_y, double max_x) 
    {
        m_start_x = x;
        m_start_y = y;
        m_step_x = step_x;
        m_step_y = step_y;
        m_max_x = max_x;
        // For example, max_x 0.04 s with step_x 0.0002 s gives 200 samples, so the plot is 200
        // pixels wide.
        m_x_axis_length = (int)(m_max_x/m_step_x); 
    }
  
    public void paint(Graphics g)
    { 
      paintGraph1(g);
      paintDiagram(g,410,120);
    }
    
    /**
     * Each pass draws every curve as a segment from the previous sample to the current one, one
     * pixel apart horizontally, with y measured upward from m_start_y.
     */
    public void paintGraph1(Graphics g) 
    {
      double amplitude = m_Vmax ;
      double time ;
      double phase_offset = 0 ;
      g.setColor(m_color_red);
             
      for(int i = 0; i < m_x_axis_length; i++) {
        time = i * m_step_x;
        
        amplitude = m_Vmax ;
        phase_offset = 0 ;
        g.setColor(m_color_red);
      
        // Sample 0 has no predecessor, so drawing starts at the second sample.
        if(i > 0)
          g.drawLine(m_start_x + (i - 1),
                     m_start_y - (int)(getFunctionValue(amplitude,
                     time - m_step_x,phase_offset,4.0/6.0)),
                     m_start_x + i,
                     m_start_y - (int)(getFunctionValue(amplitude,
                     time,phase_offset,4.0/6.0)));
                  
        // Current curve: amplitude Vmax/Z, shifted by minus the phase, at 3 pixels per ampere so
        // that a few amperes stay visible next to the 4/6 pixel-per-volt voltage curve.
        amplitude = m_Vmax /m_Z ;
        phase_offset = - m_phase ;
        g.setColor(m_color_blue);
        if(i > 0)
          g.drawLine(m_start_x + (i - 1),
                     m_start_y - (int)(getFunctionValue(amplitude,
                     time - m_step_x,phase_offset,3.0)), 
                     m_start_x + i,
                     m_start_y - (int)(getFunctionValue(amplitude,
                     time,phase_offset,3.0)));
                  
        // Move to the lower panel; the matching subtraction at the end of the pass puts m_start_y
        // back before the next sample.
        m_start_y += m_down_shift;
        
        // Resistor voltage is in phase with the current; it is drawn in blue because the colour
        // set for the current curve is still active.
        amplitude = m_R * m_Vmax /m_Z ;
        phase_offset = - m_phase ;
        if(i > 0)
          g.drawLine(m_start_x + (i - 1),
                     m_start_y - (int)(getFunctionValue(amplitude,
                     time - m_step_x,phase_offset,4.0/6.0)),
                     m_start_x + i,
                     m_start_y - (int)(getFunctionValue(amplitude,
                     time,phase_offset,4.0/6.0)));
        
        amplitude = m_XL * m_Vmax /m_Z ;
        // Inductor voltage leads the current by a quarter period, and the capacitor voltage below
        // lags it by a quarter period.
        phase_offset = - m_phase + Math.PI /2 ;
        g.setColor(m_color_yellow);
        if(i > 0)
          g.drawLine(m_start_x + (i - 1),
                     m_start_y - (int)(getFunctionValue(amplitude,
                     time - m_step_x,phase_offset,4.0/6.0)),
                     m_start_x + i,
                     m_start_y - (int)(getFunctionValue(amplitude,
                     time,phase_offset,4.0/6.0)));
         
        amplitude = m_XC * m_Vmax /m_Z ;
        phase_offset = - m_phase - Math.PI /2 ;
        g.setColor(m_color_green);
        if(i > 0)
          g.drawLine(m_start_x + (i - 1),
                     m_start_y - (int)(getFunctionValue(amplitude,
                     time - m_step_x,phase_offset,4.0/6.0)),
                     m_start_x + i,
                     m_start_y - (int)(getFunctionValue(amplitude,
                     time,phase_offset,4.0/6.0)));
        
        amplitude = m_Vmax ;
        phase_offset = 0 ;
        g.setColor(m_color_red);
        if(i > 0)
          g.drawLine(m_start_x + (i - 1),
                     m_start_y - (int)(getFunctionValue(amplitude,
                     time - m_step_x,phase_offset,4.0/6.0)),
                     m_start_x + i,
                     m_start_y - (int)(getFunctionValue(amplitude,
                     time,phase_offset,4.0/6.0)));
       
        m_start_y -= m_down_shift;
      }  
       
      g.setColor(m_color_black);
      // With m_phase exactly zero neither message is shown.
      if(m_phase > 0)
        g.drawString("Voltage leads the current",
                     m_start_x + 20, m_start_y + 60);
      if(m_phase < 0)
        g.drawString("Voltage lags the current",
                     m_start_x + 20, m_start_y + 60);
    }
  
    /**
     * Draws phasor arrows at 4 pixels per ohm from (x, y): XL upward, XC downward, R to the right,
     * and the impedance from the origin to the point (4R, 4(XC - XL)) in screen coordinates, where
     * y grows downward. Each value is truncated to an integer before scaling.
     */
    protected void paintDiagram(Graphics g,int x, int y) 
    {
      int r = 9;
      
      g.setColor(m_color_yellow);
      g.drawLine(x,y,x, y - 4 * (int)m_XL); 
      g.drawString("XL",x,y - 4 * (int)m_XL - 2);  
      g.drawLine(x,y - 4 * (int)m_XL,x - 4,
                 y - 4 * (int)m_XL + 8);
      g.drawLine(x,y - 4 * (int)m_XL,x + 4,
                 y - 4 * (int)m_XL + 8);
      
      g.setColor(m_color_green);  
      g.drawLine(x, y, x, y + 4 * (int)m_XC);
      g.drawString("XC",x, y + 4 * (int)m_XC + 12);
      g.drawLine(x, y + 4 * (int)m_XC, x - 4,
                 y + 4 * (int)m_XC - 8);     
      g.drawLine(x, y + 4 * (int)m_XC, x + 4,
                 y + 4 * (int)m_XC - 8);
                 
      g.setColor(m_color_blue);  
      g.drawLine(x, y, x + 4 * (int)m_R, y);
      g.drawString("R", x + 4 * (int)m_R - 10, y - 5);
      g.drawLine(x + 4 * (int)m_R, y,
                 x + 4 * (int)m_R - 8, y + 4);
      g.drawLine(x + 4 * (int)m_R, y,
                 x + 4 * (int)m_R - 8, y - 4);
                      
      g.setColor(m_color_black);  
      g.drawLine(x,y,x + 4 * (int)m_R,
                       y + 4 * (int)(m_XC - m_XL));
                 
      // Slope angle of the impedance line in screen coordinates, used to orient its arrowhead.
      double angle = Math.atan((m_XC - m_XL) / m_R) ;
      int x1 = x + 4 * (int)m_R ;
      int y1 = y + 4 * (int)(m_XC - m_XL) ;
      
      // Two barbs of length r run back from the tip at plus and minus 30 degrees from the line
      // direction.
      int x2 = (int)(x1 - r * Math.cos(angle - Math.PI / 6)) ;
      int x3 = (int)(x1 - r * Math.cos(angle + Math.PI / 6)) ;
      int y2 = (int)(y1 - r * Math.sin(angle - Math.PI / 6)) ;
      int y3 = (int)(y1 - r * Math.sin(angle + Math.PI / 6)) ;
     
      // A positive angle means the tip lies below the origin, so the label goes under the tip;
      // otherwise it goes above.
      if(angle > 0)
        g.drawString("Z", x + 4 * (int)m_R - 10,
                     y + 4 * (int)(m_XC - m_XL) + 12);
      else
        g.drawString("Z", x + 4 * (int)m_R - 10,
                     y + 4 * (int)(m_XC - m_XL) - 8);
      g.drawLine(x1, y1, x2, y2);
      g.drawLine(x1, y1, x3, y3); 
    }  

    /**
     * Worked with the defaults f 60, C 0.00025, L 0.02, R 10: w is about 376.99, XC about 10.61,
     * XL about 7.54, Z about 10.46 and phase about -0.298 rad.
     */
    public void setGraph()
    { 
      m_w = 2 * Math.PI * m_f; 
      m_XC = 1 / (m_w * m_C);
      m_XL = m_w * m_L ;
      m_Z = Math.pow(Math.pow(m_XL - m_XC, 2) + Math.pow(m_R, 2), 0.5);
      m_phase = Math.atan((m_XL - m_XC) / m_R);
    }
  
    public void setFrequency(int freq)
    { 
      m_f = freq;
    } 

    public void setResistance(int res)
    {
      m_R = res;
    }
    
    public void setCapacity(int cap)
    { 
      // The argument is in microfarads, so 250 becomes 0.00025 F.
      m_C = cap / 1000000.0;
    }

    public void setInductance(int ind)
    { 
      // The argument is in millihenries, so 20 becomes 0.02 H.
      m_L = ind / 1000.0;
    }

    protected double getFunctionValue(double amplitude, double time,
                                    double phase_offset, double scale)
    { 
      // time is in seconds, and scale is in pixels per unit of amplitude.
      return amplitude *  Math.sin(time * m_w + phase_offset) * scale;
    }

    public double getMaxCurrent()
    { 
      // With the default values this gives 50 / 10.46, about 4.78 A.
      return m_Vmax / m_Z;
    } 

    protected double getXC()
    {
      return m_XC;
    } 

    protected double getXL()
    {
      return m_XL;
    }

    protected double getZ()
    {
      return m_Z;
    } 

    protected double getPhaseAngle()
    { 
      return m_phase;
    } 
}
