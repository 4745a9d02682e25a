// Stand-in for the maker's notation.Style: a notation style (the dg style features), written from how the importer calls it.
package net.astah.notation;

import net.astah.emf.stub.Stub;

import org.eclipse.emf.ecore.EClass;

public interface Style extends net.astah.dd.di.Style, net.astah.dd.dg.Style {
    class Impl extends Stub.Obj implements Style {
        public Impl(EClass eClass) {
            super(eClass);
        }
    }
}
