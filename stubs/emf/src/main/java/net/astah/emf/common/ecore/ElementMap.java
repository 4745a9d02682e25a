// Stand-in for the maker's ElementMap: a conversion step that builds EObjects feature by feature, written from how the importer calls it.
package net.astah.emf.common.ecore;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.common.util.EMap;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.EStructuralFeature.Setting;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.EcoreUtil;

/**
 * Maps source objects to EObjects. {@link #convert} creates the object of {@link #getEClass},
 * sets its attributes from {@link #getFeatureValue} and its containments through
 * {@link #applyReference}; {@link #copyReferences} then sets the other references through
 * {@link #copyReference} and {@link #applyFeatureValue}. Used alone it is a plain table.
 */
public class ElementMap extends LinkedHashMap<Object, Object> implements CopierMap, ConverterStep {
    private static final long serialVersionUID = 1L;

    public EObject convert(Object source) {
        if (source == null) {
            return null;
        }
        if (isMapped(source)) {
            return (EObject) get(source);
        }
        EClass eClass = getEClass(source);
        if (eClass == null || isMapped(source)) {
            return (EObject) get(source);
        }
        EObject target = EcoreUtil.create(eClass);
        put(source, target);
        for (EAttribute attribute : eClass.getEAllAttributes()) {
            if (attribute.isChangeable() && !attribute.isDerived()) {
                Object value = getFeatureValue(attribute, source);
                if (value != null) {
                    target.eSet(attribute, value);
                }
            }
        }
        for (EReference reference : eClass.getEAllContainments()) {
            if (reference.isChangeable() && !reference.isDerived()) {
                applyReference(reference, source, target);
            }
        }
        copyTaggedValues(source, target);
        return target;
    }

    /** The converted object of the source, converting it in this map if it is not known yet. */
    public EObject resolve(Object source) {
        return convert(source);
    }

    public void copyReferences() {
        // entries added while linking are linked too
        for (int done = 0; done < size();) {
            List<Map.Entry<Object, Object>> entries = new ArrayList<>(entrySet()).subList(done, size());
            done = size();
            for (Map.Entry<Object, Object> entry : entries) {
                if (entry.getValue() instanceof EObject target) {
                    for (EReference reference : target.eClass().getEAllReferences()) {
                        if (reference.isChangeable() && !reference.isDerived() && !reference.isContainer()) {
                            copyReference(reference, entry.getKey(), target);
                        }
                    }
                }
            }
        }
    }

    /** Uses the element map of the provider as the shared table; this map keeps no provider. */
    public void setDelegate(ElementMapProvider delegate) {
    }

    /** The shared table. */
    protected ElementMap resolveMap() {
        return this;
    }

    /** The EClass to create for the source, or {@code null} if it is not converted here. */
    protected EClass getEClass(Object source) {
        return null;
    }

    /** The value of the feature for the source: a value, a source object, or a list of them. */
    protected Object getFeatureValue(EStructuralFeature feature, Object source) {
        return null;
    }

    /** Sets a containment while converting; the values are converted by this map. */
    protected void applyReference(EReference reference, Object source, EObject target) {
        setValues(reference, source, target);
    }

    /** Sets a reference after conversion; containments are already set. */
    protected void copyReference(EReference reference, Object source, EObject target) {
        if (!reference.isContainment()) {
            applyFeatureValue(reference, source, target);
        }
    }

    /** Sets a non-containment reference to the resolved values. */
    protected void applyFeatureValue(EReference reference, Object source, EObject target) {
        setValues(reference, source, target);
    }

    /** Hook called after an object is built. */
    protected void copyTaggedValues(Object source, EObject target) {
    }

    protected Setting getSetting(EStructuralFeature feature, Object source, EObject target) {
        return ((InternalEObject) target).eSetting(feature);
    }

    private boolean isMapped(Object source) {
        return resolveMap().containsKey(source) || containsKey(source);
    }

    @SuppressWarnings("unchecked")
    private void setValues(EReference reference, Object source, EObject target) {
        Object value = getFeatureValue(reference, source);
        if (value == null) {
            return;
        }
        if (value instanceof Map<?, ?> map) {
            // a map-valued feature takes the map's entries
            map.forEach(((EMap<Object, Object>) target.eGet(reference))::put);
            return;
        }
        List<EObject> values = new ArrayList<>();
        for (Object each : value instanceof Collection ? (Collection<?>) value : List.of(value)) {
            EObject converted = each instanceof EObject ? (EObject) each : resolve(each);
            if (converted != null && converted != target && reference.getEReferenceType().isInstance(converted)) {
                values.add(converted);
            }
        }
        if (reference.isMany()) {
            ((List<EObject>) getSetting(reference, source, target).get(false)).addAll(values);
        } else if (!values.isEmpty()) {
            getSetting(reference, source, target).set(values.get(0));
        }
    }
}
