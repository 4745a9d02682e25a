// Stand-in for the maker's jmodel.TemplateBindingPresentation: a template binding path, written from how the importer calls it.
package net.astah.jmodel;

import net.astah.emf.stub.Stub;

import org.eclipse.emf.ecore.EClass;

public interface TemplateBindingPresentation extends BinaryRelationPresentation {

    class Impl extends Stub.Obj implements TemplateBindingPresentation {
        public Impl(EClass eClass) {
            super(eClass);
        }
    }
}
