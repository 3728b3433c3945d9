/*
 * Describes GericoCheckBox to JavaBeans introspection through two own properties, horizontal
 * alignment (with an editor class) and horizontal expansion, while getAdditionalBeanInfo adds the
 * superclass's BeanInfo so inherited properties still appear. Each property descriptor tries
 * getMethod first, then findMethod by name and parameter count, then PropertyDescriptor's own
 * name-based lookup. Every failure goes to handleException, which ignores it.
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

public class GericoCheckBoxBeanInfo extends SimpleBeanInfo {
	
	/**
	 * Three fallback tiers build the descriptor; if the last PropertyDescriptor constructor also
	 * throws, the outer catch leaves the result null.
	 */
	public PropertyDescriptor allineamentoOrizzontaleComponentePropertyDescriptor() {
		PropertyDescriptor aDescriptor = null;
		try {
			try {
				Method aGetMethod = null;
				try {
					Class[] aGetMethodParameterTypes = new Class[0];
					aGetMethod = getBeanClass().getMethod("getAllineamentoOrizzontaleComponente", aGetMethodParameterTypes);
				} catch (Throwable e) {
					handleException(e);
					aGetMethod = findMethod(getBeanClass(), "getAllineamentoOrizzontaleComponente", 0); //prendi un metodo perchè getMethod non ha trovato niente
				}
				Method aSetMethod = null;
				try {
					Class[] aSetMethodParameterTypes = {int.class};
					aSetMethod = getBeanClass().getMethod("setAllineamentoOrizzontaleComponente", aSetMethodParameterTypes);
				} catch (Throwable e) {
					handleException(e);
					aSetMethod = findMethod(getBeanClass(), "setAllineamentoOrizzontaleComponente", 1); //prendi un metodo perchè setMethod non ha trovato niente
				}
				aDescriptor = new PropertyDescriptor("allineamentoOrizzontaleComponente", aGetMethod, aSetMethod);
			} catch (Throwable t) {
				handleException(t);
				aDescriptor = new PropertyDescriptor("allineamentoOrizzontaleComponente", getBeanClass());
			}
			// The editor is loaded by name, so a missing class only lands in the outer catch and
			// the descriptor is returned without an editor.
			aDescriptor.setPropertyEditorClass(Class.forName("view.AllineamentoOrizzontaleEditor"));
		} catch (Throwable t) {
			handleException(t);
		}
		return aDescriptor;
	}
	
	/**
	 * Same tiered lookup as the alignment property, but with a boolean setter and no property
	 * editor.
	 */
	public PropertyDescriptor espansioneOrizzontalePropertyDescriptor() {
		PropertyDescriptor aDescriptor = null;
		try {
			try {
				Method aGetMethod = null;
				try {
					Class[] aGetMethodParameterTypes = new Class[0];
					aGetMethod = getBeanClass().getMethod("getEspansioneOrizzontale", aGetMethodParameterTypes);
				} catch (Throwable e) {
					handleException(e);
					aGetMethod = findMethod(getBeanClass(), "getEspansioneOrizzontale", 0); //prendi un metodo perchè getMethod non ha trovato niente
				}
				Method aSetMethod = null;
				try {
					Class[] aSetMethodParameterTypes = {boolean.class};
					aSetMethod = getBeanClass().getMethod("setEspansioneOrizzontale", aSetMethodParameterTypes);
				} catch (Throwable e) {
					handleException(e);
					aSetMethod = findMethod(getBeanClass(), "setEspansioneOrizzontale", 1); //prendi un metodo perchè setMethod non ha trovato niente
				}
				aDescriptor = new PropertyDescriptor("espansioneOrizzontale", aGetMethod, aSetMethod);
			} catch (Throwable t) {
				handleException(t);
				aDescriptor = new PropertyDescriptor("espansioneOrizzontale", getBeanClass());
			}
		} catch (Throwable t) {
			handleException(t);
		}
		return aDescriptor;
	}

	/**
	 * Cerca nella classe un metodo pubblico per nome e numero di parametri
	 */
	public static Method findMethod(Class aClass, String methodName, int parameterCount) {
		try {
			Method[] methods = aClass.getMethods();
			// Returns the first public method whose name and parameter count match; parameter
			// types are not compared, so among overloads with the same count the order of
			// getMethods decides.
			for (int index = 0; index < methods.length; index++) {
				Method method = methods[index];
				if (method.getParameterTypes().length != parameterCount)
					continue;
				if (!method.getName().equals(methodName))
					continue;
				return method;
			}
			return null;
		} catch (Throwable t) { //se non trova nulla mi ritorna null
			return null;
		}
	}

	public BeanInfo[] getAdditionalBeanInfo() {
		BeanInfo superBeanInfo = null;
		Class superClass;
		try {
			// getBeanDescriptor can return null, and the resulting exception makes this method
			// return null.
			superClass = getBeanDescriptor().getBeanClass().getSuperclass();
		} catch (Throwable e) {
			return null;
		}
		try {
			// For GericoCheckBox this introspects JCheckBox; if introspection fails, superBeanInfo
			// stays null and the method returns null, so no additional BeanInfo is offered.
			superBeanInfo = Introspector.getBeanInfo(superClass);
		} catch (IntrospectionException e) {}
		if (superBeanInfo != null) {
			BeanInfo[] ret = new BeanInfo[1];
			ret[0] = superBeanInfo;
			return ret;
		}
		return null;
	}

	public static Class getBeanClass() {
		return GericoCheckBox.class;
	}

	public static String getBeanClassName() {
		return "jaldeTia.GericoCheckBox";
	}

	/**
	 * Restituisce un Bean Descriptor associato al bean.
	 */
	public BeanDescriptor getBeanDescriptor() {
		BeanDescriptor aDescriptor = null;
		try {
			aDescriptor = new BeanDescriptor(getBeanClass());
		} catch (Throwable e) {}
		return aDescriptor;
	}

	/**
	 * Restituisce la descrizione dell'evento.
	 */
	public EventSetDescriptor[] getEventSetDescriptors() {
		try {
			// An empty array, unlike null, tells the Introspector that this BeanInfo itself
			// declares no event sets rather than asking for automatic analysis.
			EventSetDescriptor[] aDescriptorList = {};
			return aDescriptorList;
		} catch (Throwable t) {
			handleException(t);
			return null;
		}
	}

	/**
	 * Restituisce la descrizione del metodo.
	 */
	public MethodDescriptor[] getMethodDescriptors() {
		try {
			// Likewise declares no methods of its own here; inherited ones can still come through
			// getAdditionalBeanInfo.
			MethodDescriptor[] aDescriptorList = {};
			return aDescriptorList;
		} catch (Throwable t) {
			handleException(t);
			return null;
		}
	}

	/**
	 * Restituisce la descrizione della proprietà.
	 */
	public PropertyDescriptor[] getPropertyDescriptors() {
		try {
			// Each entry can be null if its builder failed completely.
			PropertyDescriptor[] aDescriptorList = {
				allineamentoOrizzontaleComponentePropertyDescriptor(),
				espansioneOrizzontalePropertyDescriptor()};
			return aDescriptorList;
		} catch (Throwable t) {
			handleException(t);
			return null;
		}
	}

	/**
	 * Empty, so errors in each lookup tier are swallowed and the next fallback runs silently.
	 */
	private void handleException(Throwable t) {
	}
}
