/*
 * Checks the reactances, impedance, phase angle and peak current that AGraph40 computes, first
 * from its constructor values and then after the setters.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class AGraph40Test
{
   @Test
   public void setGraphAtDefaults()
   {
     AGraph40 graph = new AGraph40(170, 65, 0.0002, 0.0002, 0.04);
     graph.setGraph();
     assertEquals(10.61, graph.getXC(), 0.01);
     assertEquals(7.54, graph.getXL(), 0.01);
     assertEquals(10.46, graph.getZ(), 0.01);
     assertEquals(-0.298, graph.getPhaseAngle(), 0.001);
     assertEquals(4.78, graph.getMaxCurrent(), 0.01);
   }

   @Test
   public void settersTakeHertzOhmsMicrofaradsAndMillihenries()
   {
     AGraph40 graph = new AGraph40(170, 65, 0.0002, 0.0002, 0.04);
     // The setters convert their units: 100 µF gives XC = 1/(2π·100·0.0001) = 15.92 and 50 mH
     // gives XL = 2π·100·0.05 = 31.42. Z is then √(5² + 15.5²) = 16.29 and the phase is
     // atan(15.5/5) = 1.259 rad.
     graph.setFrequency(100);
     graph.setResistance(5);
     graph.setCapacity(100);
     graph.setInductance(50);
     graph.setGraph();
     assertEquals(15.92, graph.getXC(), 0.01);
     assertEquals(31.42, graph.getXL(), 0.01);
     assertEquals(16.29, graph.getZ(), 0.01);
     assertEquals(1.259, graph.getPhaseAngle(), 0.001);
   }
}
