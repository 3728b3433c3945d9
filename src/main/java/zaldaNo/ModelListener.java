package zaldaNo;

import java.util.EventListener;

/** Ascoltatore dei cambiamenti di valore di un GericoModel.
 */
public interface ModelListener extends EventListener {

   /** Invocato quando cambia il valore del modello. */
   public void modelChanged(ModelEvent me);

}
