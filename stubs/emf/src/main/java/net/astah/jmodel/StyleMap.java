// Stand-in for the maker's jmodel.StyleMap: a presentation's style entries, written from how the importer calls it.
package net.astah.jmodel;

import java.util.Map;

import net.astah.dd.di.Style;
import net.astah.emf.stub.Stub;

import org.eclipse.emf.common.util.EMap;
import org.eclipse.emf.ecore.EClass;

public interface StyleMap extends Style {
    default EMap<String, String> getStyles() { return Stub.get(this, "styles"); }
    default Map<String, String> getMap() { return getStyles().map(); }

    class Impl extends Stub.Obj implements StyleMap {
        public Impl(EClass eClass) {
            super(eClass);
        }
    }
}
