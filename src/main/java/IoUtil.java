import java.io.IOException;
import java.io.Reader;

public class IoUtil {

   /**
    * Close a reader, ignoring a null reader and any error on close
    */
   public static void closeQuietly(Reader reader) {
      if (reader == null) {
         return;
      }
      try {
         reader.close();
      }
      catch (IOException ioEx) {
         // Nothing to do: the caller has its own result
      }
   }
}
