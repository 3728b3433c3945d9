/*
 * JavaBeans metadata for GericoScrollPane, read by the Introspector and by builder tools. It
 * publishes four properties: the two custom ones plus both scroll bar policies. It also gives
 * method descriptors for the two custom getters, no event sets of its own, and the superclass's
 * bean info as additional info. Each descriptor is built by reflection with a fallback at each
 * step, and failures are caught and ignored. A descriptor that cannot be built therefore comes
 * back as null rather than throwing.
 */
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
 * Manages the design-time properties, methods, and events of the GericoScrollPane class.
 */
public class GericoScrollPaneBeanInfo extends SimpleBeanInfo 
{
/**
 * Property descriptor for property "allineamentoOrizzontaleComponente".
 * @return java.beans.PropertyDescriptor
 */
public PropertyDescriptor allineamentoOrizzontaleComponentePropertyDescriptor()
{
	/* This is a property */

	PropertyDescriptor aDescriptor = null;
	
	// The getter and setter are looked up by exact signature first, then by name and parameter
	// count through findMethod; if building the descriptor from them still fails, the (name,
	// class) constructor lets the Introspector find the accessors by naming convention.
	try
	{
		try 
		{
			Method aGetMethod = null;

			try
			{
				Class[] aGetMethodParameterTypes = {};
				aGetMethod = getBeanClass().getMethod("getAllineamentoOrizzontaleComponente", aGetMethodParameterTypes);
			}
			catch (Throwable exception)
			{
				handleException(exception);
				aGetMethod = findMethod(getBeanClass(), "getAllineamentoOrizzontaleComponente", 0);
			}
			
			Method aSetMethod = null;

			try
			{
				Class[] aSetMethodParameterTypes = {Integer.TYPE};
				aSetMethod = getBeanClass().getMethod("setAllineamentoOrizzontaleComponente", aSetMethodParameterTypes);
			}
			catch (Throwable exception)
			{
				handleException(exception);
				aSetMethod = findMethod(getBeanClass(), "setAllineamentoOrizzontaleComponente", 1);
			}
			
			aDescriptor = new PropertyDescriptor("allineamentoOrizzontaleComponente", aGetMethod, aSetMethod);
		}

		catch(Throwable exception)
		{
			handleException(exception);
			aDescriptor = new PropertyDescriptor("allineamentoOrizzontaleComponente", getBeanClass());
		}

    // The editor class is loaded by name; if it cannot be loaded the error is ignored and the
    // descriptor, already assigned, is returned without a custom editor. Moving or renaming that
    // editor class requires changing this string too.
    aDescriptor.setPropertyEditorClass(Class.forName("view.AllineamentoOrizzontaleEditor"));
    }
	catch(Throwable exception)
	{
	    handleException(exception);
	}
	
	return aDescriptor;
}
/**
 * Property descriptor for property "espansioneOrizzontale".
 * @return java.beans.PropertyDescriptor
 */
public PropertyDescriptor espansioneOrizzontalePropertyDescriptor()
{
	/* This is a property */

	PropertyDescriptor aDescriptor = null;
	
	try
	{
		try 
		{
			Method aGetMethod = null;

			try
			{
				Class[] aGetMethodParameterTypes = {};
				aGetMethod = getBeanClass().getMethod("getEspansioneOrizzontale", aGetMethodParameterTypes);
			}
			catch (Throwable exception)
			{
				handleException(exception);
				aGetMethod = findMethod(getBeanClass(), "getEspansioneOrizzontale", 0);
			}
			
			Method aSetMethod = null;

			try
			{
				// Boolean.TYPE matches the primitive boolean parameter; the boxed Boolean class
				// would not match.
				Class[] aSetMethodParameterTypes = {Boolean.TYPE};
				aSetMethod = getBeanClass().getMethod("setEspansioneOrizzontale", aSetMethodParameterTypes);
			}
			catch (Throwable exception)
			{
				handleException(exception);
				aSetMethod = findMethod(getBeanClass(), "setEspansioneOrizzontale", 1);
			}
			
			aDescriptor = new PropertyDescriptor("espansioneOrizzontale", aGetMethod, aSetMethod);
		}

		catch(Throwable exception)
		{
			handleException(exception);
			// Unlike the alignment property, no custom editor or short description is attached
			// here.
			aDescriptor = new PropertyDescriptor("espansioneOrizzontale", getBeanClass());
		}
	}
	catch(Throwable exception)
	{
	    handleException(exception);
	}
	
	return aDescriptor;
}
/**
 * Finds a public method by name and number of parameters.
 */
public static Method findMethod(Class aClass, String methodName, int parameterCount) 
{
	try
	{
		Method[] methods = aClass.getMethods();

		for (int index = 0; index < methods.length; index++)
		{
			Method method = methods[index];

			// Parameter types are not compared, and getMethods returns inherited public methods in
			// no specified order, so with two overloads of equal arity either may be returned;
			// null means no match or a reflection failure.
			if ((method.getParameterTypes().length == parameterCount) && 
			    (method.getName().equals(methodName)))
				return method;
		}

		return null;
	}
	catch (Throwable exception)
	{
		return null;
	}
}
/**
 * Property descriptors for the related class and superclass.
 * @return java.beans.BeanInfo[]
 */
public BeanInfo[] getAdditionalBeanInfo() 
{
    BeanInfo superBeanInfo = null;
    Class superClass;

    try 
    {
        // The superclass comes from the bean descriptor, so here it is JScrollPane; if
        // getBeanDescriptor returned null, the resulting exception is caught and no extra info is
        // given.
        superClass = getBeanDescriptor().getBeanClass().getSuperclass(); 
    } 
    catch (Throwable t) 
    { 
        return null; 
    }
    
    try 
    { 
        // Introspecting the superclass supplies the inherited JScrollPane features without listing
        // them here; an IntrospectionException leaves the result null, and then null is returned.
        superBeanInfo = Introspector.getBeanInfo(superClass);
    } 
    catch (IntrospectionException exception)
    {
    }

    if (superBeanInfo != null) 
    {
        BeanInfo[] ret = new BeanInfo[1];
        ret[0] = superBeanInfo; 
        return ret; 
    }
    
    return null;
}
/**
 * Method descriptor for method "getAllineamentoOrizzontaleComponente".
 * @return java.beans.MethodDescriptor
 */
public MethodDescriptor getAllineamentoOrizzontaleComponenteMethodDescriptor()
{
	/* This is a method */

	MethodDescriptor aDescriptor = null;
	
	try
	{
		Method aMethod = null;

		try
		{
			Class[] aParameterTypes = {};
			aMethod = getBeanClass().getMethod("getAllineamentoOrizzontaleComponente", aParameterTypes);
		}

		catch (Throwable exception)
		{
			handleException(exception);
			aMethod = findMethod(getBeanClass(), "getAllineamentoOrizzontaleComponente", 0);
		}
			
		// First built with an empty parameter descriptor list, matching the getter's zero
		// parameters; if that fails, the one-argument constructor is tried, and any further
		// failure leaves null.
		try
		{
			ParameterDescriptor[] aParameterDescriptors = {};
			aDescriptor = new MethodDescriptor(aMethod, aParameterDescriptors);
		}

		catch (Throwable exception)
		{
			handleException(exception);
			aDescriptor = new MethodDescriptor(aMethod);

		}

	}
	catch(Throwable exception)
	{
		handleException(exception);
	}
	
	return aDescriptor;
}
/**
 * Returns the Bean class for the this Bean.
 * @return java.lang.Class
 */
public static Class getBeanClass()
{
	// Static so the descriptor builders can use it freely; every lookup and descriptor in this
	// class refers to it.
	return GericoScrollPane.class;
}
/**
 * Returns the name of the Bean class.
 * @return java.lang.String
 */
public static String getBeanClassName() 
{
    // The literal must be kept equal to GericoScrollPane's package and class name by hand.
    return "view.GericoScrollPane";
}
/**
 * Returns the descriptor for the Bean.
 * @return java.beans.BeanDescriptor
 */
public BeanDescriptor getBeanDescriptor() 
{
    BeanDescriptor aDescriptor = null;

    try 
    {
        // Built anew on every call; a failure is ignored and yields null, which
        // getAdditionalBeanInfo copes with.
        aDescriptor = new BeanDescriptor(GericoScrollPane.class);
    } 
    catch (Throwable exception) 
    {
    }

    return aDescriptor;
}
/**
 * Method descriptor for method "getEspansioneOrizzontale".
 * @return java.beans.MethodDescriptor
 */
public MethodDescriptor getEspansioneOrizzontaleMethodDescriptor()
{
	/* This is a method */

	MethodDescriptor aDescriptor = null;
	
	try
	{
		Method aMethod = null;

		try
		{
			Class[] aParameterTypes = {};
			aMethod = getBeanClass().getMethod("getEspansioneOrizzontale", aParameterTypes);
		}

		catch (Throwable exception)
		{
			handleException(exception);
			aMethod = findMethod(getBeanClass(), "getEspansioneOrizzontale", 0);
		}
			
		try
		{
			ParameterDescriptor[] aParameterDescriptors = {};
			aDescriptor = new MethodDescriptor(aMethod, aParameterDescriptors);
		}

		catch (Throwable exception)
		{
			handleException(exception);
			aDescriptor = new MethodDescriptor(aMethod);

		}

	}
	catch(Throwable exception)
	{
		handleException(exception);
	}
	
	return aDescriptor;
}
/**
 * This method returns an array of EventSetDescriptors.
 * @return java.beans.EventSetDescriptor[]
 */
public EventSetDescriptor[] getEventSetDescriptors()
{
	try
	{
		// An empty array rather than null states explicitly that this class declares no event
		// sets.
		EventSetDescriptor[] aDescriptorList = {
		};
		
		return aDescriptorList;
	}
	catch(Throwable exception)
	{
		handleException(exception);		
	}
	
	return null;
}
/**
 * This method returns an array of MethodDescriptors.
 * @return java.beans.MethodDescriptor[]
 */
public MethodDescriptor[] getMethodDescriptors()
{
	try
	{
		// Only the two custom getters are listed; a null from either builder ends up as a null
		// entry in the array.
		MethodDescriptor[] aDescriptorList = {
			getAllineamentoOrizzontaleComponenteMethodDescriptor(),
			getEspansioneOrizzontaleMethodDescriptor(),
		};
		
		return aDescriptorList;
	}
	catch(Throwable exception)
	{
		handleException(exception);		
	}
	
	return null;
}
/**
 * This method returns an array of PropertyDescriptors.
 * @return java.beans.PropertyDescriptor[]
 */
public java.beans.PropertyDescriptor[] getPropertyDescriptors()
{
	try
	{
		// Listing the two inherited scroll bar policies here attaches the short descriptions set
		// in their builders; any builder that returns null leaves a null entry in the array.
		PropertyDescriptor[] aDescriptorList = {
			allineamentoOrizzontaleComponentePropertyDescriptor(),
			espansioneOrizzontalePropertyDescriptor(),
			horizontalScrollBarPolicyPropertyDescriptor(),
			verticalScrollBarPolicyPropertyDescriptor(),
		};
		
		return aDescriptorList;
	}
	catch(Throwable exception)
	{
		handleException(exception);		
	}
	
	return null;
}
/**
 * Exceptions are ignored.
 */
private void handleException(Throwable exception) 
{
}

/**
 * Property descriptor for property "horizontalScrollBarPolicy".
 * @return java.beans.PropertyDescriptor
 */
public PropertyDescriptor horizontalScrollBarPolicyPropertyDescriptor()
{
	/* This is a property */

	PropertyDescriptor aDescriptor = null;
	
	try
	{
		try 
		{
			Method aGetMethod = null;

			try
			{
				Class[] aGetMethodParameterTypes = {};
				aGetMethod = getBeanClass().getMethod("getHorizontalScrollBarPolicy", aGetMethodParameterTypes);
			}
			catch (Throwable exception)
			{
				handleException(exception);
				aGetMethod = findMethod(getBeanClass(), "getHorizontalScrollBarPolicy", 0);
			}
			
			Method aSetMethod = null;

			try
			{
				// Integer.TYPE matches the primitive int parameter of JScrollPane's setter.
				Class[] aSetMethodParameterTypes = {Integer.TYPE};
				aSetMethod = getBeanClass().getMethod("setHorizontalScrollBarPolicy", aSetMethodParameterTypes);
			}
			catch (Throwable exception)
			{
				handleException(exception);
				aSetMethod = findMethod(getBeanClass(), "setHorizontalScrollBarPolicy", 1);
			}
			
			aDescriptor = new PropertyDescriptor("horizontalScrollBarPolicy", aGetMethod, aSetMethod);
		}

		catch(Throwable exception)
		{
			handleException(exception);
			aDescriptor = new PropertyDescriptor("horizontalScrollBarPolicy", getBeanClass());
		}
		// Runs on whichever constructor succeeded; if both failed, aDescriptor is null, the
		// resulting exception is caught below, and null is returned.
		aDescriptor.setShortDescription("Integer specifying how horizontal scroll bar appears");
	}
	catch(Throwable exception)
	{
		handleException(exception);
	}
	
	return aDescriptor;
}
/**
 * Property descriptor for property "verticalScrollBarPolicy".
 * @return java.beans.PropertyDescriptor
 */
public PropertyDescriptor verticalScrollBarPolicyPropertyDescriptor()
{
	/* This is a property */

	PropertyDescriptor aDescriptor = null;
	
	try
	{
		try 
		{
			Method aGetMethod = null;

			try
			{
				Class[] aGetMethodParameterTypes = {};
				aGetMethod = getBeanClass().getMethod("getVerticalScrollBarPolicy", aGetMethodParameterTypes);
			}
			catch (Throwable exception)
			{
				handleException(exception);
				aGetMethod = findMethod(getBeanClass(), "getVerticalScrollBarPolicy", 0);
			}
			
			Method aSetMethod = null;

			try
			{
				Class[] aSetMethodParameterTypes = {Integer.TYPE};
				aSetMethod = getBeanClass().getMethod("setVerticalScrollBarPolicy", aSetMethodParameterTypes);
			}
			catch (Throwable exception)
			{
				handleException(exception);
				aSetMethod = findMethod(getBeanClass(), "setVerticalScrollBarPolicy", 1);
			}
			
			aDescriptor = new PropertyDescriptor("verticalScrollBarPolicy", aGetMethod, aSetMethod);
		}

		catch(Throwable exception)
		{
			handleException(exception);
			aDescriptor = new PropertyDescriptor("verticalScrollBarPolicy", getBeanClass());
		}
		aDescriptor.setShortDescription("Integer specifying how vertical scroll bar appears");
	}
	catch(Throwable exception)
	{
		handleException(exception);
	}
	
	return aDescriptor;
}
}
