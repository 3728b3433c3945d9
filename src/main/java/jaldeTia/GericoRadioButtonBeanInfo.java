/*
 * JavaBeans descriptor for GericoRadioButton, used by visual builders. It publishes two
 * properties: allineamentoOrizzontaleComponente with a named property editor, and
 * espansioneOrizzontale. It declares no events or methods of its own and chains the superclass
 * BeanInfo. Each property descriptor first looks up its accessors by exact signature, then falls
 * back to findMethod by name and parameter count, and finally to a descriptor built from the
 * property name alone. handleException swallows every failure, so a failed lookup yields a
 * descriptor without an editor or a null descriptor rather than an exception.
 */
package jaldeTia;

import java.beans.BeanDescriptor;
import java.beans.BeanInfo;
import java.beans.EventSetDescriptor;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.MethodDescriptor;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;
import java.lang.reflect.Method;

public class GericoRadioButtonBeanInfo extends SimpleBeanInfo 
{
  
  public PropertyDescriptor allineamentoOrizzontaleComponentePropertyDescriptor() 
  {
    PropertyDescriptor aDescriptor = null;
    try 
    {
      // Three levels of try: the inner two pick the getter and setter, the middle one builds the
      // descriptor from them, and the outer one covers the editor class lookup.
      try {
        Method aGetMethod = null;
        try {
          Class[] aGetMethodParameterTypes = {};
          // getMethod with an empty parameter list finds only the public no-argument getter; on
          // failure findMethod retries by name and count.
          aGetMethod = (getBeanClass()).getMethod("getAllineamentoOrizzontaleComponente", aGetMethodParameterTypes);
        } catch (Throwable exception) {
          handleException(exception);
          aGetMethod = findMethod(getBeanClass(), "getAllineamentoOrizzontaleComponente", 0);
        }
        Method aSetMethod = null;
        try {
          Class[] aSetMethodParameterTypes = 
          {
            Integer.TYPE};
            aSetMethod = (getBeanClass()).getMethod("setAllineamentoOrizzontaleComponente", aSetMethodParameterTypes);
          } catch (Throwable exception) {
            handleException(exception);
            aSetMethod = findMethod(getBeanClass(), "setAllineamentoOrizzontaleComponente", 1);
          }
          aDescriptor = new PropertyDescriptor("allineamentoOrizzontaleComponente", aGetMethod, aSetMethod);
        }
        catch (Throwable exception) 
        {
          handleException(exception);
          // This fallback constructor derives the accessor names from the property name; if it
          // also fails, aDescriptor stays null, the next line throws, and the outer catch leads to
          // a null return.
          aDescriptor = new PropertyDescriptor("allineamentoOrizzontaleComponente", getBeanClass());
        }
      // The editor is loaded by name; if the class is absent the descriptor is still returned,
      // just without an editor.
      aDescriptor.setPropertyEditorClass(Class.forName("view.AllineamentoOrizzontaleEditor"));
    }
    catch (Throwable exception) {
      handleException(exception);
    }
    return aDescriptor;
  }
    
  public PropertyDescriptor espansioneOrizzontalePropertyDescriptor() 
  {
    // Same lookup chain as the alignment property, with a boolean setter signature and no property
    // editor.
    PropertyDescriptor aDescriptor = null;
    try {
      try {
        Method aGetMethod = null;
        try {
          Class[] aGetMethodParameterTypes = {};
          aGetMethod = (getBeanClass()).getMethod("getEspansioneOrizzontale", aGetMethodParameterTypes);
        } catch (Throwable exception) {
          handleException(exception);
          aGetMethod = findMethod(getBeanClass(), "getEspansioneOrizzontale", 0);
        }
        Method aSetMethod = null;
        try {
          Class[] aSetMethodParameterTypes = 
          {
            Boolean.TYPE};
            aSetMethod = (getBeanClass()).getMethod("setEspansioneOrizzontale", aSetMethodParameterTypes);
          } catch (Throwable exception) {
            handleException(exception);
            aSetMethod = findMethod(getBeanClass(), "setEspansioneOrizzontale", 1);
          }
          aDescriptor = new PropertyDescriptor("espansioneOrizzontale", aGetMethod, aSetMethod);
        }
        catch (Throwable exception) 
        {
          handleException(exception);
          aDescriptor = new PropertyDescriptor("espansioneOrizzontale", getBeanClass());
        }
        
    }
    catch (Throwable exception) {
      handleException(exception);
    }
    return aDescriptor;
  }
    
  /**
   * Scans the public methods, inherited ones included, and returns the first whose parameter count
   * and name both match; no match or any Throwable yields null, e.g. findMethod(cls, "setX", 2)
   * returns null when setX takes one argument.
   */
  public static Method findMethod(Class aClass, String methodName, int parameterCount) 
  {
    try {
      Method[] methods = aClass.getMethods();
      for (int index = 0; index < methods.length; index ++) {
        Method method = methods[index];
        if (method.getParameterTypes().length != parameterCount) {
          continue;
        }
        if (!method.getName().equals(methodName)) {
          continue;
        }
        return method;
      }
    }
    catch (Throwable exception) {}
    return null;
  }
    
  /**
   * Returns the superclass's BeanInfo as the single additional entry; null when the bean class or
   * its introspection cannot be obtained.
   */
  public BeanInfo[] getAdditionalBeanInfo() 
  {
    Class superClass = null;
    BeanInfo superBeanInfo = null;
    try {
      // Goes through getBeanDescriptor, so a null descriptor raises here and the method returns
      // null.
      superClass = (getBeanDescriptor().getBeanClass()).getSuperclass();
    }
    catch (Throwable exception) {
      return null;
    }
    try {
      superBeanInfo = Introspector.getBeanInfo(superClass);
    }
    catch (IntrospectionException exception) {
      superBeanInfo = null;
    }
    if (superBeanInfo != null) {
      BeanInfo ret[] = new BeanInfo[1];
        ret[0] = superBeanInfo;
        return ret;
    }
    return null;
  }
  
  /**
   * Static, so the descriptor builders and findMethod callers can use it without an instance.
   */
  public static Class getBeanClass()
  {
    return GericoRadioButton.class;
  }
  
  public static String getBeanClassName()
  {
    return "jaldeTia.GericoRadioButton";
  }
  
  public BeanDescriptor getBeanDescriptor() 
  {
    BeanDescriptor aDescriptor = null;
    try {
      aDescriptor = new BeanDescriptor(GericoRadioButton.class);
    }
    catch (Throwable exception) {
    }
    return aDescriptor;
  }
  
  public EventSetDescriptor[] getEventSetDescriptors() 
  {
    try {
      // An empty, non-null array states that this class adds no event sets, instead of leaving the
      // Introspector to discover them by reflection; getMethodDescriptors does the same for
      // methods.
      EventSetDescriptor[] aDescriptorList = {
      };
      return aDescriptorList;
    }
    catch (Throwable exception) {
      handleException(exception);
      return null;
    }
  }
  
  /**
   * Empty, so every failure passed here is dropped without logging.
   */
  private void handleException(Throwable exception) 
  {
  }
  
  public MethodDescriptor[] getMethodDescriptors() 
  {
    try {
      MethodDescriptor[] aDescriptorList = {
      };
      return aDescriptorList;
    }
    catch (Throwable exception) {
      handleException(exception);
      return null;
    }
  }
  
  /**
   * Each builder may return null, so the array can hold null entries when a property could not be
   * described at all.
   */
  public PropertyDescriptor[] getPropertyDescriptors() 
  {
    try {
      PropertyDescriptor[] aDescriptorList = {
        allineamentoOrizzontaleComponentePropertyDescriptor(),
        espansioneOrizzontalePropertyDescriptor()
      };
      return aDescriptorList;
    }
    catch (Throwable exception) {
      handleException(exception);
      return null;
    }
  }
}
