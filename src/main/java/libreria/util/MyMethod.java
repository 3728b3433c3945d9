package libreria.util;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Delegates every call to the wrapped Method, including equals and hashCode.
 */
public class MyMethod extends AbstractMethod {

  private Method metodo = null;

  public MyMethod(Method metodo) {
    this.metodo = metodo;
  }
  
  /**
   * Confronta il metodo sottostante con l'oggetto passato.
   *
   * @param obj the reference object with which to compare.
   * @return <code>true</code> if the underlying method is equal to the obj
   *         argument; <code>false</code> otherwise.
   * @see #hashCode()
   */
  public boolean equals(Object obj){
  	return metodo.equals(obj);
  }
  
  /**
   * @return ritorna la classe che dichiara il metodo
   */
  public Class getDeclaringClass() {
    return metodo.getDeclaringClass();
  }
  
  /**
   * Ritorna un array di <code>Class</code> che rappresentano i tipi di eccezioni
   * dichiarate dal metodo sottostante (puo' avere lunghezza zero se nessuna eccezione e' dichiarata
   * in questo metodo).
   *
   * @return un vettore con le eccezioni dichiarate dal metodo.
   */
  public Class[] getExceptionTypes(){
    return metodo.getExceptionTypes();
  }
  
  /**
   * ritorna i modificatori Java per il metodo, rappresentato da un
   * intero non negativo. I singoli bit relativi agli individuali modificatori
   * devono essere estratti usando le appropriate forme dell'insieme di metodi
   * statici in Modifier.
   *
   * @see java.lang.reflect.Modifier
   * @return l'intero che rappresenta i modificatori del metodo.
   */
  public int getModifiers(){
    return metodo.getModifiers();
  }
  
  /**
   * @return la stringa rappresentante il nome del metodo.
   */
  public String getName(){
    return metodo.getName();
  }
  
  /**
   * @return un vettore di <code>Class</code> che rappresentano la firma del metodo (ordinati in base agli argomenti).
   */
  public Class[] getParameterTypes(){
  	return metodo.getParameterTypes(); 
  }
  
  /**
   * @return la classe di restituzione del metodo.
   */
  public Class getReturnType(){
  	return metodo.getReturnType();
  }
  
  public int hashCode(){
  	return metodo.hashCode();
  }
  
  public Object invoke(Object obj) throws IllegalAccessException, IllegalArgumentException, InvocationTargetException{
    // The cast selects the Object[] overload. A bare null would resolve to the more specific
    // String[] one and go through getValoriParametri. A null array is accepted for a method with
    // no parameters.
    return this.invoke(obj, (Object[])null);
  }
  
  public Object invoke(Object obj, Object[] args) throws IllegalAccessException, IllegalArgumentException, InvocationTargetException{
  	// obj is ignored for a static method and may then be null.
  	return metodo.invoke(obj, args);
  }
  
  public Object invoke(Object obj, String[] args) throws IllegalAccessException, IllegalArgumentException, InvocationTargetException, NoSuchMethodException, InstantiationException{
    // The strings are converted by getValoriParametri before the call. NoSuchMethodException and
    // InstantiationException can only come from that step.
    return metodo.invoke(obj, this.getValoriParametri(args));
  }
  
  public String toString(){
    return metodo.toString();
  }

}
