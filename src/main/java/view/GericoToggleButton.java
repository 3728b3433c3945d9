/*
 * Toggle button whose tooltip can be held as an array of pieces, which getToolTipText joins back
 * into one string. setMultiToolTipText stores the pieces, either given directly or split from one
 * text near its middle. The plain tooltip text is used only while no array is set.
 */
package view;

import jaldeTia.GericoViewToolTip;

import javax.swing.Icon;
import javax.swing.JToggleButton;
import javax.swing.JToolTip;

public class GericoToggleButton extends JToggleButton implements GericoViewToolTip
{

	public GericoToggleButton(Icon icon, boolean selected)
	{
		super(icon, selected);
	}

	public GericoToggleButton(String text, Icon icon, boolean selected)
	{
		super(text, icon, selected);
	}

	public GericoToggleButton(Icon icon)
	{
		super(icon);
	}

	public GericoToggleButton(String text, boolean selected)
	{
		super(text, selected);
	}

	public GericoToggleButton(String text, Icon icon)
	{
		super(text, icon);
	}

	public GericoToggleButton(String text)
	{
		super(text);
	}

	public GericoToggleButton()
	{
		super();
	}

	private String[] multiToolTipText = null;

	// Creo il tooltip e lo assegno al componente
	public JToolTip createToolTip()
	{
		JToolTip t = new JToolTip();
		t.setComponent(this);
		return t;
	}

	/**
	 * Joins without a separator; pieces from getStringArray keep their space, so the original text
	 * comes back.
	 */
	private String getArrayString(String temp[])
	{
		String t_ = "";
		if (temp != null)
		{
			for (int i = 0; i < temp.length; i++)
				t_ += temp[i];
			return t_;
		}
		else
			return t_;
	}

	public String[] getMultiToolTipText()
	{
		return multiToolTipText;
	}

	// Divide il testo in due parti, possibilmente sullo spazio prima della metà
	private String[] getStringArray(String testo)
	{
		// Scans from the middle down to index 1 for a space and splits before it, so "apri file"
		// gives "apri" and " file". With no space it halves, so "abcdef" gives "abc" and "def". If
		// the only space is at index 0 it returns null, which clears the array.
		if (testo.indexOf(" ") > -1)
		{
			for (int i = testo.length() / 2; i > 0; i--)
			{
				if (testo.charAt(i) == ' ')
					return new String[]
					{
						testo.substring(0, i), testo.substring(i, testo.length())
					};
			}
			return null;
		}
		return new String[]
		{
			testo.substring(0, testo.length() / 2), testo.substring(testo.length() / 2, testo.length())
		};
	}

	public String getToolTipText()
	{
		if (multiToolTipText != null)
			return getArrayString(multiToolTipText);
		else
			return super.getToolTipText();
	}

	public void setMultiToolTipText(String[] multiToolTipText)
	{
		// An empty, non-null plain tooltip keeps the button registered with Swing's ToolTipManager
		// while the text comes from the array; it goes through super because the override below
		// ignores empty text.
		if (multiToolTipText != null && multiToolTipText.length > 0)
			super.setToolTipText("");

		this.multiToolTipText = multiToolTipText;
	}

	public void setMultiToolTipText(String testo, int lunghezza)
	{
		// Example: with lunghezza 20, "Salva" stays one piece; lunghezza 0, or a text at least
		// that long, is always split.
		if (lunghezza > 0 && testo.length() < lunghezza)
			setMultiToolTipText(new String[]
			{
				testo
			});
		else
			setMultiToolTipText(getStringArray(testo));
	}

	public void setToolTipText(String text)
	{
		// An empty string is ignored and the current tooltip kept; only null removes it.
		if (text != null && text.length() > 0)
			super.setToolTipText(text);
		else if (text == null)
			super.setToolTipText(null);
	}
}
