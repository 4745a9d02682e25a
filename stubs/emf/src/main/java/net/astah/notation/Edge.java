// Stand-in for the maker's notation.Edge: a notation edge, written from how the importer calls it.
package net.astah.notation;

import net.astah.emf.stub.Stub;

import org.eclipse.emf.ecore.EClass;

public interface Edge extends DiagramElement, net.astah.dd.di.Edge {
    class Impl extends Stub.Obj implements Edge {
        public Impl(EClass eClass) {
            super(eClass);
        }
    }
}
