/*
 * Runs the whole applet in a real frame through AppletHost, so these tests need a display. They
 * check that painting happens on the applet's thread, that slider drags reach the graph model, and
 * how readout text is truncated.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.awt.image.BufferedImage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class ASim40Test
{
   protected ASim40 m_applet;

   @Before
   public void open()
   {
     m_applet = AppletHost.open(new String[] { "mediabase=images/",
                                               "file1=background.png", "file2=knob.png" });
   }

   @After
   public void close()
   {
     // The applet's parent is the Frame that AppletHost built, and disposing it frees the window
     // between tests.
     m_applet.stop();
     ((Window)m_applet.getParent()).dispose();
   }

   // True when some pixel of the color lies in the box.
   protected boolean hasColor(BufferedImage image, int rgb, int x1, int y1, int x2, int y2)
   {
     for (int x = x1; x <= x2; x++)
        for (int y = y1; y <= y2; y++)
           if ((image.getRGB(x, y) & 0xffffff) == rgb)
              return true;
     return false;
   }

   @Test
   public void startPaintsCurvesAndReadoutsAndStopEndsThread() throws InterruptedException
   {
     Thread thread = m_applet.m_thread;
     assertTrue(thread.isAlive());
     BufferedImage image = (BufferedImage)m_applet.m_offscreen_image;
     // Painting happens on the applet's own thread, so this polls up to 100 times at 50 ms
     // intervals, about 5 s, until red shows up.
     for (int i = 0; i < 100 && !hasColor(image, 0xff0000, 170, 30, 370, 100); i++)
        Thread.sleep(50);
     assertTrue(hasColor(image, 0xff0000, 170, 30, 370, 100));
     assertTrue(hasColor(image, 0x0000ff, 310, 276, 480, 292));

     m_applet.stop();
     // The join waits at most 2 s, so a thread that ignores stop makes the assertion fail instead
     // of hanging the test.
     thread.join(2000);
     assertFalse(thread.isAlive());
     assertNull(m_applet.m_thread);
   }

   @Test
   public void draggingEachSliderSetsItsQuantity()
   {
     // Each press lands on one slider at x=100, and the drag to x=300 goes past the right end.
     // Every quantity therefore clamps to its slider's maximum.
     int[] ys = { 250, 292, 334, 373 };
     for (int y : ys)
     {
        m_applet.mouseDown(null, 100, y);
        m_applet.mouseDrag(null, 300, y);
        m_applet.mouseUp(null, 300, y);
     }
     // At 120 Hz and 400 µF, XC = 1/(2π·120·0.0004) = 3.32 and XL = 2π·120·0.025 = 18.85. That
     // gives Z = √(20² + 15.53²) = 25.32.
     assertEquals(120, m_applet.m_graph1.m_f, 0);
     assertEquals(20, m_applet.m_graph1.m_R, 0);
     assertEquals(0.0004, m_applet.m_graph1.m_C, 1e-12);
     assertEquals(0.025, m_applet.m_graph1.m_L, 1e-12);
     assertEquals(3.32, m_applet.m_graph1.getXC(), 0.01);
     assertEquals(25.32, m_applet.m_graph1.getZ(), 0.01);
   }

   @Test
   public void cutDoubleTruncatesToTwoDecimals()
   {
     // The value is cut off after two decimals, not rounded, and shorter strings are returned
     // unchanged.
     assertEquals("4.78", ASim40.cutDouble("4.7809"));
     assertEquals("4.7", ASim40.cutDouble("4.7"));
     assertEquals("50", ASim40.cutDouble("50"));
   }
}
