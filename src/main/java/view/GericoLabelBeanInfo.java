/*
 * Supplies JavaBeans introspection data for GericoLabel, so that java.beans.Introspector or a
 * builder tool sees seven editable properties, no event sets or methods of its own, and the
 * superclass's bean info merged in. getPropertyDescriptors calls one descriptor method per
 * property. Each of these looks up the getter and setter by exact signature, then falls back to a
 * scan by name and argument count, and finally to the name-only PropertyDescriptor constructor.
 * Every failure goes to handleException, which does nothing, so a broken accessor shows up only as
 * a null descriptor or as one missing its editor or flags.
 */
package view;

import java.beans.BeanDescriptor;
import java.beans.BeanInfo;
import java.beans.EventSetDescriptor;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.MethodDescriptor;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;
import java.lang.reflect.Method;

public class GericoLabelBeanInfo extends SimpleBeanInfo {

public PropertyDescriptor allineamentoOrizzontaleComponentePropertyDescriptor() {
		PropertyDescriptor aDescriptor = null;
		
		try {
			
			try {
				Method aGetMethod = null;
				try {
				Class[] aGetMethodParameterTypes= {};
				// getMethod sees only public methods, inherited ones included, with exactly these
				// parameter types; a NoSuchMethodException sends control to findMethod below.
				aGetMethod = getBeanClass().getMethod("getAllineamentoOrizzontaleComponente", aGetMethodParameterTypes);
				} catch(Throwable exception) {
					handleException(exception); 
					// This fallback ignores parameter and return types, so any public no-argument
					// method with this name is accepted.
					aGetMethod = findMethod(getBeanClass(), "getAllineamentoOrizzontaleComponente", 0);
				}
				Method aSetMethod = null;
				try {
					Class[] aSetMethodParameterTypes= { int.class };
					// The lookup needs a primitive int parameter; a setter taking Integer fails
					// here and is then found by findMethod with a count of 1.
					aSetMethod = getBeanClass().getMethod("setAllineamentoOrizzontaleComponente", aSetMethodParameterTypes);
				} catch(Throwable exception) {
					handleException(exception);
					aSetMethod = findMethod(getBeanClass(), "setAllineamentoOrizzontaleComponente", 1);
				}
				// PropertyDescriptor rejects a getter and setter whose types disagree; that
				// IntrospectionException leads to the name-only constructor, which derives the
				// accessor names from the property name itself.
				aDescriptor = new PropertyDescriptor("allineamentoOrizzontaleComponente", aGetMethod, aSetMethod);
			} catch(Throwable exception) {
				handleException(exception);
				aDescriptor = new PropertyDescriptor("allineamentoOrizzontaleComponente", getBeanClass() );
			}
		
			// The editor class is loaded by name on each call. If it cannot be loaded, the
			// ClassNotFoundException is caught below and the descriptor already built is returned
			// without an editor.
			aDescriptor.setPropertyEditorClass(java.lang.Class.forName("view.AllineamentoOrizzontaleEditor"));
			
			
		} catch(Throwable exception) {
			handleException(exception);
		};
		
		return aDescriptor;
		
	}

/**
 * Same lookup chain for the boolean property espansioneOrizzontale, but with no editor, bound flag
 * or description set.
 */
public PropertyDescriptor espansioneOrizzontalePropertyDescriptor() {
		PropertyDescriptor aDescriptor = null;
		
		try {
			
			try {
				Method aGetMethod = null;
				try {
				Class[] aGetMethodParameterTypes= {  };
				aGetMethod = getBeanClass().getMethod("getEspansioneOrizzontale", aGetMethodParameterTypes);
				} catch(Throwable exception) {
					handleException(exception); 
					aGetMethod = findMethod(getBeanClass(), "getEspansioneOrizzontale", 0);
				}
				Method aSetMethod = null;
				try {
					Class[] aSetMethodParameterTypes= { boolean.class };
					aSetMethod= getBeanClass().getMethod("setEspansioneOrizzontale", aSetMethodParameterTypes);
				} catch(Throwable exception) {
					handleException(exception);
					aSetMethod= findMethod(getBeanClass() , "setEspansioneOrizzontale", 1);
				}
				aDescriptor = new PropertyDescriptor("espansioneOrizzontale", aGetMethod, aSetMethod);
			} catch(Throwable exception) {
				handleException(exception);
				// For a boolean property, the name-only constructor also accepts an
				// isEspansioneOrizzontale getter, because JavaBeans naming allows the "is" prefix.
				aDescriptor= new PropertyDescriptor("espansioneOrizzontale", getBeanClass() );
			}
		
			
			
		} catch(Throwable exception) {
			handleException(exception);
		};
		return aDescriptor;
	
	}

/**
 * Scans the public methods, inherited ones included, and returns the first whose name and
 * parameter count both match. When two overloads share both, the result depends on the order from
 * getMethods, which is unspecified. Returns null when nothing matches or the scan throws, so
 * callers never get an exception from here.
 */
public static java.lang.reflect.Method findMethod(java.lang.Class aClass, java.lang.String methodName, int parameterCount) {
		try {
			java.lang.reflect.Method[] methods = aClass.getMethods();
			for(int index=0; index<methods.length; index++)
				if(methods[index].getParameterTypes().length == parameterCount && methods[index].getName().equals(methodName))
				return methods[index];
			
			return null;
		} catch(java.lang.Throwable exception) {
			return null;
		}
	}

/**
 * Hands the superclass's BeanInfo to the Introspector so that properties GericoLabel inherits are
 * combined with the ones listed here. Returns null, meaning no additional info, when the bean
 * descriptor is null (the resulting NullPointerException is caught) or when introspecting the
 * superclass fails.
 */
public BeanInfo[] getAdditionalBeanInfo() {
		Class superClass = null;
		try {
			superClass= this.getBeanDescriptor().getBeanClass().getSuperclass();
		} catch(Throwable exception) {
			return null;
		}
		java.beans.BeanInfo superBeanInfo= null;
		try {
			// An IntrospectionException is swallowed here, which leaves superBeanInfo null so the
			// check below returns null.
			superBeanInfo= java.beans.Introspector.getBeanInfo(superClass);
		} catch(java.beans.IntrospectionException exception) {
			// A superclass is missing BeanInfo
		}
		if(superBeanInfo == null)
			return null;
		
		BeanInfo[] ret = new BeanInfo[] { superBeanInfo };
		return ret;
	}

/**
 * Static, so every descriptor method resolves accessors against the same class; it must stay in
 * step with getBeanClassName, which repeats that class as a string.
 */
public static java.lang.Class getBeanClass() {
		return view.GericoLabel.class;
	}

public static java.lang.String getBeanClassName() {
		return "view.GericoLabel";
	}

/**
 * A new descriptor is built on every call; the null returned on failure makes
 * getAdditionalBeanInfo return null as well.
 */
public BeanDescriptor getBeanDescriptor() {
		BeanDescriptor aDescriptor = null;
		try {
			aDescriptor = new BeanDescriptor(getBeanClass() );
		} catch(Throwable exception) {
			// Null returned as default value in case of exception
		}
		return aDescriptor;
	
	}

public EventSetDescriptor[] getEventSetDescriptors() {
		
		try {
			// A non-null empty array, unlike the null that SimpleBeanInfo returns by default,
			// tells the Introspector to skip reflective discovery of event sets for this class.
			EventSetDescriptor[] aDescriptorList = {};
			return aDescriptorList;
		} catch(Throwable exception) {
			handleException(exception);
		};
		return null;
	
	}

public MethodDescriptor[] getMethodDescriptors() {
		
		try {
			// Likewise, an empty array rather than null stops reflective discovery of methods for
			// this class.
			MethodDescriptor[] aDescriptorList = {};
			return aDescriptorList;
		} catch(Throwable exception) {
			handleException(exception);
		};
		return null;
	
	}

public PropertyDescriptor[] getPropertyDescriptors() {
		
		try {
			// Each entry comes from one descriptor method and is null if that method's fallbacks
			// all failed. Fresh descriptors are built on every call, so changes made to a returned
			// descriptor are not kept.
			PropertyDescriptor[] aDescriptorList = { allineamentoOrizzontaleComponentePropertyDescriptor(), espansioneOrizzontalePropertyDescriptor(), horizontalAlignmentPropertyDescriptor(), horizontalTextPositionPropertyDescriptor(), larghezzaComponenteRiferimentoPropertyDescriptor(), verticalAlignmentPropertyDescriptor(), verticalTextPositionPropertyDescriptor() };
			return aDescriptorList;
		} catch(Throwable exception) {
			handleException(exception);
		};
		return null;
	
	}

/**
 * Empty, so every exception caught anywhere in this class is dropped without a trace.
 */
private void handleException(Throwable exception) {

}

public PropertyDescriptor horizontalAlignmentPropertyDescriptor() {
		PropertyDescriptor aDescriptor = null;
		
		try {
			
			try {
				Method aGetMethod = null;
				try {
				Class[] aGetMethodParameterTypes= {};
				aGetMethod = getBeanClass().getMethod("getHorizontalAlignment", aGetMethodParameterTypes);
				} catch(Throwable exception) {
					handleException(exception); 
					aGetMethod = findMethod(getBeanClass(), "getHorizontalAlignment", 0);
				}
				Method aSetMethod = null;
				try {
					Class[] aSetMethodParameterTypes= { int.class };
					aSetMethod = getBeanClass().getMethod("setHorizontalAlignment", aSetMethodParameterTypes);
				} catch(Throwable exception) {
					handleException(exception);
					aSetMethod = findMethod(getBeanClass(), "setHorizontalAlignment", 1);
				}
				aDescriptor = new PropertyDescriptor("horizontalAlignment", aGetMethod, aSetMethod);
			} catch(Throwable exception) {
				handleException(exception);
				aDescriptor = new PropertyDescriptor("horizontalAlignment", getBeanClass() );
			}
		
			// Marked bound, so tools expect GericoLabel to fire a PropertyChangeEvent when this
			// value changes. The short description is the text builder tools show for the
			// property.
			aDescriptor.setBound(true);
			aDescriptor.setShortDescription("Horizontal alignment of icon and text in button");
			
		} catch(Throwable exception) {
			handleException(exception);
		};
		
		return aDescriptor;
		
	}

public PropertyDescriptor horizontalTextPositionPropertyDescriptor() {
		PropertyDescriptor aDescriptor = null;
		
		try {
			
			try {
				Method aGetMethod = null;
				try {
				Class[] aGetMethodParameterTypes= {};
				aGetMethod = getBeanClass().getMethod("getHorizontalTextPosition", aGetMethodParameterTypes);
				} catch(Throwable exception) {
					handleException(exception); 
					aGetMethod = findMethod(getBeanClass(), "getHorizontalTextPosition", 0);
				}
				Method aSetMethod = null;
				try {
					Class[] aSetMethodParameterTypes= { int.class };
					aSetMethod = getBeanClass().getMethod("setHorizontalTextPosition", aSetMethodParameterTypes);
				} catch(Throwable exception) {
					handleException(exception);
					aSetMethod = findMethod(getBeanClass(), "setHorizontalTextPosition", 1);
				}
				aDescriptor = new PropertyDescriptor("horizontalTextPosition", aGetMethod, aSetMethod);
			} catch(Throwable exception) {
				handleException(exception);
				aDescriptor = new PropertyDescriptor("horizontalTextPosition", getBeanClass() );
			}
		
			// Unlike the alignment properties, this one is not marked bound; it gets only a
			// description.
			aDescriptor.setShortDescription("Horizontal position of text relative to the icon");
			
		} catch(Throwable exception) {
			handleException(exception);
		};
		
		return aDescriptor;
		
	}

/**
 * Describes the int property larghezzaComponenteRiferimento with neither an editor nor a
 * description, so tools fall back to whatever editor they register for int.
 */
public PropertyDescriptor larghezzaComponenteRiferimentoPropertyDescriptor() {
		PropertyDescriptor aDescriptor = null;
		
		try {
			
			try {
				Method aGetMethod = null;
				try {
				Class[] aGetMethodParameterTypes= {};
				aGetMethod = getBeanClass().getMethod("getLarghezzaComponenteRiferimento", aGetMethodParameterTypes);
				} catch(Throwable exception) {
					handleException(exception); 
					aGetMethod = findMethod(getBeanClass(), "getLarghezzaComponenteRiferimento", 0);
				}
				Method aSetMethod = null;
				try {
					Class[] aSetMethodParameterTypes= { int.class };
					aSetMethod = getBeanClass().getMethod("setLarghezzaComponenteRiferimento", aSetMethodParameterTypes);
				} catch(Throwable exception) {
					handleException(exception);
					aSetMethod = findMethod(getBeanClass(), "setLarghezzaComponenteRiferimento", 1);
				}
				aDescriptor = new PropertyDescriptor("larghezzaComponenteRiferimento", aGetMethod, aSetMethod);
			} catch(Throwable exception) {
				handleException(exception);
				aDescriptor = new PropertyDescriptor("larghezzaComponenteRiferimento", getBeanClass() );
			}
		
			
		} catch(Throwable exception) {
			handleException(exception);
		};
		
		return aDescriptor;
		
	}

public PropertyDescriptor verticalAlignmentPropertyDescriptor() {
		PropertyDescriptor aDescriptor = null;
		
		try {
			
			try {
				Method aGetMethod = null;
				try {
				Class[] aGetMethodParameterTypes= {};
				aGetMethod = getBeanClass().getMethod("getVerticalAlignment", aGetMethodParameterTypes);
				} catch(Throwable exception) {
					handleException(exception); 
					aGetMethod = findMethod(getBeanClass(), "getVerticalAlignment", 0);
				}
				Method aSetMethod = null;
				try {
					Class[] aSetMethodParameterTypes= { int.class };
					aSetMethod = getBeanClass().getMethod("setVerticalAlignment", aSetMethodParameterTypes);
				} catch(Throwable exception) {
					handleException(exception);
					aSetMethod = findMethod(getBeanClass(), "setVerticalAlignment", 1);
				}
				aDescriptor = new PropertyDescriptor("verticalAlignment", aGetMethod, aSetMethod);
			} catch(Throwable exception) {
				handleException(exception);
				aDescriptor = new PropertyDescriptor("verticalAlignment", getBeanClass() );
			}
		
			// Bound, like horizontalAlignment, for the same reason: tools listen for property
			// change events on it.
			aDescriptor.setBound(true);
			aDescriptor.setShortDescription("Vertical alignment of icon and text in button");
			
		} catch(Throwable exception) {
			handleException(exception);
		};
		
		return aDescriptor;
		
	}

public PropertyDescriptor verticalTextPositionPropertyDescriptor() {
		PropertyDescriptor aDescriptor = null;
		
		try {
			
			try {
				Method aGetMethod = null;
				try {
				Class[] aGetMethodParameterTypes= {};
				aGetMethod = getBeanClass().getMethod("getVerticalTextPosition", aGetMethodParameterTypes);
				} catch(Throwable exception) {
					handleException(exception); 
					aGetMethod = findMethod(getBeanClass(), "getVerticalTextPosition", 0);
				}
				Method aSetMethod = null;
				try {
					Class[] aSetMethodParameterTypes= { int.class };
					aSetMethod = getBeanClass().getMethod("setVerticalTextPosition", aSetMethodParameterTypes);
				} catch(Throwable exception) {
					handleException(exception);
					aSetMethod = findMethod(getBeanClass(), "setVerticalTextPosition", 1);
				}
				aDescriptor = new PropertyDescriptor("verticalTextPosition", aGetMethod, aSetMethod);
			} catch(Throwable exception) {
				handleException(exception);
				aDescriptor = new PropertyDescriptor("verticalTextPosition", getBeanClass() );
			}
		
			// Not bound, matching horizontalTextPosition; only the description is added.
			aDescriptor.setShortDescription("Vertical position of text relative to the icon");
			
		} catch(Throwable exception) {
			handleException(exception);
		};
		
		// Null here only when every fallback in the inner block threw, so getPropertyDescriptors
		// can end up with a null entry.
		return aDescriptor;
		
	}

}
