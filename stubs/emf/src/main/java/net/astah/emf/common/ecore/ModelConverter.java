// Stand-in for the maker's ModelConverter: chains conversion steps over one shared table, written from how the importer calls it.
package net.astah.emf.common.ecore;

import java.util.Map;
import java.util.Set;

import org.eclipse.emf.ecore.EObject;

/**
 * Runs its steps over one table of source objects to converted objects: every step (and every
 * step of a nested converter) gets this converter as its delegate, so all record and look up there.
 */
public class ModelConverter implements ConverterStep, ModelCopier, CopierMapProvider, ElementMapProvider {
    private final ConverterStep[] steps;
    private final ElementMap table = new ElementMap();
    private ModelConverter parent;

    public ModelConverter(ConverterStep... steps) {
        this.steps = steps;
        for (ConverterStep step : steps) {
            useMapping(step);
        }
    }

    /** Makes the step record into and look up in this converter's table. */
    public void useMapping(ConverterStep step) {
        if (step instanceof ModelConverter) {
            ((ModelConverter) step).parent = this;
        } else if (step instanceof DelegatingCopier) {
            ((DelegatingCopier) step).setDelegate(this);
        } else if (step instanceof ElementMap) {
            ((ElementMap) step).setDelegate(this);
        }
    }

    /** The known result of the source, else the first result of a step. */
    public EObject convert(Object source) {
        if (containsKey(source)) {
            return (EObject) get(source);
        }
        for (ConverterStep step : steps) {
            EObject result = step.convert(source);
            if (result != null) {
                return result;
            }
        }
        return null;
    }

    public void copyReferences() {
        for (ConverterStep step : steps) {
            step.copyReferences();
        }
    }

    public boolean containsKey(Object source) {
        return getElementMap().containsKey(source);
    }

    public Object get(Object source) {
        return getElementMap().get(source);
    }

    public EObject put(Object source, EObject target) {
        return (EObject) getElementMap().put(source, target);
    }

    public int size() {
        return getElementMap().size();
    }

    @SuppressWarnings({ "unchecked", "rawtypes" })
    public Set<Map.Entry<Object, EObject>> entrySet() {
        return (Set) getElementMap().entrySet();
    }

    public ElementMap getElementMap() {
        return (parent != null) ? parent.getElementMap() : table;
    }

    public CopierMap getCopierMap() {
        return getElementMap();
    }
}
