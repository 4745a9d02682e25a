// Stand-in for the maker's dg.Marker: a line-end marker, written from how the importer calls it.
package net.astah.dd.dg;

import net.astah.emf.stub.Stub;

import org.eclipse.emf.ecore.EClass;

public interface Marker extends Group {
    class Impl extends Stub.Obj implements Marker {
        public Impl(EClass eClass) {
            super(eClass);
        }
    }
}
