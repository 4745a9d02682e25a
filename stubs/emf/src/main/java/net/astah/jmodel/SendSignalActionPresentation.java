// Stand-in for the maker's jmodel.SendSignalActionPresentation: a send signal action, written from how the importer calls it.
package net.astah.jmodel;

import net.astah.emf.stub.Stub;

import org.eclipse.emf.ecore.EClass;

public interface SendSignalActionPresentation extends ActionPresentation {

    class Impl extends Stub.Obj implements SendSignalActionPresentation {
        public Impl(EClass eClass) {
            super(eClass);
        }
    }
}
