/*
 * Reads a character stream and adds token reads that stop at a multi-character delimiter rather
 * than a line end. readToken grows a buffer for the current token and, after each character,
 * compares the buffer's tail with the delimiter; readLine just delegates to BufferedReader.
 */
package common;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;

public class BufferedReaderTokenizer extends BufferedReader {
    
    public BufferedReaderTokenizer(Reader in) {
        super(in);
    }
    public BufferedReaderTokenizer(Reader in, int size) {
        super(in, size);
    }
    private static int defaultExpectedLineLength = 80;
    
    private String lineSeparator =
            System.getProperty("line.separator");
    @Override
    public String readLine() throws IOException
    {
        return super.readLine();
    }   
    
    /**
     * The delimiter is consumed but left out of the result, e.g. delim "||" on "ab||cd" returns
     * "ab" and leaves "cd" unread. At end of stream it returns what was gathered, or null if
     * nothing was; an empty delimiter never matches, so the rest of the stream comes back.
     */
    public String readToken(String delim) throws IOException
    {
        StringBuffer lineBuffer = new StringBuffer(defaultExpectedLineLength);
        
        // Holding the reader's lock stops other reads on this reader from taking characters out of
        // the middle of a token.
        synchronized(lock)
        {
            // Pre-fill the buffer so the tail can be compared with the whole delimiter
            int delimLength = delim.length();
            {
                for (int i = 1; i < delimLength; i++)
                {
                    int c = read();
                    if (c == -1)
                    {
                        return (lineBuffer.length() > 0 ? lineBuffer.toString() : null);
                    }
                    lineBuffer.append((char) c);
                }
            }
            
            InfiniteLoop:
            {
                // After each append matchStart equals buffer length minus delimiter length, so the
                // substring below is exactly the tail that could be the delimiter.
                int matchStart = 0;
                for (;;)
                {
                    int c = read();
                    if (c == -1)
                    {
                        return (lineBuffer.length() > 0 ? lineBuffer.toString() : null);
                    }
                    lineBuffer.append((char) c);
                    String line = lineBuffer.toString();
                    if (line.substring(matchStart).equals(delim))
                    {
                        return line.substring(0, matchStart);
                    }
                    matchStart++;
                }
            }
        }
    }
}
