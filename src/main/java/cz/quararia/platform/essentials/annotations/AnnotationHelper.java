package cz.quararia.platform.essentials.annotations;

import cz.quararia.platform.essentials.reflection.FieldHelper;
import cz.quararia.platform.essentials.reflection.MethodHelper;
import cz.quararia.platform.essentials.reflection.PackageHelper;

import java.lang.annotation.Annotation;
import java.lang.annotation.ElementType;
import java.lang.annotation.Target;
import java.lang.reflect.AnnotatedElement;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * A collection of helper methods for annotations handling.
 * <p>
 * Especially the functionality to obtain an annotation from a class or method is convenient. The methods
 * differ from the native Java methods Class.getAnnotation(), Method.getAnnotation() and AnnotatedElement.getAnnotation()
 * in that they support annotation traversing, also over several type layers.
 * <p>
 * For method-annotations to be traversed, two layers of inheritance must be observed. The
 * method's behaviour is determined by its implementation and the interface declaration of the service.
 * It may also be true the the implementation class does not realize any interface.<br>
 * The default behaviour for annotation traversing linking is in this order:<ol>
 * <li>implementation method,</li>
 * <li>implementation class,</li>
 * <li>interface method,</li>
 * <li>interface,</li>
 * <li>package of the class,</li>
 * <li>the bequeathing packages.</li>
 * </ol>
 * <p>
 * For class-annotations to be traversed, the following hierarchy is observed:<ol>
 * <li>implementation class,</li>
 * <li>interface,</li>
 * <li>package,</li>
 * <li>the bequeathing packages.</li>
 * </ol>
 * <p>
 * Look at the methods for the exact rules.
 */
public final class AnnotationHelper {

    /**
     * Static helpers only; never instantiated.
     */
    private AnnotationHelper() {
    }

    /**
     * Returns the annotation, if present, of the given type on the given element.
     * <p>
     * The caller may specify, if the class hierarchy of the owner element shall be observed
     * or not. For method annotations, see details about traversing there.
     *
     * @param <A> The annotation class type
     * @param aElement The annotated element
     * @param aOwner The owner, whose class will be used to discover the annotation
     * @param aAnnotation The annotation class
     * @param aTraverse determines, whether we shall traverse trough the classes
     * @return The annotation or null
     */
    public static final <A extends Annotation> A getAnnotation(AnnotatedElement aElement, Object aOwner,
                                                               Class<A> aAnnotation, boolean aTraverse) {
        A result = null;
        // get the right method according to the annotated element
        if (aElement instanceof Method) {
            // A null owner yields a null owner class, so the element itself is inspected instead
            // of the owner's copy.
            result = AnnotationHelper.getAnnotation0((Method) aElement, getOwnerClass(aOwner), aAnnotation, aTraverse);
        } else if (aElement instanceof Field) {
            result = AnnotationHelper.getAnnotation0((Field) aElement, getOwnerClass(aOwner), aAnnotation, aTraverse);
        } else if (aElement instanceof Class) {
            result = AnnotationHelper.getAnnotation0((Class) aElement, getOwnerClass(aOwner), aAnnotation, aTraverse);
        } else if (aElement instanceof Package) {
            result = AnnotationHelper.getAnnotation0((Package) aElement, getOwnerClass(aOwner), aAnnotation, aTraverse);
        } else {
            // Any other AnnotatedElement, such as a Constructor or Parameter, is rejected rather
            // than answered with null.
            throw new AnnotationRTException(AnnotationRTException.E05102.M00,
                "The annotated element must be an instance of Method, Field, Class or Package.");
        }

        return result;
    }
    
    /**
     * Returns the annotation, if present, of the given type on the given method.
     * <p>
     * Contrary to {@link Method#getAnnotation(Class)} this method supports the lookup for
     * the method implementation in case that {@link AnnotatedElement} points to the method definition in an interface.
     * If the given owner is instance of the class that declares (including inheritance)
     * the given method and have its implementation, we will lookup the annotation on this
     * implementation in preference to the method on interface (if not present on the implementation).
     *
     * @param <A> The annotation class type
     * @param aMethod The annotated method
     * @param aOwner The owner (service class), whose method will be used to discover the annotation
     * @param aAnnotation The annotation class
     * @param aTraverse determines, whether we shall traverse trough the interfaces
     * @return The annotation or null
     */
    protected static final <A extends Annotation> A getAnnotation0(Method aMethod, Class<?> aOwner, 
                                                                   Class<A> aAnnotation, boolean aTraverse) {
        // prepare the configuration queries
        boolean isMethod = AnnotationHelper.hasElementType(aAnnotation, ElementType.METHOD);
        // An annotation whose @Target omits METHOD is never read from methods, and one that omits
        // TYPE is never read from classes or interfaces.
        boolean isType = AnnotationHelper.hasElementType(aAnnotation, ElementType.TYPE);

        A result = null;
        Method method;

        if (aOwner != null) {
            // The owner's method is looked up by name and parameter types, so an overriding
            // implementation is preferred to the declaration passed in.
            method = MethodHelper.getMethod(aOwner, aMethod.getName(), aMethod.getParameterTypes());
            if(method == null) {
                // An owner that does not declare the method is treated as an error instead of
                // falling back to the given method.
                throw new AnnotationRTException(AnnotationRTException.E05102.M04,
                    "No method with name {0} and parameters {1} is declared on class {2}. Cannot read any annotation.",
                    aMethod.getName(), aMethod.getParameterTypes(), aOwner.getName());
            }
        } else {
            method = aMethod;
        }
        // look for the annotation on the method itself first
        result = isMethod ? method.getAnnotation(aAnnotation) : null;
        // Without traversal only the method itself is checked, even when the annotation allows
        // TYPE.
        if (result == null && aTraverse) {
            // when looking for a class-level (TYPE) annotation, check the declaring class
            result = isType ? method.getDeclaringClass().getAnnotation(aAnnotation) : null;
            if (result == null) {
                // search the annotation on interface level
                Class<?> serviceIfc = null;
                // For an implementation class, the interface that declares the method is consulted
                // before any service interface.
                if (!method.getDeclaringClass().isInterface()) {
                    // search the interface, where the method is declared first
                    Method ifcMethod = getInterfaceMethod(method.getDeclaringClass(), method);
                    if (ifcMethod != null) {
                        result = isMethod ? ifcMethod.getAnnotation(aAnnotation) : null;
                        // The declaring class, not the interface, is handed on, so the class
                        // lookup below re-checks the class and then reaches its service interface
                        // and package.
                        serviceIfc = method.getDeclaringClass();
                    } else {
                        // no interface method, maybe there is an service interface, to search on, go search for it
                        serviceIfc = getServiceInterface(method.getDeclaringClass());
                    }
                } else {
                    // we have already the contract interface
                    serviceIfc = method.getDeclaringClass();
                }
                // Even when the interface method lacks the annotation, class, interface and
                // package levels are still searched.
                if (result == null && serviceIfc != null) {
                    result = AnnotationHelper.getAnnotation0(serviceIfc, aOwner, aAnnotation, aTraverse);
                }
            }
        }
        return result;
    }

    /**
     * Returns the annotation, if present, of the given type on the given field.
     * <p>
     * Contrary to {@link Field#getAnnotation(Class)} this method supports the lookup for
     * the field on the owner class. If the given owner is instance of the class that declares
     * (including inheritance) the given field, we will lookup the annotation on the owner's field.
     *
     * @param <A> The annotation class type
     * @param aField The annotated field
     * @param aOwner The owner (service class)
     * @param aAnnotation The annotation class
     * @param aTraverse determines, whether we shall traverse trough the structure of the class
     * @return The annotation or null
     */
    protected static final <A extends Annotation> A getAnnotation0(Field aField, Class<?> aOwner, 
                                                                   Class<A> aAnnotation, boolean aTraverse) {
        // prepare the configuration queries
        boolean isField = AnnotationHelper.hasElementType(aAnnotation, ElementType.FIELD);

        A result = null;
        Field field;
        
        if (aOwner != null) {
            field = FieldHelper.getField(aOwner, aField.getName());
            if(field == null) {
                throw new AnnotationRTException(AnnotationRTException.E05102.M05,
                    "No field with name {0} is declared on class {1}. Cannot read any annotation.",
                    aField.getName(), aOwner.getName());
            }
        } else {
            field = aField;
        }
        
        // look for the annotation on the field itself first
        result = isField ? field.getAnnotation(aAnnotation) : null;
        // search also in the declaring class and its packages
        if (result == null && aTraverse) {
            // The declaring class is used, which may be a superclass of the owner, so the owner
            // class's own annotations are skipped.
            result = AnnotationHelper.getAnnotation0(field.getDeclaringClass(), aOwner, aAnnotation, aTraverse);
        }
        return result;
    }

    /**
     * Looks for the annotation of the desired type on the given class.
     *
     * @param <A> The annotation class type
     * @param aService The service class to search an annotation on
     * @param aOwner The owner (service class), used to obtain the annotation
     * @param aAnnotation The desired annotation
     * @param aTraverse determines, whether we shall traverse trough the structure of the class
     * @return The requested annotation or null
     * @see #getAnnotation
     */
    protected static final <A extends Annotation> A getAnnotation0(Class<?> aService, Class<?> aOwner,
                                                                   Class<A> aAnnotation, boolean aTraverse) {
        boolean isType = AnnotationHelper.hasElementType(aAnnotation, ElementType.TYPE);

        // search first for a declared class annotation
        A result = isType ? aService.getAnnotation(aAnnotation) : null;
        if (result == null && aTraverse) {
            // for a non-interface class, look on its service interface
            Class<?> nextClass = null;
            // An interface has no service interface of its own; its package is searched directly.
            if (!aService.isInterface()) {
                nextClass = getServiceInterface(aService);
            }
            if (nextClass != null) {
                result = isType ? nextClass.getAnnotation(aAnnotation) : null;
            } else {
                // With no single service interface, the class's own package is searched instead.
                nextClass = aService;
            }
            
            if (result == null) {
                // nothing found in the interface, return whatever we found on the package level
                result = AnnotationHelper.getAnnotation0(nextClass.getPackage(), aOwner, aAnnotation, aTraverse);
            }
        }
        return result;
    }
    
    /**
     * Looks for package annotation on the given package.
     * <p>
     * If the package is not annotated with the annotation class to be returned, we look for
     * the first bequeathing package instead. If there is no bequeathing package, the return value is still null.
     *
     * @param <A> The annotation class type
     * @param aPackage The package to search an annotation on
     * @param aOwner The owner (service class), used to obtain the annotation
     * @param aAnnotation The desired annotation
     * @param aTraverse determines, whether we shall traverse trough the parent packages
     * @return The requested annotation or null
     * @see #getAnnotation
     */
    protected static <A extends Annotation> A getAnnotation0(Package aPackage, Class<?> aOwner,
                                                             Class<A> aAnnotation, boolean aTraverse)
    {
        // An annotation that cannot target packages always yields null, whatever the traverse
        // flag.
        if (aPackage == null || !AnnotationHelper.hasElementType(aAnnotation, ElementType.PACKAGE)) {
            return null;
        }
        A result = aPackage.getAnnotation(aAnnotation);
        if (result == null && aTraverse) {
            String packageName = aPackage.getName(); 
            
            // Walks up the package names; for example a.b.c checks a.b, then a, and stops once no
            // dot remains.
            search: do {
                if (!packageName.contains(".")) {
                    break search;
                }
                packageName = packageName.substring(0, packageName.lastIndexOf("."));
                // A parent package that is not found is skipped and the walk continues upward.
                Package pckg = PackageHelper.getPackage(packageName, null);
                result = (pckg != null) ? pckg.getAnnotation(aAnnotation) : null;
            } while (result == null);
        }
        return result;
    }
    
    /**
     * Returns the class of the given object owner. Proxy owners are rejected.
     *
     * @param aOwner The owner object or class, may be null
     * @return The class of the object owner.
     */
    private static final Class<?> getOwnerClass(Object aOwner) {
        // Proxy instances are rejected because their runtime class would not carry the target's
        // methods or fields.
        if(aOwner instanceof Proxy) {
            throw new AnnotationRTException(AnnotationRTException.E05102.M01,
                "Owner of the annotated element must not be instance of Proxy.");
        } 
        if(aOwner == null) {
            return null;
        }
        // A Class owner is used as is; any other object contributes its runtime class.
        return aOwner instanceof Class ? (Class<?>)aOwner : aOwner.getClass();
    }

    private static final boolean hasElementType(Class<? extends Annotation> aAnnotation, ElementType aType) {
        Target target = aAnnotation.getAnnotation(Target.class);
        if (target != null) {
            for (ElementType type : target.value()) {
                if (type.equals(aType)) {
                    return true;
                }
            }
        }
        // Without @Target an annotation applies to every declaration.
        return target == null;
    }

    private static final Method getInterfaceMethod(Class<?> aClass, Method aMethod) {
        Method method = null;
        // Only directly implemented interfaces are scanned; superinterfaces and superclass
        // interfaces are not.
        for (Class<?> ifc : aClass.getInterfaces()) {
            
            Method tmpMethod = MethodHelper.getMethod(ifc, aMethod.getName(), aMethod.getParameterTypes());
            
            if (tmpMethod != null) {
                // The same method on two interfaces is ambiguous, so an exception is thrown
                // instead of choosing one.
                if (method != null) {
                    // method found more than one interface
                    throw new AnnotationRTException(AnnotationRTException.E05102.M02,
                        "Method {0} is declared on multiple interfaces of Class {1}. " +
                        "Cannot decide where to read the annotation from.",
                        aMethod.getName(), aClass.getName());
                }
                method = tmpMethod;
            }
        }
        return method;
    }

    /**
     * Returns the sole direct interface, or null when there is none; more than one is treated as
     * an error.
     */
    private static final Class<?> getServiceInterface(Class<?> aServiceClass) {
        if (!aServiceClass.isInterface()) {
            Class<?>[] ifcs = aServiceClass.getInterfaces();
            if (ifcs.length > 1) {
                throw new AnnotationRTException(AnnotationRTException.E05102.M03,
                    "Class {0} implements multiple interfaces. Cannot decide where to read the annotation from.",
                    aServiceClass.getName());
            } else if (ifcs.length == 1) {
                return ifcs[0];
            }
        }
        return null;
    }
    
    /**
     * Provides the value of the given attribute for a given annotation instance.
     * 
     * @param annot - Annotation instance of which attribute is to be obtained
     * @param attributeName - name of the attribute for which the value is to be obtained
     * @return The value of the attribute
     */        
    public static <T> T getAnnotationAttributeValue(Annotation annot, String attributeName) {
        Class<? extends Annotation> annotationType = annot.annotationType();
        T value;
        
        try {
            // Attributes are read by invoking the annotation's accessor method, which takes no
            // arguments.
            Method accessor = annotationType.getMethod(attributeName);
            value = (T)accessor.invoke(annot);
        }
        catch (Exception e) {
            // Any reflective failure, including an unknown attribute name, is wrapped with the
            // attribute name and annotation as parameters.
            throw new AnnotationRTException(AnnotationRTException.E05102.M06, "Unable to obtain value for attribute ''{0}'' on annotation {1}. See inner exception for more details.", e, attributeName, annot);
        }
        
        return value;
    }
}
