/*
 * Runs ASim40 in a desktop window without a browser. The arguments become applet parameters, and
 * one dynamic proxy serves as both the applet's stub and its context. The applet is packed,
 * initialized, shown and then started, in that order. Closing the window stops and destroys the
 * applet and then ends the process.
 */
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * Stands in for the browser's applet host, which no browser has now. It runs ASim40 in a window
 * and answers the code base (the folder that holds the classes), the parameters given as
 * name=value arguments, and images through the Toolkit.
 */
public class AppletHost
{
   public static void main(String[] args)
   {
     open(args);
   }

   public static ASim40 open(String[] args)
   {
     Map<String, String> params = new HashMap<String, String>();
     for (String arg : args)
     {
        // The limit of 2 keeps any later '=' in the value, so "a=b=c" gives name "a" and value
        // "b=c". Each argument must contain '=', or reading pair[1] throws
        // ArrayIndexOutOfBoundsException.
        String[] pair = arg.split("=", 2);
        params.put(pair[0], pair[1]);
     }

     // The code base is wherever ASim40 was loaded from, such as a classes folder or a jar.
     URL codeBase = ASim40.class.getProtectionDomain().getCodeSource().getLocation();
     // The proxy implements both interfaces, so getAppletContext can hand back the proxy itself.
     // Every method not listed below, including the void ones, returns null.
     Object stub = Proxy.newProxyInstance(AppletHost.class.getClassLoader(),
        new Class<?>[] { AppletStub.class, AppletContext.class },
        (proxy, method, margs) ->
        {
          switch (method.getName())
          {
             case "getCodeBase":
             case "getDocumentBase":
                return codeBase;
             case "getParameter":
                return params.get(margs[0]);
             case "getAppletContext":
                return proxy;
             case "getImage":
                return Toolkit.getDefaultToolkit().getImage((URL)margs[0]);
             case "isActive":
                return true;
             default:
                return null;
          }
        });

     ASim40 applet = new ASim40();
     applet.setStub((AppletStub)stub);
     applet.setPreferredSize(new Dimension(540, 400));
     Frame frame = new Frame("ASim40");
     frame.add(applet);
     // init() needs a peer for createImage, so the frame is made displayable first.
     frame.pack();
     applet.init();
     frame.addWindowListener(new WindowAdapter()
     {
        public void windowClosing(WindowEvent e)
        {
          // Stop and destroy are called before exit, so the applet's own shutdown work runs while
          // the process is still alive.
          applet.stop();
          applet.destroy();
          System.exit(0);
        }
     });
     frame.setVisible(true);
     // The applet starts only after the frame is visible, so its work begins on a window that is
     // already showing.
     applet.start();
     return applet;
   }
}
