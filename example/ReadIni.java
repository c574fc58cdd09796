import java.io.File;
import java.net.URL;

/**
 * Example: load an INI file from the current folder and look up a key
 * Usage: java -cp target/classes example/ReadIni.java FILE [KEY]
 */
public class ReadIni {

   public static void main(String[] args) throws Exception {
      URL baseUrl = new File(System.getProperty("user.dir")).toURI().toURL();
      IniReader ini = new IniReader();
      System.out.println("loaded: " + ini.load(baseUrl, args[0]));
      System.out.println("sections: " + ini.getSectionCount());
      if (args.length > 1) {
         System.out.println(args[1] + ": " + ini.findValue(args[1]));
      }
   }
}
