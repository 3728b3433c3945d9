package zaldaNo;

import java.util.EventObject;

/** Evento sollevato quando cambia il valore del modello.
 */

public class ModelEvent extends EventObject {
   
   /** Serial UID */
   private static final long serialVersionUID = 1L;

   /**
    * The source is the model whose value changed; listeners get it back with getSource.
    */
   public ModelEvent(Object source) {
      super(source);
   }

}
