package view;

import java.beans.BeanDescriptor;
import java.beans.BeanInfo;
import java.beans.EventSetDescriptor;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.MethodDescriptor;
import java.beans.ParameterDescriptor;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;
import java.lang.reflect.Method;

/**
 * Bean info for PannelloLayout. It exposes two editable properties and their getters, and adds the
 * superclass BeanInfo so inherited properties stay visible. Every failure is passed to
 * handleException, which does nothing, so failures show up only as fallbacks or null results.
 */
public class PannelloLayoutBeanInfo extends SimpleBeanInfo {

    /**  
     * Gets the bean's <code>BeanDescriptor</code>s.
     * 
     * @return BeanDescriptor describing the editable
     * properties of this bean.  May return null if the
     * information should be obtained by automatic analysis.
     */
    public BeanDescriptor getBeanDescriptor() {
        // Stays null if construction throws, which by the BeanInfo contract means "use automatic
        // analysis".
        BeanDescriptor beanDescriptor = null;
        try {
            beanDescriptor = new BeanDescriptor( view.PannelloLayout.class);
        } catch(Throwable t) {
        }
        return beanDescriptor;
    }

    /**  
     * Gets the bean's <code>PropertyDescriptor</code>s.
     * 
     * @return An array of PropertyDescriptors describing the editable
     * properties supported by this bean.  May return null if the
     * information should be obtained by automatic analysis.
     */
    public PropertyDescriptor[] getPropertyDescriptors() {
        try {
            // A descriptor method that fails returns null, so this array can then hold a null
            // element rather than being null itself.
            PropertyDescriptor[] properties = new PropertyDescriptor[] {
                allineamentoOrizzontaleComponentePropertyDescriptor(),
                espansioneOrizzontalePropertyDescriptor(),
            };
            return properties;
        } catch(Throwable t) {
            handleException(t);
            return null;
        }
    }

    /**  
     * Gets the bean's <code>EventSetDescriptor</code>s.
     * 
     * @return  An array of EventSetDescriptors describing the kinds of 
     * events fired by this bean.  May return null if the information
     * should be obtained by automatic analysis.
     */
    public EventSetDescriptor[] getEventSetDescriptors() {
        try {
            // An empty array, unlike null, declares that the bean fires no events, so
            // introspection does not look for listener methods.
            EventSetDescriptor[] eventSets = new EventSetDescriptor[] {
            };
            return eventSets;
        } catch(Throwable t) {
            handleException(t);
            return null;
        }
    }

    /**  
     * Gets the bean's <code>MethodDescriptor</code>s.
     * 
     * @return  An array of MethodDescriptors describing the methods 
     * implemented by this bean.  May return null if the information
     * should be obtained by automatic analysis.
     */
    public MethodDescriptor[] getMethodDescriptors() {
        try {
            MethodDescriptor[] methods = new MethodDescriptor[] {
                getAllineamentoOrizzontaleComponenteMethodDescriptor(),
                getEspansioneOrizzontaleMethodDescriptor(),
            };
            return methods;
        } catch(Throwable t) {
            handleException(t);
            return null;
        }
    }
    
    /** Helper method to provide class of the Bean.
     */
    public static Class getBeanClass() {
        // Must name the same class as getBeanClassName and the class used in getBeanDescriptor.
        return view.PannelloLayout.class;
    }
    
    /** Helper method to provide class name of the Bean.
     */
    public static String getBeanClassName() {
        return "view.PannelloLayout";
    }
     
    // Property Descriptor for allineamentoOrizzontaleComponente
    public PropertyDescriptor allineamentoOrizzontaleComponentePropertyDescriptor() {
        PropertyDescriptor property = null;
        try {
            try {
				Method getterMethod = null;
				try {
					Class[] getterMethodParameters = new Class[] {
					};
		
					// The exact signature is tried first. If it is missing, findMethod accepts any
					// public method with this name and no parameters.
					getterMethod = getBeanClass().getMethod("getAllineamentoOrizzontaleComponente", // method name
							getterMethodParameters ); // parameter types
				}
				catch(Throwable t) {
					handleException(t);
					getterMethod = findMethod(getBeanClass(), "getAllineamentoOrizzontaleComponente", 0);
				}
				
				Method setterMethod = null;
				try {
					Class[] setterMethodParameters = new Class[] {
						int.class, // parameter type
					};
		
					// The setter must take an int. Otherwise any one-argument method with this
					// name is accepted instead.
					setterMethod = getBeanClass().getMethod("setAllineamentoOrizzontaleComponente", // method name
							setterMethodParameters ); // parameter types
				} 
				catch(Throwable t) {
					handleException(t);
					setterMethod = findMethod(getBeanClass(), "setAllineamentoOrizzontaleComponente", 1);
				}
				
				property = new PropertyDescriptor(
						"allineamentoOrizzontaleComponente", // property name
							getterMethod,
							setterMethod);
            }
            catch(Throwable t) {
            	handleException(t);
            	// Last resort: the standard constructor finds the accessors by the get/set naming
            	// convention, and throws if they are absent.
            	property = new PropertyDescriptor("allineamentoOrizzontaleComponente", getBeanClass());
            }
            // The editor is loaded by name. If the class cannot be loaded, the error is swallowed
            // and the descriptor is returned without a custom editor. If both descriptor
            // constructions failed, property is still null here and the method returns null.
            property.setPropertyEditorClass(java.lang.Class.forName("view.AllineamentoOrizzontaleEditor"));
        } catch(Throwable t) {handleException(t);}
        return property;
    }
    
    // Property Descriptor for espansioneOrizzontale
    public PropertyDescriptor espansioneOrizzontalePropertyDescriptor() {
        PropertyDescriptor property = null;
        try {
            try {
				Method getterMethod = null;
				try {
					Class[] getterMethodParameters = new Class[] {
					};
		
					getterMethod = getBeanClass().getMethod("getEspansioneOrizzontale", // method name
							getterMethodParameters ); // parameter types
				}catch(Throwable t) {
					handleException(t);
					getterMethod = findMethod(getBeanClass(), "getEspansioneOrizzontale", 0);
				}
				
				Method setterMethod = null;
				try {
					Class[] setterMethodParameters = new Class[] {
						boolean.class, // parameter type
					};
		
					// The setter must take a primitive boolean. A boolean getter named "is..." is
					// never looked up here, only "get...".
					setterMethod = getBeanClass().getMethod("setEspansioneOrizzontale", // method name
							setterMethodParameters ); // parameter types
				}catch(Throwable t) {
					handleException(t);
					setterMethod = findMethod(getBeanClass(), "setEspansioneOrizzontale", 1);
				}
				
				property = new PropertyDescriptor(
						"espansioneOrizzontale", // property name
							getterMethod,
							setterMethod);
            }
            catch(Throwable t) {
            	handleException(t);
            	// If this also throws, the outer catch returns null.
            	property = new PropertyDescriptor("espansioneOrizzontale", getBeanClass());
            }
        } catch(Throwable t) {handleException(t);}
        return property;
    }

    /** Looks up a public method of the class by name and number of parameters.
     */
	public static Method findMethod(Class beanClass, String methodName, int parameterCount) {
		try {
			Method[] methods = beanClass.getMethods();
			for (int j = 0; j < methods.length; j++) {
				Method method = methods[j];
				Class[] parametri = method.getParameterTypes();
				if(parametri.length == parameterCount && method.getName().equals(methodName))
					return method;
			}
		}
		catch (Throwable th){return null;}
		return null;
	}
    
    // Method descriptor for allineamentoOrizzontaleComponente
    public MethodDescriptor getAllineamentoOrizzontaleComponenteMethodDescriptor() {
        MethodDescriptor method = null;
        try {
            Method method0 = null;
            try {
				Class[] method0Parameters = new Class[] {
                };
				// The empty parameter array selects the no-argument getter.
				method0 = getBeanClass().getMethod("getAllineamentoOrizzontaleComponente", method0Parameters);
			}
            catch(Throwable t) {
				handleException(t);
				method0 = findMethod(getBeanClass(), "getAllineamentoOrizzontaleComponente", 0);
			}
            try {
				ParameterDescriptor[] methodParameterDescriptor = new ParameterDescriptor[] {
					};
				// The descriptor array must have one entry per parameter of method0, so it is
				// empty here.
				method = new MethodDescriptor(method0,methodParameterDescriptor);
			}
            catch(Throwable t) {
				handleException(t);
				// If method0 is still null, this constructor throws as well, and the outer catch
				// makes the method return null.
				method = new MethodDescriptor(method0);
			}
        } catch(Throwable t) {handleException(t);}
        return method;
    }
    
    // Method descriptor for espansioneOrizzontale
    public MethodDescriptor getEspansioneOrizzontaleMethodDescriptor() {
        MethodDescriptor method = null;
        try {
            Method method0 = null;
            
            try {
				Class[] method0Parameters = new Class[] {
                };
				method0 = getBeanClass().getMethod("getEspansioneOrizzontale", method0Parameters);
			}
            catch(Throwable t) {
				handleException(t);
				method0 = findMethod(getBeanClass(), "getEspansioneOrizzontale", 0);
			}
            try {
				ParameterDescriptor[] methodParameterDescriptor = new ParameterDescriptor[] {
					};
				method = new MethodDescriptor(method0,methodParameterDescriptor);
			}
            catch(Throwable t) {
				handleException(t);
				method = new MethodDescriptor(method0);
			}
        } catch(Throwable t) {handleException(t);}
        return method;
    }
    
    /**
     * Returns the BeanInfo of the bean's superclass, so that its
     * properties are also available.
     * @return    the superclass BeanInfo, or null if it cannot be obtained
      */
    public BeanInfo[] getAdditionalBeanInfo() {
        BeanInfo[] additionalBi = null;
        BeanInfo bi = null;
        Class superclass = null;
        
        try {
            // A null bean descriptor makes this throw, and the method then returns null, meaning
            // no additional info.
            superclass = getBeanDescriptor().getBeanClass().getSuperclass();
        } catch(Throwable t) {
            return null;
        }
        //this section adds the superclass to the BeanInfo environment
        try {
            // Introspection of the superclass fails with an IntrospectionException, which leaves
            // the result null.
            bi = Introspector.getBeanInfo(superclass);
        }
        catch(IntrospectionException ex) {
            bi = null;
        }
        if (bi != null) {
            additionalBi = new BeanInfo[1];
            additionalBi[0] = bi;
        }

        return additionalBi;
    }
    /**
     * Intentionally a no-op: every caught Throwable passed here is dropped.
     */
    private void handleException(Throwable t) {
    }
    
}
