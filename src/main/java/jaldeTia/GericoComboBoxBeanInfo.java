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

public class GericoComboBoxBeanInfo extends SimpleBeanInfo {

/**
 * Finds a public method by name and parameter count.
 */
public static Method findMethod(Class aClass, String methodName, int parameterCount) {
	// Returns the first public method with that name and parameter count, ignoring parameter
	// types. Any failure gives null.
	try {
		Method[] methods = aClass.getMethods();
		for (int index = 0; index < methods.length; index++) {
			Method method = methods[index];
			if( (method.getParameterTypes().length == parameterCount) && (method.getName().equals(methodName)) )
				return method;
		}
	} catch (Throwable exception) {
		// Ignored: method not found.
	}
	return null;
}
/**
 * @return java.beans.PropertyDescriptor
 */
public PropertyDescriptor allineamentoOrizzontaleComponentePropertyDescriptor() {
	PropertyDescriptor aDescriptor = null;

	try {
		try {
			Method aGetMethod = null;
			try {
				Class[] aGetMethodParameterTypes = new Class[0];
				aGetMethod = getBeanClass().getMethod("getAllineamentoOrizzontaleComponente", aGetMethodParameterTypes);
			} catch (Throwable exception) {
				// Handle the exception whatever the problem - use the workaround
				handleException(exception);
				aGetMethod = findMethod(getBeanClass(), "getAllineamentoOrizzontaleComponente", 0);
			}
			
			Method aSetMethod = null;
			try {
				Class[] aSetMethodParameterTypes = new Class[1];
				aSetMethodParameterTypes[0] = int.class;
				aSetMethod = getBeanClass().getMethod("setAllineamentoOrizzontaleComponente", aSetMethodParameterTypes);
			} catch (Throwable exception) {
				// Handle the exception whatever the problem - use the workaround
				handleException(exception);
				aSetMethod = findMethod(getBeanClass(), "setAllineamentoOrizzontaleComponente", 1);
			}

			aDescriptor = new PropertyDescriptor("allineamentoOrizzontaleComponente", aGetMethod, aSetMethod);
		} catch (Throwable exception) {
			// Handle the exception whatever the problem - use the workaround
			handleException(exception);
			// Falls back to finding the accessors by naming convention on the bean class.
			aDescriptor = new PropertyDescriptor("allineamentoOrizzontaleComponente", getBeanClass());
		} 
		// If the editor class cannot be loaded, the descriptor is still returned, without an
		// editor. If both constructions failed, aDescriptor is null and this line throws into the
		// same catch, so null is returned.
		aDescriptor.setPropertyEditorClass(java.lang.Class.forName("view.AllineamentoOrizzontaleEditor"));
	} catch (Throwable exception) {
		// Handle failure to load property editor class here
		handleException(exception);
	} 
	
	return aDescriptor;
}
/**
 * @return java.beans.PropertyDescriptor
 */
public PropertyDescriptor espansioneOrizzontalePropertyDescriptor() {
	PropertyDescriptor aDescriptor = null;

	try {
		try {
			Method aGetMethod = null;
			try {
				Class[] aGetMethodParameterTypes = new Class[0];
				aGetMethod = getBeanClass().getMethod("getEspansioneOrizzontale", aGetMethodParameterTypes);
			} catch (Throwable exception) {
				// Handle the exception whatever the problem - use the workaround
				handleException(exception);
				aGetMethod = findMethod(getBeanClass(), "getEspansioneOrizzontale", 0);
			}

			Method aSetMethod = null;
			try {
				Class[] aSetMethodParameterTypes = new Class[1];
				aSetMethodParameterTypes[0] = boolean.class;
				aSetMethod = getBeanClass().getMethod("setEspansioneOrizzontale", aSetMethodParameterTypes);
			} catch (Throwable exception) {
				// Handle the exception whatever the problem - use the workaround
				handleException(exception);
				aSetMethod = findMethod(getBeanClass(), "setEspansioneOrizzontale", 1);
			}

			aDescriptor = new PropertyDescriptor("espansioneOrizzontale", aGetMethod, aSetMethod);
		} catch (Throwable exception) {
			// Handle the exception whatever the problem - use the workaround
			handleException(exception);
			aDescriptor = new PropertyDescriptor("espansioneOrizzontale", getBeanClass());
		} 
	} catch (Throwable exception) {
		handleException(exception);
	} 
	
	return aDescriptor;
}
/**
 * Returns additional bean information.
 *
 * @return BeanInfo[] the additional information sets
 */
public BeanInfo[] getAdditionalBeanInfo() {
	BeanInfo superBeanInfo = null;
	Class superClass;
	
	try {
		// A null bean descriptor throws here and leads to returning null, meaning no additional
		// info.
		superClass = getBeanDescriptor().getBeanClass().getSuperclass();
	}
	catch(Throwable exception) {
		return (BeanInfo[])null;
	}
	
	try {
		// Adding the JComboBox bean info keeps the inherited properties visible next to the two
		// declared here.
		superBeanInfo = Introspector.getBeanInfo(superClass);
	}
	catch (IntrospectionException exception) {}
	if (superBeanInfo != null) {
		BeanInfo[] ret = new BeanInfo[1];
		ret[0] = superBeanInfo;
		return ret;		
	}
	else {
		return (BeanInfo[])null;
	}
}
/**
 * Returns the beans class.
 *
 * @return Class
 */
public static Class getBeanClass() {
	return jaldeTia.GericoComboBox.class;
}
/**
 * Returns the beans class name.
 *
 * @return String
 */
public static String getBeanClassName() {
	return "jaldeTia.GericoComboBox";
}
/**
 * Returns the bean descriptor.
 *
 * @return BeanDescriptor - the default bean descriptor describing this class
 */
public BeanDescriptor getBeanDescriptor() {
	BeanDescriptor aDescriptor = null;
	try {
		aDescriptor = new BeanDescriptor(jaldeTia.GericoComboBox.class);
	} catch (Throwable exception) {
		// Handle failure to create a bean descriptor
	}
	return aDescriptor;
}
/**
 * Returns the event set descriptors.
 *
 * @return EventSetDescriptor[]
 */
public EventSetDescriptor[] getEventSetDescriptors() {
	try {
		// An empty array, unlike null, tells introspection there is nothing to discover at this
		// level. Events and methods therefore come only from the JComboBox info in
		// getAdditionalBeanInfo.
		EventSetDescriptor[] aDescriptorList = {
			};
		return aDescriptorList;
	} catch (Throwable exception) {
		// Handle failure to create event set descriptors
		handleException(exception);
	}
	return null;
}
/**
 * Returns the method descriptors.
 *
 * @return MethodDescriptor[]
 */
public  MethodDescriptor[] getMethodDescriptors() {
	try {
		MethodDescriptor[] aDescriptorList = {
			};
		return aDescriptorList;
	} catch (Throwable exception) {
		// Handle failure to create method descriptors
		handleException(exception);
	}
	return null;
}
/**
 * Returns the property descriptors.
 *
 * @return PropertyDescriptor[]
 */
public PropertyDescriptor[] getPropertyDescriptors() {
	try {
		// Either element may be null when its descriptor could not be built.
		PropertyDescriptor[] aDescriptorList = {
				allineamentoOrizzontaleComponentePropertyDescriptor(),
				espansioneOrizzontalePropertyDescriptor()			
		};
		return aDescriptorList;
	} catch (Throwable exception) {
		// Handle failure to create property descriptors
		handleException(exception);
	}
	return null;
}
/**
 * Ignores the given exception.
 *
 * @param exception the exception
 */
private void handleException(Throwable exception) {
}
}
