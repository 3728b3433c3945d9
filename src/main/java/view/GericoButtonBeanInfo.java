/*
 * Describes GericoButton as a JavaBean for java.beans.Introspector and visual builder tools.
 * getPropertyDescriptors and getMethodDescriptors fill their arrays by calling one builder method
 * for each property or method. Each builder looks up accessors by reflection against getBeanClass:
 * first with Class.getMethod and exact parameter types, then with findMethod by name and parameter
 * count. Every builder passes failures to handleException and falls back step by step, so a
 * missing accessor gives a weaker descriptor or a null entry rather than an exception.
 * getAdditionalBeanInfo returns the introspected superclass info so the Introspector can merge in
 * inherited features.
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

public class GericoButtonBeanInfo extends SimpleBeanInfo {

    /**
     * Builds the descriptor for the int property allineamentoOrizzontaleComponente and attaches
     * its custom editor. It returns null only when both the explicit-accessor constructor and the
     * by-name fallback constructor fail.
     */
    public PropertyDescriptor allineamentoOrizzontaleComponentePropertyDescriptor() {
        PropertyDescriptor aDescriptor = null;

        try {
            // This inner try covers building the descriptor. If the three-argument constructor
            // rejects the methods it was given, the catch falls back to the two-argument
            // constructor, which finds the accessors on the bean class by the get/set naming
            // convention.
            try {
                Method aGetMethod = null;
                try {
                    final Class[] aGetMethodParameterTypes = {};
                    // Class.getMethod matches only public methods, inherited ones included, with
                    // exactly these parameter types. When nothing matches, the
                    // NoSuchMethodException lands in the catch below.
                    aGetMethod = getBeanClass().getMethod("getAllineamentoOrizzontaleComponente", aGetMethodParameterTypes);
                } catch (final Throwable exception) {
                    handleException(exception);
                    // The fallback ignores return and parameter types. It can return null, and
                    // that null is then passed to the PropertyDescriptor constructor.
                    aGetMethod = findMethod(getBeanClass(), "getAllineamentoOrizzontaleComponente", 0);
                }

                Method aSetMethod = null;
                try {
                    // The lookup requires a primitive int parameter. A setter declared with
                    // Integer misses here and is found only by findMethod's name and count match.
                    final Class[] aSetMethodParameterTypes = {int.class};
                    aSetMethod = getBeanClass().getMethod("setAllineamentoOrizzontaleComponente", aSetMethodParameterTypes);
                } catch (final Throwable exception) {
                    handleException(exception);
                    aSetMethod = findMethod(getBeanClass(), "setAllineamentoOrizzontaleComponente", 1);
                }

                aDescriptor = new PropertyDescriptor("allineamentoOrizzontaleComponente", aGetMethod, aSetMethod);
            } catch (final Throwable exception) {
                handleException(exception);
                // PropertyDescriptor(name, class) throws IntrospectionException when the
                // conventional accessors are absent. That exception reaches the outer catch, and
                // the method returns null.
                aDescriptor = new PropertyDescriptor("allineamentoOrizzontaleComponente", getBeanClass());
            }

            // The editor class is loaded by name at run time. If loading fails, the outer catch
            // keeps the descriptor already built and returns it without an editor.
            aDescriptor.setPropertyEditorClass(Class.forName("view.AllineamentoOrizzontaleEditor"));

        } catch (final Throwable exception) {
            handleException(exception);
        }

        return aDescriptor;
    }

    /**
     * Uses the same lookup chain as allineamentoOrizzontaleComponentePropertyDescriptor, but for a
     * boolean property, and sets no editor or other attributes afterwards.
     */
    public PropertyDescriptor espansioneOrizzontalePropertyDescriptor() {
        PropertyDescriptor aDescriptor = null;

        try {
            try {
                Method aGetMethod = null;
                try {
                    final Class[] aGetMethodParameterTypes = {};
                    aGetMethod = getBeanClass().getMethod("getEspansioneOrizzontale", aGetMethodParameterTypes);
                } catch (final Throwable exception) {
                    handleException(exception);
                    aGetMethod = findMethod(getBeanClass(), "getEspansioneOrizzontale", 0);
                }

                Method aSetMethod = null;
                try {
                    // The setter must take a primitive boolean for the exact match to succeed.
                    final Class[] aSetMethodParameterTypes = {boolean.class};
                    aSetMethod = getBeanClass().getMethod("setEspansioneOrizzontale", aSetMethodParameterTypes);
                } catch (final Throwable exception) {
                    handleException(exception);
                    aSetMethod = findMethod(getBeanClass(), "setEspansioneOrizzontale", 1);
                }

                aDescriptor = new PropertyDescriptor("espansioneOrizzontale", aGetMethod, aSetMethod);
            } catch (final Throwable exception) {
                handleException(exception);
                aDescriptor = new PropertyDescriptor("espansioneOrizzontale", getBeanClass());
            }

        } catch (final Throwable exception) {
            handleException(exception);
        }

        return aDescriptor;
    }

    static public Method findMethod(Class aClass, java.lang.String methodName, int parameterCount)
    // Finds the first public method of the class (inherited ones included) with the given name and parameter count.
    {
        // Any throwable raised while scanning, such as a NullPointerException for a null aClass,
        // returns null, the same result as finding no match.
        try {
            // getMethods returns public methods in no particular order. With two overloads that
            // share a name and parameter count, which one comes back is not fixed. For example,
            // findMethod(getBeanClass(), "setHorizontalAlignment", 1) returns whichever
            // one-argument method of that name comes first, whatever its parameter type.
            Method[] methods = aClass.getMethods();

            for (int index = 0;
                 index < methods.length;
                 index++) {
                Method method = methods[index];

                if (method.getParameterTypes().length == parameterCount && method.getName().equals(methodName))
                    return method;
            }
        } catch (final Throwable exception) {
            return null;
        }

        return null;
    }

    /**
     * Offers the superclass's BeanInfo so the Introspector can merge inherited properties, methods
     * and events with those described here. The result is a one-element array, or null when no
     * superclass info can be obtained.
     */
    public BeanInfo[] getAdditionalBeanInfo() {
        BeanInfo superBeanInfo = null;

        Class superClass;
        try {
            // Takes the class from getBeanDescriptor, so a null descriptor throws here and the
            // catch returns null.
            superClass = getBeanDescriptor().getBeanClass().getSuperclass();
        } catch (final Throwable exception) {
            return null;
        }

        try {
            // An IntrospectionException is dropped and leaves superBeanInfo null, so no additional
            // info is offered.
            superBeanInfo = Introspector.getBeanInfo(superClass);
        } catch (final IntrospectionException e) {
        }

        if (superBeanInfo != null) {
            BeanInfo[] ret = new BeanInfo[1];
            ret[0] = superBeanInfo;
            return ret;
        }

        return null;
    }

    /**
     * Describes the zero-argument getter as a method feature. The empty ParameterDescriptor array
     * matches its empty parameter list. If that pairing is rejected, the single-argument
     * constructor is tried instead.
     */
    public MethodDescriptor getAllineamentoOrizzontaleComponenteMethodDescriptor() {
        MethodDescriptor aDescriptor = null;

        try {
            Method aMethod = null;
            try {
                final Class[] aParameterTypes = {};
                aMethod = getBeanClass().getMethod("getAllineamentoOrizzontaleComponente", aParameterTypes);
            } catch (final Throwable exception) {
                handleException(exception);
                aMethod = findMethod(getBeanClass(), "getAllineamentoOrizzontaleComponente", 0);
            }

            try {
                final ParameterDescriptor[] aParameterDescriptors = {};
                aDescriptor = new MethodDescriptor(aMethod, aParameterDescriptors);
            } catch (final Throwable exception) {
                handleException(exception);
                aDescriptor = new MethodDescriptor(aMethod);
            }

        } catch (final Throwable exception) {
            handleException(exception);
        }

        // Stays null if both MethodDescriptor constructors threw. getMethodDescriptors then holds
        // a null entry in this position.
        return aDescriptor;
    }

    /**
     * Every descriptor builder resolves accessors against this class. getBeanDescriptor names
     * GericoButton.class directly, so the two must change together.
     */
    static public Class getBeanClass() {
        return GericoButton.class;
    }

    static public String getBeanClassName() {
        return "view.GericoButton";
    }

    /**
     * Creates a new descriptor on each call and sets no customizer or display name, so the bean's
     * name defaults to the class's simple name.
     */
    public BeanDescriptor getBeanDescriptor() {
        BeanDescriptor aDescriptor = null;

        try {
            aDescriptor = new BeanDescriptor(GericoButton.class);
        } catch (final Throwable e) {
        }

        return aDescriptor;
    }

    public MethodDescriptor getEspansioneOrizzontaleMethodDescriptor() {
        MethodDescriptor aDescriptor = null;

        try {
            Method aMethod = null;
            try {
                final Class[] aParameterTypes = {};
                aMethod = getBeanClass().getMethod("getEspansioneOrizzontale", aParameterTypes);
            } catch (final Throwable exception) {
                handleException(exception);
                aMethod = findMethod(getBeanClass(), "getEspansioneOrizzontale", 0);
            }

            try {
                final ParameterDescriptor[] aParameterDescriptors = {};
                aDescriptor = new MethodDescriptor(aMethod, aParameterDescriptors);
            } catch (final Throwable exception) {
                handleException(exception);
                aDescriptor = new MethodDescriptor(aMethod);
            }

        } catch (final Throwable exception) {
            handleException(exception);
        }

        return aDescriptor;
    }

    /**
     * An empty array, unlike null, declares that this class exposes no event sets. Null would
     * instead let the Introspector discover them by reflection.
     */
    public EventSetDescriptor[] getEventSetDescriptors() {
        try {
            final EventSetDescriptor[] aDescriptorList = {};
            return aDescriptorList;
        } catch (final Throwable exception) {
            handleException(exception);
            return null;
        }
    }

    /**
     * Exposes only the two getters. Because the array is non-null, the Introspector uses it rather
     * than reflecting over every public method at this level. An entry is null when its builder
     * failed.
     */
    public MethodDescriptor[] getMethodDescriptors() {
        try {
            final MethodDescriptor[] aDescriptorList = {
                    getAllineamentoOrizzontaleComponenteMethodDescriptor(),
                    getEspansioneOrizzontaleMethodDescriptor(),
            };
            return aDescriptorList;
        } catch (final Throwable exception) {
            handleException(exception);
            return null;
        }
    }

    /**
     * Lists the two custom properties, then the four alignment and text-position ones; tools see
     * them in this array order. Any entry is null when its builder returned null.
     */
    public PropertyDescriptor[] getPropertyDescriptors() {
        try {
            final PropertyDescriptor[] aDescriptorList = {
                    allineamentoOrizzontaleComponentePropertyDescriptor(),
                    espansioneOrizzontalePropertyDescriptor(),
                    horizontalAlignmentPropertyDescriptor(),
                    horizontalTextPositionPropertyDescriptor(),
                    verticalAlignmentPropertyDescriptor(),
                    verticalTextPositionPropertyDescriptor(),
            };
            return aDescriptorList;
        } catch (final Throwable exception) {
            handleException(exception);
            return null;
        }
    }

    /**
     * Discards every throwable. All builder failures are therefore silent, and only the fallback
     * results show that one happened.
     */
    private void handleException(Throwable exception) {
    }

    /**
     * Property Descriptor for : horizontalAlignment
     */
    public PropertyDescriptor horizontalAlignmentPropertyDescriptor() {
        PropertyDescriptor aDescriptor = null;

        try {
            try {
                Method aGetMethod = null;
                try {
                    final Class[] aGetMethodParameterTypes = {};
                    aGetMethod = getBeanClass().getMethod("getHorizontalAlignment", aGetMethodParameterTypes);
                } catch (final Throwable exception) {
                    handleException(exception);
                    aGetMethod = findMethod(getBeanClass(), "getHorizontalAlignment", 0);
                }

                Method aSetMethod = null;
                try {
                    final Class[] aSetMethodParameterTypes = {int.class};
                    aSetMethod = getBeanClass().getMethod("setHorizontalAlignment", aSetMethodParameterTypes);
                } catch (final Throwable exception) {
                    handleException(exception);
                    aSetMethod = findMethod(getBeanClass(), "setHorizontalAlignment", 1);
                }

                aDescriptor = new PropertyDescriptor("horizontalAlignment", aGetMethod, aSetMethod);
            } catch (final Throwable exception) {
                handleException(exception);
                aDescriptor = new PropertyDescriptor("horizontalAlignment", getBeanClass());
            }

            // Declares the property bound, so tools expect a PropertyChangeEvent when its value
            // changes. The short description is the explanatory text tools display for it.
            aDescriptor.setBound(true);
            aDescriptor.setShortDescription("Horizontal alignment of icon and text in button");

        } catch (final Throwable exception) {
            handleException(exception);
        }

        return aDescriptor;
    }

    /**
     * Property Descriptor for : horizontalTextPosition
     */
    public PropertyDescriptor horizontalTextPositionPropertyDescriptor() {
        PropertyDescriptor aDescriptor = null;

        try {
            try {
                Method aGetMethod = null;
                try {
                    final Class[] aGetMethodParameterTypes = {};
                    aGetMethod = getBeanClass().getMethod("getHorizontalTextPosition", aGetMethodParameterTypes);
                } catch (final Throwable exception) {
                    handleException(exception);
                    aGetMethod = findMethod(getBeanClass(), "getHorizontalTextPosition", 0);
                }

                Method aSetMethod = null;
                try {
                    final Class[] aSetMethodParameterTypes = {int.class};
                    aSetMethod = getBeanClass().getMethod("setHorizontalTextPosition", aSetMethodParameterTypes);
                } catch (final Throwable exception) {
                    handleException(exception);
                    aSetMethod = findMethod(getBeanClass(), "setHorizontalTextPosition", 1);
                }

                aDescriptor = new PropertyDescriptor("horizontalTextPosition", aGetMethod, aSetMethod);
            } catch (final Throwable exception) {
                handleException(exception);
                aDescriptor = new PropertyDescriptor("horizontalTextPosition", getBeanClass());
            }

            // Uses the same bound flag and short description as
            // horizontalAlignmentPropertyDescriptor, applied here to the text position.
            aDescriptor.setBound(true);
            aDescriptor.setShortDescription("Horizontal position of text relative to the icon");

        } catch (final Throwable exception) {
            handleException(exception);
        }

        return aDescriptor;
    }

    /**
     * Property Descriptor for : verticalAlignment
     */
    public PropertyDescriptor verticalAlignmentPropertyDescriptor() {
        PropertyDescriptor aDescriptor = null;

        try {
            try {
                Method aGetMethod = null;
                try {
                    final Class[] aGetMethodParameterTypes = {};
                    aGetMethod = getBeanClass().getMethod("getVerticalAlignment", aGetMethodParameterTypes);
                } catch (final Throwable exception) {
                    handleException(exception);
                    aGetMethod = findMethod(getBeanClass(), "getVerticalAlignment", 0);
                }

                Method aSetMethod = null;
                try {
                    final Class[] aSetMethodParameterTypes = {int.class};
                    aSetMethod = getBeanClass().getMethod("setVerticalAlignment", aSetMethodParameterTypes);
                } catch (final Throwable exception) {
                    handleException(exception);
                    aSetMethod = findMethod(getBeanClass(), "setVerticalAlignment", 1);
                }

                aDescriptor = new PropertyDescriptor("verticalAlignment", aGetMethod, aSetMethod);
            } catch (final Throwable exception) {
                handleException(exception);
                aDescriptor = new PropertyDescriptor("verticalAlignment", getBeanClass());
            }

            // Applies the same bound flag and description to the vertical counterpart of
            // horizontalAlignment.
            aDescriptor.setBound(true);
            aDescriptor.setShortDescription("Vertical alignment of icon and text in button");

        } catch (final Throwable exception) {
            handleException(exception);
        }

        return aDescriptor;
    }

    /**
     * Property Descriptor for : verticalTextPosition
     */
    public PropertyDescriptor verticalTextPositionPropertyDescriptor() {
        PropertyDescriptor aDescriptor = null;

        try {
            try {
                Method aGetMethod = null;
                try {
                    final Class[] aGetMethodParameterTypes = {};
                    aGetMethod = getBeanClass().getMethod("getVerticalTextPosition", aGetMethodParameterTypes);
                } catch (final Throwable exception) {
                    handleException(exception);
                    aGetMethod = findMethod(getBeanClass(), "getVerticalTextPosition", 0);
                }

                Method aSetMethod = null;
                try {
                    final Class[] aSetMethodParameterTypes = {int.class};
                    aSetMethod = getBeanClass().getMethod("setVerticalTextPosition", aSetMethodParameterTypes);
                } catch (final Throwable exception) {
                    handleException(exception);
                    aSetMethod = findMethod(getBeanClass(), "setVerticalTextPosition", 1);
                }

                aDescriptor = new PropertyDescriptor("verticalTextPosition", aGetMethod, aSetMethod);
            } catch (final Throwable exception) {
                handleException(exception);
                aDescriptor = new PropertyDescriptor("verticalTextPosition", getBeanClass());
            }

            // Only the short description is set here; setBound is not called, so the descriptor
            // keeps its default and is not declared bound.
            aDescriptor.setShortDescription("Vertical position of text relative to the icon");

        } catch (final Throwable exception) {
            handleException(exception);
        }

        // Null only when both descriptor constructors failed. A throw from setShortDescription
        // still returns the descriptor already built.
        return aDescriptor;
    }
}
