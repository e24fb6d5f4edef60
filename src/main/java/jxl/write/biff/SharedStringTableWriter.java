package jxl.write.biff;

import java.util.ArrayList;
import java.util.Iterator;

import biff.IntegerHelper;
import biff.RecordData;
import biff.RecordType;
import biff.StringHelper;

/**
 * The shared string table for the workbook
 */
public class SharedStringTableWriter extends RecordData
{
  /**
   * The strings
   */
  public ArrayList strings;

  /**
   * The char counts for each string
   */
  public ArrayList charCounts;

  /**
   * The data for this record
   */
  public byte[] data;

  /**
   * A flag to indicate whether or not the first string is preceded by its
   * character count
   */
  public boolean unicode;

  /**
   * The size of the data
   */
  public int size;

  /**
   * The maximum size of the record
   */
  public static int maxRecordSize = 8224;

  /**
   * The first string in this record
   */
  public String text;

  /**
   * The character count of the first string
   */
  public int textLength;

  /**
   * Constructor
   */
  public SharedStringTableWriter()   
  {
    // Both lists start empty and grow together in addString, one entry each per added string.
    super(RecordType.SST);
    size = 0;
    strings = new ArrayList(50);
    charCounts = new ArrayList(50);
  }

  /**
   * Gets the binary data for outputting to file
   *
   * @return the binary data for this shared string table
   */
  @Override
  public byte[] getData()
  {
    // The buffer length is taken from size, so size must count every byte written below. setString
    // must be called first, because text is read without a null check.
    data = new byte[size];

    int pos = 0;
    // With unicode the first string gets a two-byte count and then the flag byte. Otherwise it
    // gets only the flag. This 3 or 1 byte header matches what setString adds to size.
    if (unicode)
    {
      IntegerHelper.getTwoBytes(textLength, data, pos);
      pos += 2;
      data[pos++] = 1;
    }
    else
    {
      data[pos++] = 1;
    }

    StringHelper.getBytes(text, data, pos);
    pos += text.length() * 2;    

    Iterator i = strings.iterator();
    String s = null;
    int charCount = 0;
    int index = 0;
    while (i.hasNext())
    {
      s = (String) i.next();
      // addString adds to strings and charCounts in step, so the same index refers to the same
      // string in both lists.
      charCount = ((Integer) charCounts.get(index)).intValue();
      IntegerHelper.getTwoBytes(charCount, data, pos);
      pos += 2;
      data[pos++] = 1; // flag indicating unicode encoding format             
      StringHelper.getBytes(s, data, pos);

      pos += s.length() * 2;
      index++;
    }

    return data;
  }

  /**
   * Accessor for the size
   *
   * @return the size of the data to output
   */
  public int getSize()
  {
    return size;
  }

  /**
   * Adds a string to the list of string managed by this table
   *
   * @param s the shared string
   * @return non-zero if this string cannot be added due to size restrictions
   */
  public int addString(String s)
  {
    int charCount = s.length();
    // Two bytes for the count, one flag byte and two bytes per character, so "abc" takes 9 bytes.
    int stringSize = (charCount * 2) + 3;  

    // Check that the record is not already full
    if (size >= maxRecordSize - 5)
    {
      // Nothing is stored in this case, so the whole length is reported as left over.
      return s.length();
    }

    // This is added before the branch, and both branches below add to strings, which keeps the two
    // lists aligned.
    charCounts.add(new Integer(s.length()));
    if (size + stringSize < maxRecordSize)
    {
      strings.add (s);
      size += stringSize;
      return 0;
    }
    else  // Must break up the string over two records
    {
      // This is rounded down to an even byte count so that no character is split. With size 8000,
      // 221 bytes become 220, which is 110 characters.
      int bytesToCopy = maxRecordSize - 3 - size;
      if             (bytesToCopy % 2 != 0) bytesToCopy--;
      int charsToCopy = bytesToCopy / 2;
      strings.add(s.substring(0, charsToCopy));
      size += (charsToCopy * 2) + 3;

      // For now, ignore any subsequent record overflows
      return s.length() - charsToCopy;
    }
  }

  /**
   * Sets the first string of this record
   *
   * @param t the first string
   * @param unicode TRUE if the character count is written before the string,
   * FALSE otherwise
   * @return non zero if this string cannot be added due to space constraints
   */
  public int setString(String t, boolean unicode)
  {
    this.unicode = unicode;
    textLength = t.length();

    int numBytes = 0;

     // Calculate the size of the string - extra 2 bytes for the character count 
    if (!this.unicode)
    {
      numBytes = t.length()  *2 + 1;
    }
    else
    {
      numBytes = t.length() * 2 + 3;
    }

    // Check that the maximum string size has not been exceeded
    if (numBytes <= maxRecordSize)
    {
      text = t;
      // This adds to size rather than setting it, so each call is counted on top of earlier ones.
      size += numBytes;
      return 0;
    }
    else  // Must break up the string over two records
    {
      int bytesToCopy = 0;
      if (this.unicode)
      {
        bytesToCopy = maxRecordSize - 4; // 3 for the header, 1 for a spare byte
      }
      else
      {
        bytesToCopy = maxRecordSize - 2; // 1 for the header, 1 for a spare byte
      }

      // For unicode, 8220 bytes give 4110 characters; otherwise 8222 bytes give 4111. Either way,
      // header plus characters totals 8223 bytes.
      int charsToCopy = bytesToCopy / 2;
      text = t.substring(0, charsToCopy);
      // This leaves size at 8223, which is at or above maxRecordSize - 5, so every later addString
      // stores nothing and returns the full length.
      size = maxRecordSize - 1;

      // For now, ignore any subsequent record overflows
      return t.length() - charsToCopy;
    }
  }
}
