package libreria.util;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

/**
 * Delegates every call to the wrapped Constructor, including equals and hashCode.
 */
public class MyConstructor extends AbstractMethod {

  private Constructor costruttore = null;

  public MyConstructor(Constructor costruttore) {
    this.costruttore = costruttore;
  }
  
  /**
   * Confronta il costruttore sottostante con l'oggetto passato.
   *
   * @param obj the reference object with which to compare.
   * @return <code>true</code> if the underlying constructor is equal to the obj
   *         argument; <code>false</code> otherwise.
   * @see #hashCode()
   */
  public boolean equals(Object obj){
  	return costruttore.equals(obj);
  }
  
  /**
   * @return the <code>Class</code> object that declares this constructor.
   */
  public Class getDeclaringClass() {
    return costruttore.getDeclaringClass();
  }
  
  /**
   * @return an array of <code>Class</code> objects that represent the types of the exceptions declared to be thrown by the underlying constructor represented by this <code>Constructor</code> object.
   */
  public Class[] getExceptionTypes() {
    return costruttore.getExceptionTypes();
  }
  
  /**
   * @return the Java <code>modifiers</code> for the underlying member.
   * @see java.lang.reflect.Modifier
   */
  public int getModifiers() {
    return costruttore.getModifiers();
  }
  
  /**
   * @return la stringa rappresentante il nome del costruttore.
   */
  public String getName(){
    return costruttore.getName();
  }
  
  /**
   * @return un vettore di <code>Class</code> che rappresentano la firma del costruttore (ordinati in base agli argomenti).
   */
  public Class[] getParameterTypes() {
    return costruttore.getParameterTypes();
  }
  
  public int hashCode(){
  	return costruttore.hashCode();
  }
  
  public Object newInstance(Object[] args) throws InvocationTargetException, InstantiationException, IllegalAccessException, IllegalArgumentException{
    // A null args array is accepted only for a constructor with no parameters.
    return costruttore.newInstance(args);
  }
  
  public Object newInstance(String[] args) throws InvocationTargetException, InstantiationException, IllegalAccessException, IllegalArgumentException, NoSuchMethodException{
    // The strings are turned into argument values by getValoriParametri. NoSuchMethodException can
    // only come from that step, since Constructor.newInstance does not declare it.
    return costruttore.newInstance(this.getValoriParametri(args));
  }
  
  public String toString() {
    return costruttore.toString();
  }

}
