// Stand-in for the maker's jmodel.PackagePresentation: a package box, written from how the importer calls it.
package net.astah.jmodel;

import net.astah.emf.stub.Stub;

import org.eclipse.emf.ecore.EClass;

public interface PackagePresentation extends RectPresentation {
    default void setWithinBodyName(boolean value) { Stub.set(this, "withinBodyName", value); }

    class Impl extends Stub.Obj implements PackagePresentation {
        public Impl(EClass eClass) {
            super(eClass);
        }
    }
}
