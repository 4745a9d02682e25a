// Stand-in for the maker's StylePreferences: a saved table of style names to style objects, written from how the importer calls it.
package net.astah.project;

import java.util.Map;

import net.astah.emf.stub.Stub;

import org.eclipse.emf.common.util.EMap;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

public interface StylePreferences extends EObject {
    /** The live table of styles; the styles are contained in it. */
    default Map<String, EObject> getValues() {
        EMap<String, EObject> values = Stub.get(this, "values");
        return values.map();
    }

    default EObject findStyle(String name) {
        return getValues().get(name);
    }

    default void putStyle(String name, EObject style) {
        getValues().put(name, style);
    }

    class Impl extends Stub.Obj implements StylePreferences {
        public Impl(EClass eClass) {
            super(eClass);
        }
    }
}
