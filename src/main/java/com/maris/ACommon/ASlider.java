/*
 * Maps whole values linearly onto a horizontal strip of pixels. The value and the knob position
 * are kept in step: the constructor derives the knob from the value, and a drag derives the value
 * from the knob. A drag runs only between a press inside the strip and the next release or
 * button-free move.
 */
package com.maris.ACommon;

import java.awt.Graphics;
import java.awt.Image;

/**
 * A horizontal slider for whole values from min to max. The knob image is drawn at the place of
 * the current value and is dragged with the mouse.
 */
public class ASlider
{
   protected Image m_image;     // Knob image
   protected int m_x;
   protected int m_y;
   protected int m_width;
   protected int m_height;
   protected int m_min;
   protected int m_max;
   protected int m_value;
   protected int m_knob_x;      // Knob place, from m_x to m_x + m_width
   protected boolean m_dragging = false;

   public ASlider(Image image, int x, int y, int width, int height,
                  int min, int max, int value)
   {
     m_image = image;
     m_x = x;
     m_y = y;
     m_width = width;
     m_height = height;
     m_min = min;
     m_max = max;
     m_value = value;
     // Integer division truncates the result. For a 250 px slider at x=10 over 40..120 with value
     // 60, the knob is 10 + 20*250/80 = 10 + 62 = 72. If max equals min, this divides by zero.
     m_knob_x = m_x + (m_value - m_min) * m_width / (m_max - m_min);
   }

   public void paint(Graphics g)
   {
     // The image's left edge is placed at the knob position, with no image observer.
     g.drawImage(m_image, m_knob_x, m_y, null);
   }

   // A press inside the slider's area starts a drag.
   public void onMouseDown(int x, int y)
   {
     m_dragging = x >= m_x && x <= m_x + m_width &&
                  y >= m_y && y <= m_y + m_height;
   }

   /**
    * Moves the knob to x, kept within the slider, and takes the value from its place. Returns
    * true only when the value changed.
    */
   public boolean onMouseDrag(int x, int y)
   {
     if (!m_dragging)
        return false;

     // The knob follows the raw mouse x, clamped to the strip, and is not snapped to the value it
     // gives.
     m_knob_x = Math.max(m_x, Math.min(m_x + m_width, x));
     int old_value = m_value;
     // The value is rounded to the nearest whole number. For the slider above, a knob at 135 gives
     // 40 + round(125*80/250.0) = 40 + 40 = 80.
     m_value = m_min + (int)Math.round((m_knob_x - m_x) * (double)(m_max - m_min) / m_width);
     return m_value != old_value;
   }

   public void onMouseUp(int x, int y)
   {
     m_dragging = false;
   }

   // A move comes with no button held, so a drag released outside the applet ends here.
   public void onMouseMove(int x, int y)
   {
     m_dragging = false;
   }

   public int getCurrentValue()
   {
     return m_value;
   }

   public int getX()
   {
     // Returns the knob position, not the slider's left edge m_x.
     return m_knob_x;
   }
}
