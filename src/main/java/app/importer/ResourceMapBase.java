package app.importer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.astah.emf.common.ecore.ConverterStep;
import net.astah.emf.common.ecore.CopierMap;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.EStructuralFeature.Setting;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.EcoreUtil;

/**
 * Base of the model conversion: maps source objects to the EObjects built for them.
 * {@link #convert} creates the object of {@link #getEClass}, sets its attributes from
 * {@link #getFeatureValue} and its containments through {@link #setReferenceValue};
 * {@link #copyReferences} converts the deferred stereotypes and then sets the other
 * references through {@link #setReverseReference}.
 */
public abstract class ResourceMapBase extends LinkedHashMap<Object, Object> implements ConverterStep, CopierMap {

    private static final long serialVersionUID = 1L;

    /** every object converted or scheduled; scheduled ones have no value yet */
    private final Map<Object, EObject> conversionMap = new LinkedHashMap<>();

    /**
     * @return the converted object of {@code obj}, converting it if it is not known yet,
     * or {@code null} if it is skipped
     */
    public EObject convert(Object obj) {
        if (obj == null) {
            return null;
        }
        if (isMapped(obj)) {
            return (EObject) get(obj);
        }
        return convertWithDependencies(obj);
    }

    protected EObject convertWithDependencies(Object obj) {
        EClass eClass = getEClass(obj);
        if (eClass == null || isMapped(obj)) {
            // not convertible, or converted while finding its class
            return (EObject) get(obj);
        }
        EObject result = EcoreUtil.create(eClass);
        putEntry(obj, result);
        conversionMap.put(obj, result);
        for (EAttribute attribute : eClass.getEAllAttributes()) {
            if (attribute.isChangeable() && !attribute.isDerived()) {
                Object value = getFeatureValue(attribute, obj);
                if (value != null) {
                    getSetting(attribute, obj, result).set(value);
                }
            }
        }
        for (EReference ref : eClass.getEAllContainments()) {
            if (ref.isChangeable() && !ref.isDerived()) {
                setReferenceValue(ref, obj, result);
            }
        }
        afterConversion(obj, result);
        return result;
    }

    /** Stores the entry in this map itself. */
    public EObject putEntry(Object key, EObject value) {
        return (EObject) super.put(key, value);
    }

    /** Converts the deferred objects, then sets the non-containment references of every entry. */
    public void copyReferences() {
        finishConversion();
        // entries added while linking are linked too
        for (int done = 0; done < size();) {
            List<Map.Entry<Object, Object>> entries = new ArrayList<>(entrySet()).subList(done, size());
            done = size();
            for (Map.Entry<Object, Object> entry : entries) {
                if (entry.getValue() instanceof EObject target) {
                    for (EReference ref : target.eClass().getEAllReferences()) {
                        if (!ref.isContainment() && !ref.isContainer() && ref.isChangeable() && !ref.isDerived()) {
                            setReverseReference(ref, entry.getKey(), target);
                        }
                    }
                }
            }
        }
    }

    /** Sets a containment of {@code container} to the converted feature values of {@code obj}. */
    protected void setReferenceValue(EReference ref, Object obj, EObject container) {
        setValues(ref, obj, container);
    }

    /** Sets a non-containment reference of {@code container} to the converted feature values of {@code obj}. */
    protected void setReverseReference(EReference ref, Object obj, EObject container) {
        setValues(ref, obj, container);
    }

    protected Setting getSetting(EStructuralFeature feature, Object obj, EObject target) {
        return ((InternalEObject) target).eSetting(feature);
    }

    /**
     * @return the value of the feature for {@code obj}: a value, a source object,
     * or a list of them; {@code null} if there is none
     */
    protected Object getFeatureValue(EStructuralFeature feature, Object obj) {
        return null;
    }

    /** @return the class to create for {@code obj}, or {@code null} if it is not converted */
    protected abstract EClass getEClass(Object obj);

    /** @return the stereotypes whose applications are converted after the model */
    protected List<?> getStereotypesToApply(Object obj) {
        return Collections.emptyList();
    }

    /** Schedules the stereotypes of the converted object. */
    protected void afterConversion(Object obj, EObject converted) {
        for (Object stereotype : getStereotypesToApply(obj)) {
            conversionMap.putIfAbsent(stereotype, null);
        }
    }

    /** Converts the scheduled objects and adds the uncontained results to their containers. */
    protected void finishConversion() {
        for (Object obj : new ArrayList<>(conversionMap.keySet())) {
            if (conversionMap.get(obj) == null) {
                EObject converted = convert(obj);
                if (converted != null && converted.eContainer() == null) {
                    addToContainer(obj, converted);
                }
            }
        }
    }

    /** @return whether the converted object was added to a container */
    protected boolean addToContainer(Object obj, EObject converted) {
        return false;
    }

    protected Map<?, ?> getConversionMap() {
        return conversionMap;
    }

    /** @return the shared table */
    protected CopierMap resolveDelegate() {
        return this;
    }

    private boolean isMapped(Object obj) {
        return resolveDelegate().containsKey(obj) || containsKey(obj);
    }

    @SuppressWarnings("unchecked")
    private void setValues(EReference ref, Object obj, EObject container) {
        Object value = getFeatureValue(ref, obj);
        if (value == null) {
            return;
        }
        List<EObject> values = new ArrayList<>();
        for (Object each : value instanceof Collection ? (Collection<?>) value : List.of(value)) {
            EObject converted = each instanceof EObject ? (EObject) each : convert(each);
            if (converted != null && converted != container && ref.getEReferenceType().isInstance(converted)) {
                values.add(converted);
            }
        }
        if (ref.isMany()) {
            ((List<EObject>) getSetting(ref, obj, container).get(false)).addAll(values);
        } else if (!values.isEmpty()) {
            getSetting(ref, obj, container).set(values.get(0));
        }
    }
}
