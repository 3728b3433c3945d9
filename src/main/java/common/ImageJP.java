/*
 * Provides a Swing panel that shows an image, stretched to the panel's current size, behind its
 * child components. The path constructor loads the image through the default Toolkit and blocks
 * until it is ready or has failed. paint then draws the image before the normal panel painting.
 */
package common;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.LayoutManager;
import java.awt.Toolkit;

import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * Utilizzo di un immagine come sfondo di pannello
 */

public class ImageJP extends JPanel
{
	public Image immagine = null;
	public String indImmagine = "";

	public ImageJP()
	{
		super();
		initialize();
	}

	/**
	 * This constructor, like the other layout and flag constructors, skips initialize, so no image
	 * is ever loaded.
	 */
	public ImageJP(LayoutManager layout)
	{
		super(layout);
	}

	public ImageJP(LayoutManager layout, boolean isDoubleBuffered)
	{
		super(layout, isDoubleBuffered);
	}

	public ImageJP(String indirizzoImmagine)
	{
		super();
		indImmagine = indirizzoImmagine;
		initialize();
	}

	public ImageJP(boolean isDoubleBuffered)
	{
		super(isDoubleBuffered);
	}

	private void handleException(Throwable exception)
	{
		MetodiUtili.logEccezioni(exception);
	}

	private void initialize()
	{
		this.setName("ImageJP");
		// Non-opaque, so super.paint does not fill a background over the image drawn in paint.
		this.setOpaque(false);
		this.setPreferredSize(new java.awt.Dimension(200, 200));
		this.setLayout(null);
		this.setSize(176, 133);
		try
		{
			if (immagine == null)
			{
				// An empty path leaves immagine null and paint draws nothing; the no-argument
				// constructor always takes this exit.
				if (indImmagine.equals(""))
					return;
				immagine = Toolkit.getDefaultToolkit().getImage(indImmagine);
			}
			// attende che l'immagine sia pronta per essere disegnata o che il caricamento fallisca
			while (!prepareImage(immagine, this) && (checkImage(immagine, this) & (ERROR | ABORT)) == 0)
			{
			}

		} catch (Throwable e)
		{
			handleException(e);
		}
	}

	public static void main(String args[])
	{
		try
		{
			JFrame frame = new javax.swing.JFrame();
			ImageJP aImageJP = new ImageJP(IConst.IMMAGINE_SFONDO);
			frame.getContentPane().add("Center", aImageJP);
			frame.setSize(aImageJP.getSize());
			frame.setVisible(true);
		} catch (Throwable exception)
		{
			System.err.println("Exception occurred in main() of com.sun.java.swing.JPanel");
			exception.printStackTrace(System.out);
		}
	}

	public void paint(Graphics g)
	{
		try
		{	
			if (immagine != null)
			{
				// The image is scaled to the panel's size, for example 176 by 133 after
				// initialize, whatever its own dimensions.
				g.drawImage(immagine, 0, 0, getSize().width, getSize().height, this);
			}
			// Runs after drawing the image so child components appear on top of it.
			super.paint(g);

		} catch (Throwable e)
		{
			handleException(e);
		}
	}
}
