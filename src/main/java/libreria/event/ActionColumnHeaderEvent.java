package libreria.event;

import java.awt.event.ActionEvent;

public class ActionColumnHeaderEvent extends ActionEvent
{
	private int column = 0;

	/**
	  * Crea l'evento associandogli l'indice della colonna
	  */
	public ActionColumnHeaderEvent(Object source, int id, String command, int column)
	{
		super(source, id, command);

		this.column = column;
	}/*dichiarazione costruttore*/

	/**
	  * Consente di ottenere l'indice della colonna cliccata
	  * @return l'indice della colonna cliccata
	  */
	public int getColumn()
	{
		return column;
	}/*metodo getColumn*/
}
