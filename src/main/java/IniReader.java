import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class IniReader {
   
   public static String blankValue = "";
   public static String emptyKey = "";
   
   private static String blankLine = "";      // Empty line marker
   private static String commentPrefix = "";     // Comment prefix
   private static String defaultSection = "";   // Default section name
   private static String emptyMarker = "";     // Empty section marker
   private static String keyValueSeparator = "";        // Key-value separator
   private static String sectionOpen = "";   // Section header open
   private static String sectionClose = "";  // Section header close
   
   // Decode the obfuscated string constants at class initialization time
   static {
      blankValue = decrypt(blankValue);
      emptyKey = decrypt(emptyKey);
      blankLine = decrypt(blankLine);
      commentPrefix = decrypt(commentPrefix);
      defaultSection = decrypt(defaultSection);
      emptyMarker = decrypt(emptyMarker);
      keyValueSeparator = decrypt(keyValueSeparator);
      sectionOpen = decrypt(sectionOpen);
      sectionClose = decrypt(sectionClose);
   }

   
   // Storage for sections (section name -> content)
   private Hashtable sections;
   
   // Flag for section detection mode
   private boolean sectioned;

   /**
    * Load INI file from URL
    */
   public boolean load(URL baseUrl, String fileName) {
      return parse(baseUrl, fileName, true);
   }
   
   /**
    * Parse INI file
    * 
    * @param baseUrl Base URL for the file
    * @param fileName File name
    * @param enableSections Whether to parse sections
    * @return true if successful
    */
   public boolean parse(URL baseUrl, String fileName, boolean enableSections) {
      sectioned = enableSections;
      sections = new Hashtable();
      BufferedReader reader = null;
      
      try {
         // Create URL and open connection
         URL fileUrl = new URL(baseUrl, fileName);
         reader = new BufferedReader(new InputStreamReader(fileUrl.openStream()));
         
         String currentSection = null;
         Vector currentContent = null;
         String line;
         
         while ((line = reader.readLine()) != null) {
            String trimmed = line.trim();
            
            // Skip blank lines and comments
            // Also skip lines starting with 0xFF
            if (trimmed.equals(blankLine) || 
                trimmed.startsWith(commentPrefix) || 
                trimmed.charAt(0) == 0xFF) {
               continue;
            }
            
            // Check for section header
            if (sectioned && isSectionHeader(trimmed)) {
               // Save previous section
               if (currentSection != null) {
                  storeSection(currentSection, currentContent);
               }
               
               // Start new section
               currentSection = extractSectionName(trimmed);
               currentContent = new Vector();
               continue;
            }
            // No section yet: use the default section
            else if (currentSection == null) {
               currentSection = defaultSection;
               currentContent = new Vector();
            }
            
            // Add line to current section
            currentContent.addElement(new String(trimmed));
         }
         
         // Save last section
         if (currentSection != null) {
            storeSection(currentSection, currentContent);
         }
         
         return true;
      }
      catch (IOException ioEx) {
         return false;
      }
      finally {
         IoUtil.closeQuietly(reader);
      }
   }
   
   /**
    * Store section content
    */
   private void storeSection(String sectionName, Vector content) {
      int lineCount = content.size();
      
      if (lineCount == 0) {
         // Empty section
         sections.put(sectionName, emptyMarker);
         return;
      }
      
      // Check if section should be treated as key-value pairs
      String[] lines = new String[lineCount];
      boolean isKeyValue = true;
      
      for (int i = 0; i < lines.length; i++) {
         lines[i] = (String) content.elementAt(i);
         if (isKeyValue && lines[i].indexOf(keyValueSeparator) == -1) {
            isKeyValue = false;
         }
      }
      
      if (isKeyValue) {
         // Store as Hashtable of key-value pairs
         Hashtable keyValuePairs = new Hashtable(lines.length);
         for (int i = 0; i < lines.length; i++) {
            int separatorPos = lines[i].indexOf(keyValueSeparator);
            String key = lines[i].substring(0, separatorPos).trim();
            String value = lines[i].substring(separatorPos + 1).trim();
            keyValuePairs.put(key, value);
         }
         sections.put(sectionName, keyValuePairs);
      }
      else {
         // Store as raw lines
         sections.put(sectionName, lines);
      }
   }
   
   /**
    * Check if line is a section header
    */
   private boolean isSectionHeader(String line) {
      return line.indexOf(sectionOpen) != -1 && 
             line.indexOf(sectionClose) != -1;
   }
   
   /**
    * Extract section name from header
    */
   private String extractSectionName(String line) {
      return line.substring(
         line.indexOf(sectionOpen) + 1, 
         line.indexOf(sectionClose)
      ).toLowerCase().trim();
   }

   /**
    * Find value by key across all sections
    */
   public String findValue(String key) {
      String result = null;
      
      if (sectioned) {
         // Search all sections
         Enumeration keys = sections.keys();
         while (keys.hasMoreElements()) {
            Object section = sections.get(keys.nextElement());
            if (section instanceof Hashtable) {
               result = (String) ((Hashtable) section).get(key);
               if (result != null) {
                  break;
               }
            }
         }
      }
      else {
         // Search default section only
         Object section = sections.get(defaultSection);
         if (section instanceof Hashtable) {
            result = (String) ((Hashtable) section).get(key);
         }
      }
      
      return result;
   }
   
   /**
    * Get value from specific section
    */
   public String getValue(String sectionName, String key) {
      Object section = sections.get(sectionName);
      
      if (section == null || section instanceof String[] || section == emptyMarker) {
         return null;
      }
      
      return (String) ((Hashtable) section).get(key);
   }
   
   /**
    * Get raw section content
    */
   public String[] getSectionValues(String sectionName) {
      Object section = sections.get(sectionName);
      
      if (section == null || section instanceof Hashtable || section == emptyMarker) {
         return null;
      }
      
      return (String[]) section;
   }
   
   /**
    * Get section as Hashtable
    */
   public Hashtable getSection(String sectionName) {
      Object section = sections.get(sectionName);
      
      if (section == null || section instanceof String[] || section == emptyMarker) {
         return null;
      }
      
      return (Hashtable) section;
   }
   
   /**
    * Get number of sections
    */
   public int getSectionCount() {
      return sections.size();
   }
   
   /**
    * Character-wise XOR decoding of an obfuscated string constant
    */
   private static String decrypt(String encrypted) {
      final int xorKey = 0xFFFEF3C9;
      char[] decrypted = new char[encrypted.length()];
      for (int i = 0; i < decrypted.length; i++) {
         decrypted[i] = (char)(encrypted.charAt(i) ^ xorKey);
      }
      return new String(decrypted);
   }
}
