// Stand-in for the maker's Preferences: a saved table of preference names to values, written from how the importer calls it.
package net.astah.model.extension;

import java.util.Map;

import net.astah.emf.stub.Stub;

import org.eclipse.emf.common.util.EMap;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

public interface Preferences extends EObject {
    /** The live table of values. */
    default Map<String, String> getValues() {
        EMap<String, String> values = Stub.get(this, "values");
        return values.map();
    }

    default String getValue(String name) {
        return getValues().get(name);
    }

    class Impl extends Stub.Obj implements Preferences {
        public Impl(EClass eClass) {
            super(eClass);
        }
    }
}
