package viewReport;

import java.awt.Font;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Toolkit;
import java.util.Vector;

import libreria.pdf.PdfLib;

public class RptTesto implements Cloneable, RptComponenteStampabile
{
	private int x, y;
	private String testo = null;
	private Font font = null;

public RptTesto()
{
	this(null, null, -1, -1);
}/*dichiarazione costruttore*/


public RptTesto(String testo, Font font)
{
	this(testo, font, -1, -1);
}/*dichiarazione costruttore*/


public RptTesto(String testo, Font font, int x, int y)
{
	super();

	this.x = x;
	this.y = y;
	this.testo = testo;
	this.font = font;
}/*dichiarazione costruttore*/


public RptTesto(String testo, Font font, Point posizione)
{
	this(testo, font, posizione.x, posizione.y);
}/*dichiarazione costruttore*/


public Object clone()
{
	return new RptTesto(testo, font, x, y);
}/*metodo clone*/

public void createScriptPDF(PdfLib pdfLib)
{


	// This changes testo itself, so the object keeps the bracketed text after printing.
	testo = testo.replace('(','[');
	testo = testo.replace(')',']');

	// PDF y grows upward, so y is flipped against the 785 page height: y=100 prints at 685. Both
	// testo and font must be non-null.
	pdfLib.printText(x, 785 - y, testo , font.getSize());
	
}/*metodo createScriptPDF*/


public RptTesto[] dividi(int larghezzaColonna, int spazioRighe)
{
	int start = 0, numeroCaratteri;
	Vector v = new Vector();
	RptTesto[] array;
	char[] c = {'\u00af', '[',  '_' ,']' };
	String s="";
	
    // Collects leading marker characters from c, at most four, and stops at the first character
    // not in c. For "[_abc", s is "[_".
    for(int i=0;i<c.length && i<testo.length() && i==s.length();i++){
    	for(int j=0;j<c.length;j++){
    		if(testo.charAt(i)==c[j]) {
    			s+=String.valueOf(c[j]);
    			j = c.length;
    		}
    	}
    }
    
    String t="";
    // Does the same for trailing markers, without reaching into the leading ones. For "abc_]", t
    // is "_]".
    for(int i=testo.length()-1;i>testo.length()-c.length-1 && i>=s.length() && testo.length()-1-i==t.length();i--){
    	for(int j=0;j<c.length;j++){
    		if(testo.charAt(i)==c[j]) {
    			t=String.valueOf(c[j])+ t;
    			j = c.length;
    	
    		}
    	}
    }
    
    // Markers are removed before measuring widths, and are put back on the first and last line
    // below. This changes testo itself.
    testo=testo.substring(s.length(), testo.length()-t.length());
    numeroCaratteri = getNumeroCaratteri(testo, larghezzaColonna, font);

	for(int i=0; start<testo.length() && numeroCaratteri>0; i++)
	{
		String str = null;
		char carattere;

		v.addElement(clone());

		/*se non e' l'ultima riga...*/
		if (start + numeroCaratteri < testo.length())
		{
			str = testo.substring(start, start + numeroCaratteri);
			start += numeroCaratteri;

			/*se e' un pezzo di carattere e non sono alla fine del testo,
			  il numero di caratteri da stampare e' = al finale di una parola
			  presente nella stringa 'str'*/
			carattere = getCarattere(str);
			// Breaks after the last occurrence of the first separator found (space, then '/', then
			// '-') and keeps the separator on this line. For "abc def gh", start moves back by 2.
			if (carattere != (char) 0)
			{
				str = str.substring(0, str.lastIndexOf(String.valueOf(carattere))+1);
				start -= numeroCaratteri - str.length();
			}/*if (carattere != (char) 0)*/

			/*calcola numero caratteri rimanenti*/
			numeroCaratteri = getNumeroCaratteri(testo.substring(start), larghezzaColonna, font);
		}
		else
		{
			str = testo.substring(start, testo.length());
			// This only pushes start past the end so the loop stops.
			start += testo.length();
		}/*if (start + numeroCaratteri < testo.length())*/


		/*sposta il riferimento del testo sulla nuova riga*/
		if (i > 0)
		{
			// Only placed texts, where neither x nor y is -1, move down: new y = previous y + font
			// height + spazioRighe.
			if ( ((RptTesto) v.elementAt(i)).getX() != -1 && ((RptTesto) v.elementAt(i)).getY() != -1 )
			{
				((RptTesto) v.elementAt(i)).setY(((RptTesto) v.elementAt(i-1)).getY() + ((RptTesto) v.elementAt(i)).getAltezza() + spazioRighe);
			}/*if ( ((RptTesto) v.elementAt(i)).getX() != -1 && ((RptTesto) v.elementAt(i)).getY() != -1 )*/
		}/*if (i > 0)*/

		((RptTesto) v.elementAt(i)).setTesto(str);
	}/*for(int i=0; start<testo.length() && numeroCaratteri>0; i++)*/

	array = new RptTesto[v.size()];
	v.copyInto(array);
	array[0].setTesto(s+array[0].getTesto());
	array[array.length-1].setTesto(array[array.length-1].getTesto()+t);

	return array;
}/*metodo dividi*/


public int getAltezza()
{
	return getAltezza(font);
}/*metodo getAltezza*/


public static int getAltezza(Font font)
{
	return Toolkit.getDefaultToolkit().getFontMetrics(font).getHeight();
}/*metodo getAltezza*/


private char getCarattere()
{
	return getCarattere(testo);
}/*metodo getCarattere*/


private static char getCarattere(String str)
{
	char[] caratteri = {' ' , '/', '-'};
	// (char) 0 means no separator was found.
	char carattere = (char) 0;

	for (int i=0; i<caratteri.length; i++)
	{
		if (str.indexOf(String.valueOf(caratteri[i])) != -1)
		{
			carattere = caratteri[i];
			i = caratteri.length;
		}/*if (str.indexOf(String.valueOf(caratteri[i])) != -1)*/
	}/*for (int i=0; i<caratteri.length; i++)*/

	return carattere;
}/*metodo getCarattere*/


public int getDescent()
{
	return Toolkit.getDefaultToolkit().getFontMetrics(font).getDescent();
}/*metodo getDescent*/


public Font getFont()
{
	return font;
}/*metodo getFont*/


public int getLunghezza()
{
	return getLunghezza(testo, font);
}/*metodo getLunghezza*/


public static int getLunghezza(String str, Font font)
{
	return Toolkit.getDefaultToolkit().getFontMetrics(font).stringWidth(str);
}/*metodo getLunghezza*/


public int getNumeroCaratteri(int pixel)
{
	return getNumeroCaratteri(testo, pixel, font);
}/*metodo getNumeroCaratteri*/


/**
 * Tries prefixes from longest to shortest and returns the first that fits in pixel. If not even
 * one character fits, it returns the full length.
 */
private static int getNumeroCaratteri(String str, int pixel, Font font)
{
	for (int i=0; i<str.length(); i++)
	{
		String tempStr = str.substring(0, str.length() - i);
		if (getLunghezza(tempStr, font) <= pixel)
		{
			return tempStr.length();
		}/*if (getLunghezza(tempStr, font) <= pixel)*/
	}/*for(int i=0; i<str.length(); i++)*/

	return str.length();
}/*metodo getNumeroCaratteri*/


public String getTesto()
{
	return testo;
}/*metodo getTesto*/


public int getX()
{
	return x;
}/*metodo getX*/


public int getY()
{
	return y;
}/*metodo getY*/


public void setFont(Font font)
{
	this.font = font;
}/*metodo setFont*/


public void setFontSize(int size)
{
	font = new Font(font.getName(), font.getStyle(), size);
}/*metodo setFontSize*/


public void setPosizione(int x, int y)
{
	this.x = x;
	this.y = y;
}/*metodo setPosizione*/


public void setPosizione(Point point)
{
	setPosizione(point.x, point.y);
}/*metodo setPosizione*/


public void setTesto(String testo)
{
	this.testo = testo;
}/*metodo setTesto*/


public void setX(int x)
{
	this.x = x;
}/*metodo setX*/


public void setY(int y)
{
	this.y = y;
}/*metodo setY*/


public boolean stampa(Object obj)
{
	if (!(obj instanceof Graphics))
		return false;

	Graphics g = (Graphics) obj;

	g.setFont(font);
	g.drawString(testo, x, y);

	return true;
}/*metodo stampa*/


public String toString()
{
	return super.toString() + "[testo=" + testo + ", x=" + x + ", y=" + y + ", font=" + font +  "]";
}/*metodo toString*/


}
