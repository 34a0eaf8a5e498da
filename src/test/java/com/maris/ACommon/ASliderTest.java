/*
 * Drives ASlider through press, drag, release and move, checking the value and knob position,
 * including clamping at both ends and drags that must do nothing.
 */
package com.maris.ACommon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ASliderTest
{
   // The frequency slider of ASim40: 250 px at (10, 247) for 40..120 Hz, starting at 60.
   protected ASlider newSlider()
   {
     return new ASlider(null, 10, 247, 250, 12, 40, 120, 60);
   }

   @Test
   public void pressThenDragSetsValueAndStopsAtEitherEnd()
   {
     ASlider slider = newSlider();
     // The press lands on the starting knob, which is at 72 because 10 + 20*250/80 is truncated to
     // 72.
     slider.onMouseDown(72, 250);
     assertTrue(slider.onMouseDrag(135, 250));
     assertEquals(80, slider.getCurrentValue());
     assertEquals(135, slider.getX());
     // Dragging to the same place again leaves the value at 80, so the drag reports no change.
     assertFalse(slider.onMouseDrag(135, 250));

     // An x of 500 clamps to the right end at 260, which gives the maximum of 120. An x of -50
     // clamps to 10 and gives 40.
     assertTrue(slider.onMouseDrag(500, 250));
     assertEquals(120, slider.getCurrentValue());
     assertEquals(260, slider.getX());
     assertTrue(slider.onMouseDrag(-50, 250));
     assertEquals(40, slider.getCurrentValue());
     assertEquals(10, slider.getX());
   }

   @Test
   public void dragChangesNothingWithoutPressOnSliderOrAfterItEnds()
   {
     ASlider slider = newSlider();
     assertFalse(slider.onMouseDrag(200, 250));
     // A y of 200 is outside 247..259, so this press starts no drag.
     slider.onMouseDown(72, 200);
     assertFalse(slider.onMouseDrag(200, 250));
     slider.onMouseDown(72, 250);
     slider.onMouseUp(72, 250);
     assertFalse(slider.onMouseDrag(200, 250));
     slider.onMouseDown(72, 250);
     slider.onMouseMove(72, 250);
     assertFalse(slider.onMouseDrag(200, 250));
     assertEquals(60, slider.getCurrentValue());
     // None of the drags moved the knob, so it stays where the constructor placed it.
     assertEquals(72, slider.getX());
   }
}
