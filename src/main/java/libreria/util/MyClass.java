/*
 * Wraps a Class and forwards most reflection calls to it unchanged. Its own logic lies in lookups
 * by type name and in building instances from argument objects. Constructor and method lookups
 * resolve each name with Class.forName, falling back to a table of primitive names. They then
 * retry by comparing Class.getName of each public candidate's parameters, and return null if
 * nothing matches. newInstance derives parameter types from the arguments themselves, turning
 * wrapper objects into primitive types.
 */
package libreria.util;

import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.Hashtable;

public class MyClass {
  
	/**
	 * Maps the seven primitive names below to their Class objects, since Class.forName does not
	 * resolve a name such as int; a name missing here, such as char, becomes null when looked up.
	 */
	public static final Hashtable CLASS_PRIMITIVE = new Hashtable();
	/**
	 * Maps the same seven names to their wrapper classes.
	 */
	public static final Hashtable CLASS_WRAP = new Hashtable();
	  static{
		  CLASS_PRIMITIVE.put("byte", byte.class);
		  CLASS_PRIMITIVE.put("double", double.class);
		  CLASS_PRIMITIVE.put("float", float.class);
		  CLASS_PRIMITIVE.put("int", int.class);
		  CLASS_PRIMITIVE.put("long", long.class);
		  CLASS_PRIMITIVE.put("short", short.class);
		  CLASS_PRIMITIVE.put("boolean", boolean.class);
		  CLASS_WRAP.put("byte", Byte.class);
		  CLASS_WRAP.put("double", Double.class);
		  CLASS_WRAP.put("float", Float.class);
		  CLASS_WRAP.put("int", Integer.class);
		  CLASS_WRAP.put("long", Long.class);
		  CLASS_WRAP.put("short", Short.class);
		  CLASS_WRAP.put("boolean", Boolean.class);
	  }
  /**
   * The wrapped class; only the constructor sets it, and every instance method reads it.
   */
  private Class classe = null;

  public MyClass(Class classe) {
    this.classe = classe;
  }
  
  public static MyClass forName(String nomeClasse) throws ClassNotFoundException{
    return new MyClass(Class.forName(nomeClasse));
  }
  public Class[] getClasses() {
    return classe.getClasses();
  }
  
  public ClassLoader getClassLoader() {
    return classe.getClassLoader();
  }

  public Class getComponentType() {
    return classe.getComponentType();
  }
  
  public MyConstructor getConstructor(Class[] parameterTypes) throws NoSuchMethodException, SecurityException {
    return new MyConstructor(classe.getConstructor(parameterTypes));
  }
  
  public MyConstructor getConstructor(String[] parameterTypeNames) throws NoSuchMethodException, SecurityException {
    try{
    	Class[] parameterType = new Class[parameterTypeNames.length];
      for (int i = 0; i < parameterType.length; i++) {
      	try{
      		// Example: java.lang.String resolves here, while int throws ClassNotFoundException and
      		// is taken from the primitive table instead.
      		parameterType[i] = Class.forName(parameterTypeNames[i]);
        }
        catch (Exception e){
        	parameterType[i] = (Class)CLASS_PRIMITIVE.get(parameterTypeNames[i]);
        }
      }
      // Only public constructors are matched, and exactly; a null entry or a missing constructor
      // throws and moves on to the name scan below.
      return new MyConstructor(classe.getConstructor(parameterType));
  	}
    catch (Exception e) {
    	// confronta i nomi dei tipi dei parametri di ogni costruttore
    	Constructor[] costruttori = classe.getConstructors();
      for (int i = 0; i < costruttori.length; i++) {
        // A constructor matches when its parameter count and each parameter's getName equal the
        // given names in order; the first match in getConstructors order is returned.
        if (costruttori[i].getParameterTypes().length == parameterTypeNames.length){
        	boolean trovato = true;
          for (int j = 0; j < parameterTypeNames.length && trovato; j++){
          	trovato = parameterTypeNames[j].equals(costruttori[i].getParameterTypes()[j].getName());
          }
          if (trovato){
        		return new MyConstructor(costruttori[i]);
          }
        }
      }
    }
    // Reached only when both lookups fail, so the caller gets null instead of an exception.
    return null;
  }
  
  public MyConstructor getConstructor(String parameterTypeName) throws NoSuchMethodException, SecurityException {
    return this.getConstructor(new String[]{parameterTypeName});
  }
  
  public Constructor[] getConstructors() throws SecurityException {
    return classe.getConstructors();
  }
  
  public Class[] getDeclaredClasses() throws SecurityException {
    return classe.getDeclaredClasses();
  }
  
  public Constructor getDeclaredConstructor(Class[] parameterTypes) throws NoSuchMethodException, SecurityException {
    return classe.getDeclaredConstructor(parameterTypes);
  }
  
  public Constructor[] getDeclaredConstructors() throws SecurityException {
    return classe.getDeclaredConstructors();
  }
  
  public Field getDeclaredField(String name) throws NoSuchFieldException, SecurityException {
    return classe.getDeclaredField(name);
  }
  
  public Field[] getDeclaredFields() throws SecurityException {
    return classe.getDeclaredFields();
  }
  
  public Method getDeclaredMethod(String name, Class[] parameterTypes) throws NoSuchMethodException, SecurityException {
    return classe.getDeclaredMethod(name, parameterTypes);
  }
  
  public Method[] getDeclaredMethods() throws SecurityException {
    return classe.getDeclaredMethods();
  }
  
  public Class getDeclaringClass() {
    return classe.getDeclaringClass();
  }
  
  public Field getField(String name) throws NoSuchFieldException, SecurityException {
    return classe.getField(name);
  }
  
  public Field[] getFields() throws SecurityException {
    return classe.getFields();
  }
  
  public Class[] getInterfaces() {
    return classe.getInterfaces();
  }
  
  public MyMethod getMethod(String name) throws NoSuchMethodException, SecurityException{
    // Class.getMethod takes a null type array as no parameters, so this finds a public no-argument
    // method or throws NoSuchMethodException.
    return new MyMethod(classe.getMethod(name, null));
  }
  
  public MyMethod getMethod(String name, Class[] parameterTypes) throws NoSuchMethodException, SecurityException {
    return new MyMethod(classe.getMethod(name, parameterTypes));
  }
  
  public MyMethod getMethod(String name, String[] parameterTypeNames) throws NoSuchMethodException, SecurityException {
  	// Null or empty names go to the no-argument lookup, which throws when the method is absent
  	// instead of returning null like the path below.
  	if (parameterTypeNames == null || parameterTypeNames.length == 0)
  		return getMethod(name);
  	
  	try{
    	Class[] parameterType = new Class[parameterTypeNames.length];
      for (int i = 0; i < parameterType.length; i++) {
      	try{
      		parameterType[i] = Class.forName(parameterTypeNames[i]);
        }
        catch (Exception e){
        	parameterType[i] = (Class)CLASS_PRIMITIVE.get(parameterTypeNames[i]);
        }
      }
      return new MyMethod(classe.getMethod(name, parameterType));
  	}
    catch (Exception e) {
    	// confronta il nome e i nomi dei tipi dei parametri di ogni metodo
    	Method[] metodi = classe.getMethods();
      for (int i = 0; i < metodi.length; i++) {
        // This is the same scan as for constructors, with the method name also required to match;
        // inherited public methods are included because getMethods lists them.
        if (metodi[i].getName().equals(name) && metodi[i].getParameterTypes().length == parameterTypeNames.length){
        	boolean trovato = true;
          for (int j = 0; j < parameterTypeNames.length && trovato; j++){
          	trovato = parameterTypeNames[j].equals(metodi[i].getParameterTypes()[j].getName());
          }
          if (trovato){
        		return new MyMethod(metodi[i]);
          }
        }
      }
    }
    return null;
  }
  
  public MyMethod getMethod(String name, String parameterTypeName) throws NoSuchMethodException, SecurityException {
    return this.getMethod(name, new String[]{parameterTypeName});
  }
  
  public Method[] getMethods() throws SecurityException {
    return classe.getMethods();
  }
  
  public int getModifiers() {
    return classe.getModifiers();
  }
  
  public String getName() {
    return classe.getName();
  }
  
  public URL getResource(String name) {
    return classe.getResource(name);
  }
  
  public InputStream getResourceAsStream(String name) {
    return classe.getResourceAsStream(name);
  }
  
  public Object[] getSigners() {
    return classe.getSigners();
  }
  
  public Class getSuperclass() {
    return classe.getSuperclass();
  }
  
  /**
   * For a wrapper such as Integer, the public static TYPE field holds the primitive class, so the
   * value 5 yields int.class. Objects without that field throw and fall into the catch.
   */
  private static Class getType(Object args){
  	try{
  		// Ottiene l'oggetto "Class" relativo al tipo primitivo.
  		Field f = args.getClass().getField("TYPE");
  		return (Class)f.get(null);
  	}
  	catch (Exception e){
	  	// Se la classe e' una inner class, si cerca la classe il cui nome e' dato da toString()
  		if (args.getClass().getName().indexOf("$") != -1){
  			try{
  				return Class.forName(args.toString());
        }
  			catch (ClassNotFoundException e1){
  			}
  		}
  	}
  	return args.getClass();
  }
  
  static Class[] getTypes(Object[] args){
  	// ricerca i tipi da associare agli argomenti passati
  	Class[] type = new Class[args != null ? args.length : 0];
    for (int i = 0; i < type.length; i++) {
      type[i] = MyClass.getType(args[i]);
    }
    return type;
  }

  public boolean isArray() {
    return classe.isArray();
  }
  
  public boolean isAssignableFrom(Class cls) {
    return classe.isAssignableFrom(cls);
  }
  
  public boolean isInstance(Object obj) {
    return classe.isInstance(obj);
  }
  
  public boolean isInterface() {
    return classe.isInterface();
  }
  
  public boolean isPrimitive() {
    return classe.isPrimitive();
  }
  
  /**
   * Forwards to Class.newInstance, which runs the no-argument constructor and passes on any
   * exception it throws, checked ones included.
   */
  public Object newInstance() throws Exception {
  	return classe.newInstance();
  }
  
  public Object newInstance(Object[] args) throws InvocationTargetException, InstantiationException, IllegalAccessException, NoSuchMethodException {
  	// ricerca i tipi da associare agli argomenti passati
  	Class[] type = MyClass.getTypes(args);
	  // ricerca il costruttore richiesto
	  Constructor costruttore = classe.getConstructor(type);
	  return costruttore.newInstance(args);
  }
  
  public Object newInstance(Object args) throws InvocationTargetException, InstantiationException, IllegalAccessException, NoSuchMethodException {
  	// Wraps one argument in an array; a caller whose argument is statically an Object[] reaches
  	// the array overload instead.
  	return this.newInstance(new Object[]{args});
  }
  
  public String toString() {
    return classe.toString();
  }
}
