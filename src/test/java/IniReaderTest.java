/*
 * Tests IniReader against one small INI file written into a JUnit temporary folder: each test
 * calls writeIni, passes the folder URL and the file name separately, then checks the load or
 * parse result and that lookups find nothing.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.net.URL;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The marker constants are empty in this source, so every line of a file
 * reads as a comment and a file that loads yields no sections.
 */
public class IniReaderTest {

   /**
    * JUnit gives each test a fresh temporary folder and deletes it afterwards, so every test
    * writes its own copy of the file.
    */
   @Rule
   public TemporaryFolder folder = new TemporaryFolder();

   private URL writeIni() throws IOException {
      FileWriter writer = new FileWriter(new File(folder.getRoot(), "app.ini"));
      writer.write("; settings\n\n[Main]\nname = demo\nsize=3\n");
      writer.close();
      // Returns the folder rather than the file, because load and parse take the base URL and the
      // file name as separate arguments.
      return folder.getRoot().toURI().toURL();
   }

   @Test
   public void loadAnswersTrueForAFileAndFalseForAMissingOne() throws IOException {
      URL baseUrl = writeIni();
      IniReader ini = new IniReader();
      assertTrue(ini.load(baseUrl, "app.ini"));
      // The section count is checked after the failed load, so it must still be zero once a
      // missing file follows a loaded one.
      assertFalse(ini.load(baseUrl, "missing.ini"));
      assertEquals(0, ini.getSectionCount());
   }

   @Test
   public void parseWithoutSectionsReadsEveryLineAsAComment() throws IOException {
      IniReader ini = new IniReader();
      assertTrue(ini.parse(writeIni(), "app.ini", false));
      assertEquals(0, ini.getSectionCount());
      assertNull(ini.findValue("name"));
   }

   @Test
   public void lookUpsAfterLoadFindNothing() throws IOException {
      IniReader ini = new IniReader();
      assertTrue(ini.load(writeIni(), "app.ini"));
      assertEquals(0, ini.getSectionCount());
      assertNull(ini.findValue("name"));
      assertNull(ini.getValue("main", "name"));
      assertNull(ini.getSectionValues("main"));
      assertNull(ini.getSection("main"));
   }
}
